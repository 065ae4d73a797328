/*
 * Sets up the application: it holds a React Native host that loads the standard package plus
 * AppPackage, and in onCreate it starts the permission library and the shared splash object before
 * any activity exists.
 */
package com.ellatix.cn;

import android.app.Application;

import com.ellatix.cn.splash.DynamicSplash;
import com.facebook.react.*;
import com.facebook.react.shell.MainReactPackage;
import com.zyq.easypermission.EasyPermission;

import java.util.*;

public class MainApplication extends Application implements ReactApplication {

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // Developer support is off in every build.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.asList(new MainReactPackage(), new AppPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EasyPermission.init(this);
        // Built here so its lifecycle callback is registered before the first activity is created,
        // which it then covers; the URL comes from the splash_url string resource.
        DynamicSplash.mDynamicSplash = new DynamicSplash(this, getString(R.string.splash_url));
    }
}
