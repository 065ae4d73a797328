/*
 * Exposes two calls to React Native JavaScript under the name Market: a synchronous check of
 * whether a package is installed, and a call that opens this app's own store details page through
 * a market URI, both using the React application context kept at construction.
 */
package com.ellatix.cn.market;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方应用商场模块
 */
public class MarketModule extends ReactContextBaseJavaModule  {

    private ReactApplicationContext context = null;

    public MarketModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
    }

    @Override
    public String getName() {
        return "Market";
    }

    /**
     * Blocking synchronous, so JavaScript gets the boolean as a direct return value, and the scan
     * of every installed package runs on the calling JS thread.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isAvilible(String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        final List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        final List<String> installedPkgNames = new ArrayList<String>();
        // 遍历所有已安装程序，并将包名添加到集合中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                installedPkgNames.add(packageInfos.get(i).packageName);
            }
        }
        return installedPkgNames.contains(packageName);
    }

    @ReactMethod
    public void launchAppDetail(String marketPkg) {
        try {
            // The id is always this app's own package; marketPkg only picks which store app
            // handles the link, and null or empty leaves the choice to the system.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // A SecurityException is ignored silently; any other failure, such as no app able to
            // open the link, shows the no-market toast.
            if (e instanceof SecurityException) {
            }else {
                Toast.makeText(context, "您的手机没有安装安卓应用市场", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
