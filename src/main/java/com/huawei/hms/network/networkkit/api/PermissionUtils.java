package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限工具类
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /**
     * 检查指定应用是否拥有该权限
     *
     * @param context 上下文
     * @param pkgName 包名
     * @param permission 权限
     * @return 是否拥有该权限
     */
    public static boolean checkPackagePermission(Context context, String pkgName, String permission) {
        return context.getPackageManager().checkPermission(permission, pkgName) == PackageManager.PERMISSION_GRANTED;
    }
}
