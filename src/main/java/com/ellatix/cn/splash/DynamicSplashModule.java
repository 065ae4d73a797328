/*
 * Forwards the DynamicSplash JavaScript calls to the shared static DynamicSplash.mDynamicSplash
 * instance, passing the current activity.
 */
package com.ellatix.cn.splash;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class DynamicSplashModule extends ReactContextBaseJavaModule  {
    	
    public DynamicSplashModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "DynamicSplash";
    }

    @ReactMethod
    public void downloadSplash() {
    	// getCurrentActivity returns null when no activity is attached, and that null is passed on
    	// unchecked.
    	DynamicSplash.mDynamicSplash.downloadSplash(getCurrentActivity());        
    }

    @ReactMethod
    public void hide() {
        DynamicSplash.mDynamicSplash.hide(getCurrentActivity());
    }
}
