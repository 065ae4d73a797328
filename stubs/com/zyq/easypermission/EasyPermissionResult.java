// Stand-in for the EasyPermission library.
package com.zyq.easypermission;

import java.util.List;

public abstract class EasyPermissionResult {

    public void onPermissionsAccess(int requestCode) {}

    public void onPermissionsDismiss(int requestCode, List<String> permissions) {}

    public boolean onDismissAsk(int requestCode, List<String> permissions) {
        return false;
    }
}
