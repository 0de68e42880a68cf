/*
 * Reads screen geometry and state from Android system services: the default display of the window
 * manager for the app-area and full physical size, the keyguard and power services for lock and on
 * state, and display metrics for a diagonal size in inches. Each method is static and keeps no
 * state. Several methods return an empty Point, false or null when a service or activity is
 * unavailable instead of throwing.
 */
package com.huawei.hicloud.base.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Point;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.huawei.hicloud.base.log.Logger;

/**
 * 屏幕有关工具
 *
 */
public abstract class ScreenUtils {
    /**
     * Log Tag
     */
    private static final String TAG = "ScreenUtils";

    /**
     * 获取应用内宽高
     *
     * @param context
     * @return
     */
    public static Point getDisplaySize(Context context) {
        // Stays at (0,0) when the window manager service is unavailable, so callers can see a zero
        // size.
        Point point = new Point();
        final WindowManager windowManager =
                (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // getSize reports the area available to the app, which can be smaller than the
            // physical panel when system bars take space.
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point;
    }

    /**
     * 获取设备真实可视区域的宽高
     *
     * @param context Context
     * @return DisplaySize
     */
    public static Point getDisplayRealSize(Context context) {
        Point point = new Point();
        final WindowManager windowManager =
                (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // getRealSize includes system decoration areas, so this is the full panel size in the
            // current orientation.
            windowManager.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }

    /**
     * 获取设备物理分辨率，宽高传递上报时先传高，后传宽
     *
     * @param context Context
     * @return DisplaySize
     */
    public static String getDisplaySizeString(Context context) {
        Point point = getDisplayRealSize(context);
        // Height comes first, so a portrait 1080x2340 panel, where point.x is 1080 and point.y is
        // 2340, gives "2340x1080".
        return point.y + "x" + point.x;
    }

    /**
     * 获取display对象
     *
     * @param baseActivity
     * @return
     */
    public static Display getActivityDisplay(Activity baseActivity) {
        // A destroyed or finishing activity gives null, so every caller must handle a null
        // Display.
        if (null == baseActivity || baseActivity.isDestroyed() || baseActivity.isFinishing()) {
            Logger.w(TAG, "recalcVSimCircleLayout baseActivity is invaild");
            return null;
        }

        WindowManager wm = baseActivity.getWindowManager();
        if (wm == null) {
            Logger.w(TAG, "getDisplayWidth wm is null");
            return null;
        }

        Display display = wm.getDefaultDisplay();
        if (display == null) {
            Logger.w(TAG, "display is null");
            return null;
        }

        return display;
    }

    public static boolean isScreenLock(Context context) {
        KeyguardManager km = ClassCastUtils.cast(context.getSystemService(Context.KEYGUARD_SERVICE),
                KeyguardManager.class);
        if (km != null) {
            // True while the keyguard restricts input, which is when the lock screen is showing.
            return km.inKeyguardRestrictedInputMode();
        }
        return false;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager =
                (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            return powerManager.isScreenOn();
        }
        return false;
    }

    /**
     * Diagonal in inches from pixel size over dpi per axis. For example, 1080x2340 px at 400 dpi
     * gives 2.7 and 5.85 inches, and sqrt(7.29 + 34.2225) is about 6.44.
     */
    public static double calcScreenSize(Context context) {
        Point point = new Point();
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealSize(point);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // x坐标英寸
        double x = point.x / dm.xdpi;
        // x坐标平方
        double x2 = Math.pow(x, 2);
        // y坐标英寸
        double y = point.y / dm.ydpi;
        // y坐标平方
        double y2 = Math.pow(y, 2);
        return Math.sqrt(x2 + y2);
    }
}
