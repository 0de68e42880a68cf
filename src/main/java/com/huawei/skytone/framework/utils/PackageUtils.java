/*
 * Answers questions about packages on the device through the Android PackageManager. It reports
 * whether a package is installed, enabled or a system app, gives its version name and code, says
 * whether listed components are disabled, and reads this app's manifest meta-data. Most queries go
 * through getPackageInfo, which returns null for a null context, a null PackageManager or an
 * unknown package. Each caller turns that null into its own fallback: false, an empty string or 0.
 * Some methods take the application context from ContextUtils instead of a parameter, and several
 * public methods only forward to another one under a different name.
 */
package com.huawei.skytone.framework.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;

/**
 * PackageUtils
 */
public abstract class PackageUtils {
    private static final String TAG = "PackageUtils";

    /**
     * get PackageInfo
     *
     * @param context Context
     * @param packageName String
     * @return PackageInfo
     */
    public static PackageInfo getPackageInfo(final Context context,
                                             final String packageName) {
        // Null is the shared "not found" answer here, and every wrapper below maps it to its own
        // default value.
        if (context == null) {
            Logger.error(TAG, "package manager is null");
            return null;
        }

        // An empty name is only logged and the lookup still runs, so the outcome is whatever
        // PackageManager returns or the null from the catch below.
        if (TextUtils.isEmpty(packageName)) {
            Logger.error(TAG, "packageName is empty!");
        }

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Logger.error(TAG, "package manager is null");
            return null;
        }
        try {
            // Flags 0 asks for the basic record only, with no activities, services or meta-data
            // filled in. An uninstalled package throws NameNotFoundException rather than returning
            // null.
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            Logger.info(TAG,
                "packageName:" + packageName + " ,installed:" + (info != null));
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is an expected negative answer, so the exception is absorbed and
            // the method ends in the null return below.
            Logger.error(TAG, "NameNotFoundException: service apk is not installed");
        }
        return null;
    }

    /**
     * isPackageInstalled
     *
     * @param context Context
     * @param packageName String
     * @return flag
     */
    public static boolean isPackageInstalled(final Context context,
                                             final String packageName) {
        // A missing context or PackageManager gives false at once, and an unknown name gives false
        // through the null from getPackageInfo.
        if (context != null && context.getPackageManager() != null) {
            PackageInfo packageInfo = PackageUtils.getPackageInfo(context, packageName);
            return packageInfo != null;
        } else {
            return false;
        }
    }

    /**
     * get VersionName
     *
     * @param context Context
     * @param packageName String
     * @return VersionName
     */
    public static String getVersionName(final Context context,
                                        final String packageName) {
        PackageInfo packageInfo = PackageUtils.getPackageInfo(context, packageName);
        // Gives an empty string rather than null when the package cannot be found.
        return packageInfo != null ? packageInfo.versionName : "";
    }

    /**
     * get CurrentVersionName
     *
     * @return CurrentVersionName
     */
    /**
     * The no-argument form callers use for this app's own version name.
     */
    public static String getVersionName() {
        return getCurrentVersionName();
    }

    public static String getCurrentVersionName() {
        // Uses this app's own package name from the ContextUtils application context, so the
        // answer is this app's version name or an empty string.
        Context context = ContextUtils.getApplicationContext2();
        return PackageUtils.getVersionName(context, context.getPackageName());
    }

    /**
     * get SkytoneVersionName
     *
     * @return SkytoneVersionName
     */
    public static String getSkytoneVersionName() {
        // Looks up the fixed package name written here instead of this app, and gives an empty
        // string when that package is not installed.
        return PackageUtils.getVersionName(ContextUtils.getApplicationContext2(), "com.huawei.skytone");
    }

    /**
     * getVersionCode
     *
     * @param context Context
     * @param packageName String
     * @return VersionCode
     */
    public static int getVersionCode(final Context context,
                                     final String packageName) {
        PackageInfo packageInfo = PackageUtils.getPackageInfo(context, packageName);
        // 0 stands for a package that could not be found.
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    /**
     * getCurrentVersionCode
     *
     * @param context Context
     * @return VersionCode, or -1 if context is null
     */
    public static int getCurrentVersionCode(Context context) {
        // -1 marks a null context, which keeps it apart from the 0 that getVersionCode returns for
        // a package it cannot find.
        if(context == null){
            Logger.error(TAG, "context is null!");
            return -1;
        }else {
            return PackageUtils.getVersionCode(context, context.getPackageName());
        }
    }

    /**
     * get ContextVersionCode
     *
     * @param context Context
     * @return ContextVersionCode
     */
    public static int getContextVersionCode(final Context context) {
        // The package name comes from the context itself, so the context must be non-null here; a
        // missing package gives 0.
        return PackageUtils.getVersionCode(context, context.getPackageName());
    }

    /**
     * is SystemApp
     *
     * @param context Context
     * @param packageName String
     * @return is SystemApp
     */
    public static boolean isSystemApp(final Context context, final String packageName) {
        // Any failed lookup, including one caused by a null context, counts as not a system app.
        PackageInfo info = PackageUtils.getPackageInfo(context, packageName);
        if (info == null) {
            return false;
        } else {
            final ApplicationInfo reinstalledApp = info.applicationInfo;
            // True when the record is for the requested name and the system bit is set. Comparing
            // the masked value with 1 works because FLAG_SYSTEM is the lowest bit.
            final boolean isSelf = packageName.equals(reinstalledApp.packageName)
                    && (reinstalledApp.flags & ApplicationInfo.FLAG_SYSTEM) == 1;

            // An installed update to a preinstalled app also counts through
            // FLAG_UPDATED_SYSTEM_APP, whether or not isSelf holds.
            final boolean isSystemApp = (reinstalledApp.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
            if (isSelf || isSystemApp) {
                Logger.buildHeader(TAG, "Package: " + packageName + " is SystemApp: true.");
                return true;
            }
            return false;
        }
    }

    /**
     * 判断应用的服务是否被用户禁用
     *
     * @param context Context
     * @param servicePkg String
     * @return isServiceBlocked
     */
    public static boolean isServiceBlocked(final Context context, final String servicePkg) {
        Logger.buildHeader(TAG, "into isServiceBlocked");
        if (context == null) {
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Logger.buildHeader(TAG, "PackageManager is null");
                return false;
            }
            // GET_ACTIVITIES also fills in the activity list, which is not read here; only
            // applicationInfo.enabled decides the answer.
            PackageInfo info = packageManager.getPackageInfo(servicePkg,
                    PackageManager.GET_ACTIVITIES);
            if (info == null) {
                return false;
            }
            // A disabled application reports blocked. A missing context, PackageManager or package
            // all report not blocked.
            if (!info.applicationInfo.enabled) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "PackageManager.NameNotFoundException e");
        }
        return false;
    }

    /**
     * 判断应用的服务是否被用户禁止自动拉起
     *
     * @param context Context
     * @param componentName ArrayList
     * @return isServiceAutoStartForbidden
     */
    public static boolean isServiceAutoStartForbidden(final Context context,
                                                      final ArrayList<ComponentName> componentName) {
        Logger.buildHeader(TAG, "into isServiceAutoStartForbidden");
        if (context == null) {
            return false;
        }
        // When ArrayUtils.isEmpty4 reports the list empty there is nothing to check, so the answer
        // is false.
        if (ArrayUtils.isEmpty4(componentName)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Logger.buildHeader(TAG, "PackageManager is null");
            return false;
        }
        for (ComponentName component : componentName) {
            int enableStatus;
            try {
                // Throws IllegalArgumentException for a component that does not exist. That entry
                // is skipped and the loop goes on with the rest.
                enableStatus = packageManager.getComponentEnabledSetting(component);
            } catch (IllegalArgumentException e) {
                Logger.error(TAG, "getComponentEnabledSetting IllegalArgumentException");
                continue;
            }
            // Only an explicit DISABLED state counts, and DEFAULT, ENABLED and other states fall
            // through. One disabled component anywhere in the list is enough to return true.
            if (enableStatus == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                Logger.buildHeader(TAG, "componentName AutoStartForbidden" + component.getShortClassName());
                return true;
            }
        }
        return false;
    }

    /**
     * getMetaDataString
     *
     * @param paraName meta-data key
     * @return getMetaDataString
     */
    public static String getMetaDataString(final String paraName) {
        Context context = ContextUtils.getApplicationContext2();
        if (context == null) {
            Logger.error(TAG, "context is null.");
            return "";
        }

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Logger.error(TAG, "PackageManager is null.");
            return "";
        }

        try {
            // GET_META_DATA is required or metaData would not be filled in. The lookup is always
            // for this app's own package.
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData stays null when the manifest declares no meta-data.
            Object val = appInfo.metaData == null ? null : appInfo.metaData.get(paraName);
            if (val != null) {
                // Any value type is returned through toString, so integer meta-data 5 gives "5". A
                // missing key gives the empty string below.
                return val.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "get app id failed.");
            Logger.buildHeader(TAG, "get app id failed. e: " + e.getMessage());
        }

        return "";
    }

    /**
     * Same as isPackageInstalled.
     */
    public static boolean isInstalled(final Context context, final String packageName) {
        return isPackageInstalled(context, packageName);
    }

    /**
     * Whether the installed package is enabled.
     */
    public static boolean isEnabled(final Context context, final String packageName) {
        PackageInfo info = PackageUtils.getPackageInfo(context, packageName);
        // Needs an installed package with a non-null applicationInfo whose enabled flag is set;
        // any missing piece gives false.
        return info != null && info.applicationInfo != null && info.applicationInfo.enabled;
    }

    /**
     * Whether packageName is the package of context.
     */
    public static boolean isCurrentPackage(final Context context, final String packageName) {
        // Compares names only, with no PackageManager lookup; a null context or name gives false.
        return context != null && packageName != null && packageName.equals(context.getPackageName());
    }

    /**
     * Same as isSystemApp.
     */
    public static boolean isSystemPackage(final Context context, final String packageName) {
        return isSystemApp(context, packageName);
    }
}
