/*
 * Groups Android manifest permission names by the feature that requests them. Each constant keeps
 * the array built from its varargs constructor arguments, and getPermissions hands out copies.
 */
package com.huawei.hiskytone.constants;

import android.Manifest;

/**
 * PermissionModule : 申请权限模块
 */
public enum PermissionModule {
    // 进入分发权限: 位置、电话
    ENTRANCE(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE),
    // 日志权限: 写存储
    LOG(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    // 电话权限: 电话
    PHONE(Manifest.permission.READ_PHONE_STATE),
    // 搜索国家权限: 位置
    LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
    // 二维码扫描权限: 相机、存储
    SCAN(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
    // 相机权限: 相机
    CAMERA(Manifest.permission.CAMERA),
    // 存储权限: 写存储
    STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    // 读存储权限: 读存储
    READ_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE);

    private final String[] permissions;

    PermissionModule(String... permissions) {
        this.permissions = permissions;
    }

    /**
     * Returns a clone so callers cannot alter the array shared by the constant. A null array
     * yields an empty array instead.
     */
    public String[] getPermissions() {
        if (null == permissions) {
            return new String[0];
        }
        return permissions.clone();
    }
}
