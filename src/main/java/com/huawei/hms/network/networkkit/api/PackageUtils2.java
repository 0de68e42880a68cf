/*
 * Wraps package-manager lookups for permissions, meta-data, version info, installation, system-app
 * status and component enabled states. Most lookups go through getPackageInfo, which calls
 * SafePackageManager, and callers treat a null result as "not found". Each method has its own
 * fallback: "", "0", 0, -1 or false, so check the one a caller relies on. Methods without a
 * context parameter use the application context from ApplicationContextHolder.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

/**
 * 包管理
 *
 */
public abstract class PackageUtils2 {
    /**
     * TAG
     */
    private static final String TAG = "PackageUtils";

    /**
     * 应用是否拥有该权限
     *
     * @param context 上下文
     * @param pkgName 包名
     * @param permission 权限
     * @return 是否拥有该权限
     */
    public static boolean hasPackagePermission(Context context, String pkgName, String permission) {
        // checkPermission reports PERMISSION_GRANTED or PERMISSION_DENIED, so the result is true
        // only for an explicit grant.
        return context.getPackageManager().checkPermission(permission, pkgName) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取 application 中 metadata 的配置项
     *
     * @param key 配置项名称
     * @return 配置项取值，查询结果null转换为""
     */
    public static String getMetaDataValue(String key) {
        // Returns "" when the context or package manager is missing, the package lookup fails, or
        // the key is absent. A non-string value is converted with toString, so integer meta-data 5
        // becomes "5".
        Context context = ApplicationContextHolder.getContext();
        if (context == null) {
            Logger2.e(TAG, "context is null.");
            return "";
        }

        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Logger2.e(TAG, "PackageManager is null.");
            return "";
        }

        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null if the app declares no meta-data at all.
            Object obj = appInfo.metaData == null ? null : appInfo.metaData.get(key);
            if (obj != null) {
                return obj.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.e(TAG, "get app id failed.");
            Logger2.d(TAG, "get app id failed. e: " + e.getMessage());
        }
        return "";
    }

    /**
     * 返回包版本号
     *
     * @param context 上下文
     * @return 版本号
     */
    public static int getAppVersionCode(Context context) {
        // A null context gives -1, which is distinct from the 0 that getVersionCode returns when
        // package info is not found.
        if (context == null) {
            Logger2.e(TAG, "context is null!");
            return -1;
        }
        return getVersionCode(context, context.getPackageName());
    }

    /**
     * 返回包版本名
     *
     * @return 版本名
     */
    public static String getAppVersionName() {
        // Reads this application's own version name and returns "" when package info is
        // unavailable.
        Context context = ApplicationContextHolder.getContext();
        return getVersionName(context, context.getPackageName());
    }

    /**
     * 获取包名
     *
     * @return 包名
     */
    public static String getAppPackageName() {
        // Returns "" when the holder has no context yet.
        Context context = ApplicationContextHolder.getContext();
        if (context == null) {
            Logger2.e(TAG, "context is null.");
            return "";
        }
        return context.getPackageName();
    }

    /**
     * 获取包版本号
     *
     * @param context 包上下文
     * @return 版本号
     */
    public static int getCurrentAppVersionCode(Context context) {
        // Unlike getAppVersionCode there is no null check, so context must be non-null because
        // getPackageName is called on it.
        return getVersionCode(context, context.getPackageName());
    }

    /**
     * 获取应用的versonName
     *
     * @param packageName 应用的包名packageName
     * @return versonName appVersonName 或者为"0"
     */
    public static String getVersionNameByPackage(String packageName) {
        // Returns "0" when the package is not found, whereas getVersionName returns "" in the same
        // case.
        PackageInfo info = SafePackageManager.create(ApplicationContextHolder.getContext())
                .getPackageInfo(packageName, 0);
        if (info != null) {
            return info.versionName;
        }
        return "0";
    }

