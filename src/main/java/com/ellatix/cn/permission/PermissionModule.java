/*
 * Bridges Android runtime permission requests and checks to React Native JavaScript under the name
 * Permission, using the EasyPermission builder. Both request methods share one flow: set the
 * permissions, an alert with the caller's title and description, and automatic opening of the app
 * details screen, then report through the JS callback with true on access or false on dismissal.
 * The check method asks without prompting and passes the library's answer straight back.
 */
package com.ellatix.cn.permission;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.List;

public class PermissionModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext context = null;

    public PermissionModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
    }

    @Override
    public String getName() {
        return "Permission";
    }

    /**
     * Requests one permission; the callback receives true from onPermissionsAccess or false from
     * onPermissionsDismiss, and nothing when only onDismissAsk runs.
     */
    @ReactMethod
    private void requestPermission(String permission, String title, String desc, final Callback callback) {
        EasyPermission.build()
                .mPerms(permission)
                .setAutoOpenAppDetails(true)
                .mAlertInfo(new PermissionAlertInfo(title,desc))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        callback.invoke(true);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                        super.onPermissionsDismiss(requestCode, permissions);
                        callback.invoke(false);
                    }

                    // Keeps the base behaviour and its return value; this hook invokes no
                    // callback.
                    @Override
                    public boolean onDismissAsk(int requestCode, List<String> permissions) {
                        return super.onDismissAsk(requestCode, permissions);
                    }
                })
                .requestPermission();
    }
    @ReactMethod
    private void requestPermissions(ReadableArray permissions, String title, String desc, final Callback callback) {
        // The ReadableArray is copied into a plain String array for the builder; an empty array
        // yields a zero-length array.
        String [] ps= new String [permissions.size()];
        for (int n=0; n < permissions.size(); n++) {
            ps[n]=permissions.getString(n);
        }
        // Same flow as the single-permission request, with the whole array passed as one request.
        EasyPermission.build()
                .mPerms(ps)
                .setAutoOpenAppDetails(true)
                .mAlertInfo(new PermissionAlertInfo(title,desc))
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        callback.invoke(true);
                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
                        super.onPermissionsDismiss(requestCode, permissions);
                        callback.invoke(false);
                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, List<String> permissions) {
                        return super.onDismissAsk(requestCode, permissions);
                    }
                })
                .requestPermission();
    }
    @ReactMethod
    private void hasPermissions(ReadableArray permissions, Callback callback) {
        String [] ps= new String [permissions.size()];
        for (int n=0; n < permissions.size(); n++) {
            ps[n]=permissions.getString(n);
        }
        // Only checks the current grant state, with no dialog; the callback gets whatever
        // hasPermission returns for the whole array.
        callback.invoke(EasyPermission.build().hasPermission(ps));
    }
}
