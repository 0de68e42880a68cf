/*
 * Holds a permission name and description for display; both setters return this so calls can
 * chain, as in new PermissionBean().setPermissionName2(n).setPermissionDesc(d).
 */
package com.huawei.android.vsim.interfaces.message;

/**
 * 权限显示实体
 *
 */
public class PermissionBean {
    private String permissionName;
    private String permissionDesc;

    public String getPermissionName2() {
        return permissionName;
    }

    public String getPermissionDesc() {
        return permissionDesc;
    }

    public PermissionBean setPermissionDesc(String permissionDesc) {
        this.permissionDesc = permissionDesc;
        return this;
    }

    public PermissionBean setPermissionName2(String permissionName) {
        this.permissionName = permissionName;
        return this;
    }
}