    /**
     * 返回应用的versionCode码
     *
     * @param packageName 应用包名
     * @return versionCode
     */
    public static int getVersionCodeByPackage(String packageName) {
        // Returns 0 when the package is not found.
        PackageInfo info = SafePackageManager.create(ApplicationContextHolder.getContext())
                .getPackageInfo(packageName, 0);
        if (info != null) {
            return info.versionCode;
        }
        return 0;
    }

    /**
     * 获取应用的versonName
     *
     * @return versonName appVersonName 或者为空字符串
     */
    public static String getSkytoneVersionName() {
        // Looks up a fixed package name and returns "" when that package is not installed.
        return getVersionName(ApplicationContextHolder.getContext(), "com.huawei.skytone");
    }

    /**
     * 返回应用的信息
     *
     * @param context context
     * @param packageName 应用包名
     * @return getPackageInfo
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        // Flags 0 request basic package info only, with no component lists.
        PackageInfo info = SafePackageManager.create(context).getPackageInfo(packageName, 0);
        return info;
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 判断服务是否被屏蔽
     *
     * @param context context
     * @param packageName pkg
     * @return boolean
     */
    public static boolean isServiceBlocked(Context context, String packageName) {
        Logger2.d(TAG, "into isServiceBlocked");
        // Blocked means the package is installed but its application is disabled. A package that
        // is not found gives false.
        PackageInfo info = SafePackageManager.create(context).getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        return null != info && !info.applicationInfo.enabled;
    }

    /**
     * 某个应用包是否安装了
     *
     * @param context 上下文
     * @param packageName 包名
     * @return true or false
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A missing context or package manager counts as not installed.
        if (context == null || context.getPackageManager() == null) {
            return false;
        }
        PackageInfo info = getPackageInfo(context, packageName);
        return info != null;
    }

    /**
     * 某个应用包是否是系统应用
     *
     * @param context 上下文
     * @param packageName 包名
     * @return true or false
     */
    public static boolean isSystemApp(Context context, String packageName) {

        PackageInfo info = getPackageInfo(context, packageName);
        if (info == null) {
            return false;
        }

        ApplicationInfo applicationInfo = info.applicationInfo;
        // FLAG_SYSTEM only counts when the returned application info is for the requested package
        // name. An updated system app qualifies through FLAG_UPDATED_SYSTEM_APP alone.
        boolean flagSystem = packageName.equals(applicationInfo.packageName)
                && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
        boolean flagUpdatedSystem = (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;

        // Either flag is enough: an app with only FLAG_UPDATED_SYSTEM_APP set still returns true.
        if (!flagSystem && !flagUpdatedSystem) {
            return false;
        }
        Logger2.d(TAG, "Package: " + packageName + " is SystemApp: true.");
        return true;
    }

    /**
     * 检测Service是否被禁止自启
     *
     * @param context context
     * @param componentNames componentNames
     * @return boolean
     */
    public static boolean isServiceAutoStartForbidden(Context context, ArrayList<ComponentName> componentNames) {
        // Returns false for a null context, an empty or null list, or a missing package manager.
        Logger2.d(TAG, "into isServiceAutoStartForbidden");
        if (context == null) {
            return false;
        }

        if (CollectionUtils.isCollectionEmpty(componentNames)) {
            return false; // 待查的Service未提供，默认服务可以自启
        }

        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Logger2.d(TAG, "PackageManager is null");
            return false; // PackageManager获取不到时，默认服务可以自启
        }

        // Stops at the first component in COMPONENT_ENABLED_STATE_DISABLED. Default and enabled
        // states both pass. For example, [A enabled, B disabled] returns true when B is checked.
        for (ComponentName componentName : componentNames) {
            int status = packageManager.getComponentEnabledSetting(componentName);
            if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED == status) {
                Logger2.d(TAG, "componentName AutoStartForbidden" + componentName.getShortClassName());
                return true;
            }
        }

        return false;
    }
}
