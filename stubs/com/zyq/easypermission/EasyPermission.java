// Stand-in for the EasyPermission library.
package com.zyq.easypermission;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.*;
import java.util.stream.Collectors;

public class EasyPermission implements Application.ActivityLifecycleCallbacks {

    private static Application app;
    private static Activity front;
    private static EasyPermission pending;

    private String[] perms;
    private boolean autoOpenAppDetails;
    private PermissionAlertInfo alertInfo;
    private EasyPermissionResult result;

    public static void init(Application application) {
        app = application;
        app.registerActivityLifecycleCallbacks(new EasyPermission());
    }

    public static EasyPermission build() {
        return new EasyPermission();
    }

    public EasyPermission mPerms(String... perms) {
        this.perms = perms;
        return this;
    }

    public EasyPermission setAutoOpenAppDetails(boolean autoOpenAppDetails) {
        this.autoOpenAppDetails = autoOpenAppDetails;
        return this;
    }

    public EasyPermission mAlertInfo(PermissionAlertInfo alertInfo) {
        this.alertInfo = alertInfo;
        return this;
    }

    public EasyPermission mResult(EasyPermissionResult result) {
        this.result = result;
        return this;
    }

    public boolean hasPermission(String... perms) {
        return refused(perms).isEmpty();
    }

    private static List<String> refused(String[] perms) {
        return Arrays.stream(perms).filter(perm -> app.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED)
                .collect(Collectors.toList());
    }

    public void requestPermission() {
        if (hasPermission(perms)) {
            check();
        } else if (front != null) {
            pending = this;
            front.requestPermissions(perms, 0);
        }
    }

    private void check() {
        List<String> refused = refused(perms);
        if (refused.isEmpty()) {
            result.onPermissionsAccess(0);
            return;
        }
        if (!result.onDismissAsk(0, refused) && autoOpenAppDetails) {
            new AlertDialog.Builder(front).setTitle(alertInfo.title).setMessage(alertInfo.desc)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> front.startActivity(new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.getPackageName()))))
                    .show();
        }
        result.onPermissionsDismiss(0, refused);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        front = activity;
        if (pending != null) {
            pending.check();
            pending = null;
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivityDestroyed(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
