/*
 * Builds app identity strings from package metadata. `getPackageAndLabel` reads the current
 * package info through `SafePackageManager` and joins the package name with its label.
 * `getWorksPackageName` maps a numeric flag to one of three fixed package names.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package工具类
 */
public class PackageUtil {
    private static final String TAG = "PackageUtil";

    /**
     * 获取包名和标签信息
     *
     * @param context 上下文
     * @return 返回标签信息
     */
    public static String getPackageAndLabel(Context context) {
        SafePackageManager spm = SafePackageManager.create(context);
        // The flag value 16384 is passed through unchanged; a null result takes the empty-string
        // branch below.
        PackageInfo packageInfo = spm.getCurrentPackageInfo(16384);
        PackageManager ContextProcessor = context.getPackageManager();

        // The PackageManager is already fetched above, but it is only used when package info
        // exists.
        if (packageInfo == null) {
            return "";
        }
        // The result is package name, a dot, then the label, so package "a.b" with label "App"
        // gives "a.b.App".
        return packageInfo.packageName + "." + packageInfo.applicationInfo.loadLabel(ContextProcessor).toString();
    }

    /**
     * 获取Works包名
     *
     * @param flag 标志位
     * @return 返回Works包名
     */
    public static String getWorksPackageName(int flag) {
        // Only 2 and 3 select a suffixed name; every other value, including 0 and negatives, falls
        // to the default.
        switch (flag) {
            case 2:
                return "com.huawei.works.uat";
            case 3:
                return "com.huawei.works.sit";
            default:
                return "com.huawei.works";
        }
    }
}
