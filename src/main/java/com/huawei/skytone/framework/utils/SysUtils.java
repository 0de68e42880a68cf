/*
 * Static queries about the device and system: API level gates, multi-user status, and whether a
 * package's process runs or is in the foreground. They also report lock, provisioning, theme,
 * night mode and location state, and device identifiers. Three static fields load a
 * system-properties extension class by reflection, find its two-string get method and read one
 * property once at class initialization; getDisplayId serves that cached value and falls back to
 * Build.DISPLAY. checkMultiUser rewrites the shared multiUserEnabled flag on every call. Several
 * public methods are plain aliases of others, and most return false or an empty value when a
 * context or service is missing, while isUserUnlocked returns true in that case.
 */
package com.huawei.skytone.framework.utils;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.os.UserManager;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.Reflect;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

/**
 * 所有系统相关的util
 */
public abstract class SysUtils {
    /** 日志标签 */
    private static final String LOG_TAG = "SysUtils";

    /**
     * Written only by checkMultiUser, which resets it to true before each check and returns it.
     */
    private static boolean multiUserEnabled = true;

    /**
     * First of three chained static fields: this class, then its get method, then one property
     * read with an empty default, all resolved once at class load.
     */
    protected static final Class<?> systemPropertiesClass = Reflect.loadClass("com.huawei.android.os.SystemPropertiesEx");

    // 获取读属性类的方法，可读
    private static final Method propertyGetMethod = Reflect.findMethod(systemPropertiesClass, "get", String.class, String.class);

    // 获取读属性类的内容，可读
    private static final Object displayId = Reflect.invokeMethod(null, propertyGetMethod, "ro.huawei.build.display.id", "");

    /**
     * Android版本号(7.0及以上)
     *
     * @return 7.0以上为true
     */
    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Android版本号(8.0及以上)
     *
     * @return 8.0以上为true
     */
    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Android版本号(9.0以及以上)
     *
     * @return true或false
     */
    public static boolean isAtLeastPie() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * Android版本号(高于9.0)
     *
     * @return true或false
     */
    public static boolean isAbovePie() {
        // Strictly greater, so P itself gives false here but true from isAtLeastPie.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }

    /**
     * 判断多用户
     *
     * @return 主用户true，非主用户false
     */
    /**
     * The form the feedback callers use for the device serial number.
     */
    public static String getShaSn() {
        // Returns getSerial's value unchanged.
        return getSerial();
    }

    /**
     * The form the feedback callers use for the build number shown in the system UI.
     */
    public static String getRomVersion() {
        // Returns getDisplayId's value unchanged, including its Build.DISPLAY fallback.
        return getDisplayId();
    }

    public static boolean isCurrentUserSupported() {
        // Same result as checkMultiUser, including its update of multiUserEnabled.
        return checkMultiUser();
    }

    /**
     * Returns false only when the multi-user UI property equals 1, the user limit is at least 2
     * and the current user id is not 0. For example, 1, 4 and user 10 give false, while a limit of
     * 1 gives true. Both properties default to 0, so unset properties give true.
     */
    public static boolean checkMultiUser() {
        int showMuluserui = SystemProperties.getInt("fw.show_multiuserui", 0);
        int maxUser = SystemProperties.getInt("fw.max_users", 0);

        // Reset first, so a false from an earlier call does not carry into this one.
        multiUserEnabled = true;

        // 1.判断能否支持多用户
        if (showMuluserui != 1) {
            Logger.debug(LOG_TAG, "System does not support multi_user.");
        } else {
            // 2.检测多用户是否打开
            if (maxUser < 2) {
                Logger.debug(LOG_TAG, "Multi_user is not on. maxUser: " + maxUser);
            } else {
                // 3.检测当前用户是否为主用户
                Logger.debug(LOG_TAG, "multiUser is on. currentuser: " + UserHandle.myUserId());

                // 检测当前用户是否为主用户，主用户的id为0
                if (UserHandle.myUserId() != 0) {
                    Logger.error(LOG_TAG, "Current user is not the main user.");
                    multiUserEnabled = false;
                }
            }
        }
        return multiUserEnabled;
    }

    /**
     * 检测本App是否在前台
     *
     * @return 在前台为true, 其他false
     */
    public static boolean isAppForeground() {
        Context context = ContextUtils.getApplicationContext();

        if (context == null) {
            Logger.error(LOG_TAG, "isForeground(),context is null");
            return false;
        }

        // The application's own package name is passed on, so the result depends on a process
        // named exactly after it.
        String packageName = context.getPackageName();

        return isPackageForeground(packageName);
    }

    /**
     * 检测指定包名的应用是否在前台
     *
     * @param packageName 包名
     * @return 包名为packageName的应用在前台返回true, 不在前台返回false
     */
    public static boolean isPackageForeground(String packageName) {
        Context context = ContextUtils.getApplicationContext();

        if (StringUtils.isEmpty(packageName)) {
            Logger.error(LOG_TAG, "isForeground(),packageName is null");
            return false;
        }

        if (context == null) {
            Logger.error(LOG_TAG, "isForeground(),context is null");
            return false;
        }

        // Get activity manager
        ActivityManager activityManager = ClassCastUtils.cast(context
                .getSystemService(Context.ACTIVITY_SERVICE), ActivityManager.class);

        if (activityManager == null) {
            Logger.error(LOG_TAG, "isForeground(),ActivityManager is null");
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        if (appProcesses == null) {
            Logger.error(LOG_TAG, "isForeground(),appProcesses is null");
            return false;
        }

        boolean result = false;

        // Only the first process whose name equals packageName is examined; a name with a suffix
        // after the package, such as a separate ":remote" process, does not match.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)) {
                // From M onward, importance 325 is accepted as well as foreground; below M only
                // foreground counts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    result = (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            || appProcess.importance == 325);
                } else {
                    result = (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
                }
                Logger.info(LOG_TAG, "isForeground(), packageName:" + packageName + " ,importance:" + appProcess.importance + " ,isBrought:" + result);
                break;
            }

        }

        // Stays false when no process matches.
        return result;
    }

