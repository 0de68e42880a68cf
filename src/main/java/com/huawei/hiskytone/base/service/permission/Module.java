/*
 * Keys that select a module's permission list in PermissionMgr and its request code in
 * PermissionCheckUtils.
 */
package com.huawei.hiskytone.base.service.permission;

public enum Module {
    ALL,
    BAIDU,
    AD,
    TELECOM,
    UP,
    PUSH,
    HWPAY,
    UPDATE,
    VSIM,
    LOG,
    APPMARKET,
    PHONE,
    CAMERA,
    LOCATION,
    CP_CAMERA,
    CP_FILEMANAGER,
    CP_TMP
}
