/*
 * Looks up the label the package manager reports for the given context's application, and returns
 * an empty string when no package manager is available.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * AppNameUtils
 *
 */
public class AppNameUtils {
    /**
     * 获取应用名称
     *
     * @param context context
     * @return 应用名称
     */
    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return "";
        }

        return packageManager.getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