    /**
     * 检测指定包名的进程是否存在
     *
     * @param packageName 包名
     * @return 进程存在返回true，否则false
     */
    public static boolean isProcessRunning(String packageName) {
        Context context = ContextUtils.getApplicationContext();
        if (StringUtils.isEmpty(packageName)) {
            Logger.error(LOG_TAG, "isProcessRunning(),packageName is null");
            return false;
        }

        if (context == null) {
            Logger.error(LOG_TAG, "isProcessRunning(),context is null");
            return false;
        }

        // Get activity manager
        ActivityManager activityManager = ClassCastUtils.cast(context
                .getSystemService(Context.ACTIVITY_SERVICE), ActivityManager.class);

        if (activityManager == null) {
            Logger.error(LOG_TAG, "isProcessRunning(),ActivityManager is null");
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        if (appProcesses == null) {
            Logger.error(LOG_TAG, "isProcessRunning(),appProcesses is null");
            return false;
        }

        // True on the first process whose name equals packageName, whatever its importance;
        // isEqual gives false for a null process name.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (StringUtils.isEqual(appProcess.processName, packageName)) {
                Logger.info(LOG_TAG, "isProcessRunning(), packageName:" + packageName + " ,importance:" + appProcess.importance);
                return true;
            }
        }

        return false;
    }

    /**
     * Android N及以上版本，判断系统用户是否解锁。
     *
     * @return true，表示是解锁状态，可以进行加密存储区的读写；false，加密存储区不可读写。
     */
    public static boolean isUserUnlocked() {
        // Below N there is no per-user storage lock to check, so the user counts as unlocked; a
        // missing UserManager also yields true.
        if (!isAtLeastNougat()) {
            return true;
        }

        UserManager service = (UserManager) ContextUtils.getApplicationContext().getSystemService(Context.USER_SERVICE);
        if (service == null) {
            Logger.error(LOG_TAG, "user manager is null");
            return true;
        }

        boolean unlocked = service.isUserUnlocked();

        Logger.debug(LOG_TAG, "isUserUnlocked:" + unlocked);
        return unlocked;
    }

    /**
     * 系统开机向导的隐私协议是否已生效：设备已完成开机向导。
     *
     * @return true，设备已完成开机向导；无上下文时为false
     */
    public static boolean isOobePolicyAvailable() {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            Logger.error(LOG_TAG, "isOobePolicyAvailable(),context is null");
            return false;
        }
        // Reads the global provisioned setting with default 0, so a missing value reads as not
        // provisioned.
        return android.provider.Settings.Global.getInt(context.getContentResolver(),
            android.provider.Settings.Global.DEVICE_PROVISIONED, 0) == 1;
    }

    /**
     * 是否需要主题适配。
     *
     * @return 是否需要主题适配。{@code true}代表需要进行主题适配。
     */
    public static boolean needsThemeAdapter() {
        // True when the tint property is set or the API level is above P, whichever holds.
        boolean isNeed = SystemProperties.getBoolean("ro.config.hw_tint", false)
                || SysUtils.isAbovePie();

        Logger.info(LOG_TAG, "needAdapterTheme need: " + isNeed);

        return isNeed;
    }

    /**
     * 是否为暗色主题。
     *
     * @return true为暗色主题。
     */
    public static boolean isDarkTheme() {
        String theme = SystemProperties.get("persist.deep.theme_0", "");
        // An exact lowercase match; the empty default and any other value give false.
        return "dark".equals(theme);
    }

    /**
     * 夜间模式检测。
     *
     * @return {@code true}夜间模式。
     */
    public static boolean isNightMode() {
        Resources resources = ContextUtils.getApplicationContext().getResources();
        if (resources == null) {
            return false;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            return false;
        }
        // Masking keeps only the night bits of uiMode, so other mode bits such as the UI type do
        // not affect the result.
        int nightMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     *  获取设备的序列号
     *
     * @return 设备的序列号
     */
    public static String getSerial() {
        // O and later read the serial through Build.getSerial; earlier levels use the Build.SERIAL
        // field.
        if (isAtLeastOreo()) {
            return Build.getSerial();
        }

        return Build.SERIAL;
    }

    /**
     * 获取系统界面中显示的编号
     *
     * @return 系统界面中显示的编号
     */
    public static String getDisplayId() {
        // The cached property counts only if reflection produced a non-empty String; null or any
        // other type falls back to Build.DISPLAY.
        String result = displayId instanceof String ? (String) displayId : "";

        if (!StringUtils.isEmpty(result)) {
            return result;
        }

        return Build.DISPLAY;
    }

    /**
     * 获取系统配置的地区码
     *
     * @return 地区码，未配置时返回""
     */
    public static String getRegion() {
        // 读取系统的地区属性
        String region = SystemProperties.get("ro.product.locale.region", "");

        return !StringUtils.isEmpty(region) ? region : "";
    }

    /**
     * 判断当前设备是否为海外区域。
     * 目前除中国区，其他都认为是海外。
     *
     * @return 为中国区返回false，反之true
     */
    public static boolean isOversea() {
        // 当前国家码大写
        String upperCaseCountryCode = SysUtils.getRegion()
            .toUpperCase(Locale.getDefault());

        // Anything other than "CN" after uppercasing counts as oversea, including an empty region:
        // "cn" gives false, while "" and "HK" give true.
        if (!StringUtils.isEqual(upperCaseCountryCode, "CN")) {
            Logger.debug(LOG_TAG, "isOversea");
            return true;
        }
        return false;
    }

    /**
     * 是否为 Android R（API 30）及以上.
     *
     * @return API 不低于 30 时为 true
     */
    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * 是否支持透明状态栏（API 19 起支持）.
     *
     * @return 支持时为 true
     */
    public static boolean supportsTranslucentStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 系统位置开关是否打开.
     *
     * @return 打开时为 true
     */
    public static boolean isLocationOpened() {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            Logger.error(LOG_TAG, "isLocationOpened(),context is null");
            return false;
        }
        LocationManager manager = ClassCastUtils.cast(context.getSystemService(Context.LOCATION_SERVICE),
                LocationManager.class);
        if (manager == null) {
            return false;
        }
        // From P the manager's overall location switch decides; earlier, either the GPS or the
        // network provider being enabled counts as on.
        if (isAtLeastPie()) {
            return manager.isLocationEnabled();
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 检测本App是否在前台，context 取其包名.
     *
     * @param context 上下文
     * @return 在前台为true, 其他false
     */
    public static boolean isAppForeground(Context context) {
        if (context == null) {
            // A null context falls back to the application context's package.
            return isAppForeground();
        }
        return isPackageForeground(context.getPackageName());
    }

    /**
     * Alias of isNightMode, which reads the configuration, unlike isDarkTheme2, which reads a
     * system property.
     */
    public static boolean isDarkMode() {
        return isNightMode();
    }

    public static boolean isDarkTheme2() {
        return isDarkTheme();
    }
}
