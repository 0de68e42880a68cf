/*
 * Answers device-state questions: API level thresholds, whether location providers are enabled,
 * whether a package's process is in the foreground, whether the user is unlocked, and whether
 * theme adaptation applies. Each method queries a system service or system property on every call
 * and keeps no cached state. A missing service gives false, except in isUserUnlocked, where it
 * gives true.
 */
package com.huawei.hicloud.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.UserManager;

import com.huawei.hicloud.base.log.Logger;

import java.util.List;

/**
 * 检查当前系统版本工具类
 *
 */
public abstract class SysUtils {
    /**
     * 日志标签
     */
    private static final String TAG = "SysUtils";

    /**
     * 主题接口key
     */
    private static final String THEME_KEY = "ro.config.hw_tint";

    /**
     * N(API 24)或者N以上版本<br/>
     * Android N (API 24)
     *
     * @return 是否为N或者N以上版本
     */
    public static boolean isNOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * O(API 26)或者O以上版本<br/>
     * Android O (API 26)
     *
     * @return 是否为O或者O以上版本
     */
    public static boolean isOOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * O(API 26)以上版本<br/>
     * Android O (API 26)
     *
     * @return 是否为O以上版本
     */
    public static boolean isAfterO() {
        // Strictly greater than 26, so true from API 27; isOOrLater is the inclusive form.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.O;
    }

    /**
     * P(API 28)或者P以上版本<br/>
     *
     * @return 是否为P或者P以上版本
     */
    public static boolean isPOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * P(API 28)以上版本<br/>
     *
     * @return 是否为P以上版本
     */
    public static boolean isAfterP() {
        // Strictly greater than 28, so true from API 29.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }

    /**
     * Q(API 29)以上版本<br/>
     *
     * @return 是否为Q以上版本
     */
    public static boolean isAfterQ() {
        // Strictly greater than 29, so true from API 30.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
    }

    /**
     * 检查GPS或基站定位位置是否开启
     *
     * @param context 上下文
     * @return 是否打开
     */
    public static boolean checkLocationSwitchOpened(Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // GPS
        boolean isGPSOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 基站
        boolean isMobileNetworkOpened = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Logger.d(TAG, "checkLocationSwitchOpened:isGPSOpen: " + isGPSOpen + ", isMobileNetworkOpened: "
                + isMobileNetworkOpened);

        // Either provider being enabled is enough; false only when both are off.
        if (isGPSOpen || isMobileNetworkOpened) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * check gps location status opened
     *
     * @param context context
     * @return true is open
     */
    public static boolean checkGPSLocationSwitchOpened(Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        boolean isGPSOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        Logger.d(TAG, "checkLocationSwitchOpened:isGPSOpen: " + isGPSOpen);
        return isGPSOpen;
    }

    /**
     * check network location status opened
     *
     * @param context context
     * @return true is open
     */
    public static boolean checkNetworkLocationSwitchOpened(Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        boolean isNetWorkLocationOpen = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Logger.d(TAG, "checkNetworkLocationSwitchOpened: " + isNetWorkLocationOpen);
        return isNetWorkLocationOpen;
    }

    /**
     * is Foreground
     *
     * @param context context
     * @return true is foreground
     */
    public static boolean isForeground(Context context) {
        // The check is on the application context, but the original context is passed on, and its
        // package name is the one matched.
        if (context.getApplicationContext() == null) {
            Logger.e(TAG, "isForeground(),context is null");
            return false;
        }
        // Only a process named exactly after the package matches, so a process named like
        // "pkg:remote" is not considered.
        return isForeground(context, context.getPackageName());
    }

    /**
     * 判断是否在前台
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isForeground(Context context, String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            Logger.e(TAG, "isForeground(),packageName is null");
            return false;
        }
        if (context == null) {
            Logger.e(TAG, "isForeground(),context is null");
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            Logger.e(TAG, "isForeground(),ActivityManager is null");
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) {
            Logger.e(TAG, "isForeground(),appProcesses is null");
            return false;
        }
        boolean isBrought = false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The first process whose name equals packageName decides the result, and the loop
            // stops there.
            if (appProcess.processName.equals(packageName)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From API 23, IMPORTANCE_TOP_SLEEPING also counts, so an app on top while the
                    // device sleeps still reports as foreground.
                    isBrought = appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            || appProcess.importance ==
                            ActivityManager.RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING;
                } else {
                    isBrought = appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
                Logger.i(TAG, "isForeground(), importance:" + appProcess.importance + "|isBrought:" + isBrought);
                break;
            }
        }
        // Stays false when no running process matches the package name.
        return isBrought;
    }

    /**
     * api >= 24 时检测用户是否解锁,在解锁前调用service的逻辑可能异常使用
     *
     * @param context 上下文环境
     * @return 是否已经解锁
     */
    public static boolean isUserUnlocked(Context context) {
        // Below API 24 there is no separate locked user state, so the user is treated as unlocked.
        // A missing UserManager also returns true, so callers go ahead.
        if (!isNOrLater()) {
            return true;
        }
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        if (null == userManager) {
            Logger.e(TAG, "user manager is null");
            return true;
        }
        boolean isUnlocked = userManager.isUserUnlocked();
        Logger.d(TAG, "isUserUnlocked:" + isUnlocked);
        return isUnlocked;
    }

    /**
     * 需要适配
     *
     * @return 是否需要
     */
    public static boolean needAdapterTheme() {
        // Either condition sets the flag and nothing clears it. For example, the property false on
        // API 30 still gives true, and the property false on API 28 gives false.
        boolean needAdapter = false;
        if (SysProp.getSystemProperty(THEME_KEY, false)) {
            needAdapter = true;
        }
        // 安卓9及之前不用适配
        if (isAfterP()) {
            needAdapter = true;
        }
        Logger.w(TAG, "needAdapterTheme need: " + needAdapter);
        return needAdapter;
    }
}
