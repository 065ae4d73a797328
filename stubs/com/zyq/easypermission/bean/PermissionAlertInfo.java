// Stand-in for the EasyPermission library.
package com.zyq.easypermission.bean;

public class PermissionAlertInfo {

    public final String title;
    public final String desc;

    public PermissionAlertInfo(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }
}
