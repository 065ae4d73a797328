/*
 * Gives React Native three native modules, each built on the React context it is handed, and no
 * view managers; MainApplication lists this package in its React host.
 */
package com.ellatix.cn;

import com.ellatix.cn.market.MarketModule;
import com.ellatix.cn.permission.PermissionModule;
import com.ellatix.cn.splash.DynamicSplashModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.*;
import com.facebook.react.uimanager.ViewManager;

import java.util.*;

public class AppPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(new MarketModule(reactContext), new PermissionModule(reactContext),
                new DynamicSplashModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // An empty list, so the app exposes no native UI components.
        return Arrays.asList();
    }
}
