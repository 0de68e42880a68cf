/*
 * Static helpers that read screen size, display metrics, and lock and power state from system
 * services reached through the application context. They also provide a per-activity display
 * lookup and a window flag toggle. When a service is missing they return an empty default (a zero
 * Point, zero pixels or false) instead of throwing. getAvailableWidth builds on getScreenWidth,
 * isFlatScreen defers to RasterizeUtils, and nothing is stored between calls.
 */
package com.huawei.skytone.framework.utils;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Point;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.huawei.android.view.LayoutParamsEx;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 所有和屏幕相关的util
 */
public abstract class ScreenUtils {
    /**
     * 获取屏幕尺寸, 横屏/竖屏得到的结果不同
     *
     * @return 一个point, x表示屏幕宽度, y表示屏幕高度
     */
    public static Point getScreenSize() {
        // Width and height swap with orientation, since the default display reports its current
        // rotated size.
        Point point = new Point();
        WindowManager windowManager = (WindowManager) ContextUtils.getApplicationContext()
            .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point;
    }

    public static Display getDisplay(Activity activity) {
        // Returns null for a missing, destroyed or finishing activity, and for a missing window
        // manager or display, so callers must check the result.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            Logger.warn("ScreenUtils", "recalcVSimCircleLayout baseActivity is invaild");
            return null;
        }
        WindowManager wm = activity.getWindowManager();
        if (wm == null) {
            Logger.warn("ScreenUtils", "getDisplayWidth wm is null");
            return null;
        }
        Display display = wm.getDefaultDisplay();
        if (display == null) {
            Logger.warn("ScreenUtils", "display is null");
            return null;
        }
        return display;
    }

    /**
     * 屏幕是否处于锁定状态
     *
     * @return True表示屏幕处于锁定状态, 否则表示未锁定
     */
    public static boolean isKeyguardRestricted() {
        KeyguardManager keyguardManager = ClassCastUtils
            .cast(ContextUtils.getApplicationContext()
                .getSystemService(Context.KEYGUARD_SERVICE), KeyguardManager.class);
        // With no KeyguardManager the screen is reported as not locked.
        if (keyguardManager != null) {
            return keyguardManager.inKeyguardRestrictedInputMode();
        }
        return false;
    }

    /**
     * 检测屏幕是否点亮
     *
     * @return True表示屏幕是点亮的
     */
    public static boolean isScreenOn() {
        PowerManager powerManager = ClassCastUtils.cast(ContextUtils.getApplicationContext()
            .getSystemService(Context.POWER_SERVICE), PowerManager.class);
        // Short-circuits to false when no PowerManager is obtained.
        return powerManager != null && powerManager.isScreenOn();
    }

    /**
     * 判断是否为非普通屏幕
     *
     * @return 非普通屏幕为true
     */
    public static boolean isFlatScreen() {
        // Inverts RasterizeUtils' normal-screen check, so any screen it does not call normal
        // counts here.
        return !RasterizeUtils.getInstance().isNormalScreen();
    }

    /**
     * 获取屏幕宽
     *
     * @param isDefaultRatio true代表使用getRealMetrics获取真实尺寸；false代表使用getMetrics
     * @return 屏幕宽度像素
     */
    public static int getScreenWidth(boolean isDefaultRatio) {
        WindowManager windowManager = (WindowManager) ContextUtils.getApplicationContext()
            .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();

        if (windowManager != null) {
            // Real metrics cover the whole display; plain metrics are the app's view of it and can
            // be smaller when system bars take space.
            if (isDefaultRatio) {
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
            } else {
                windowManager.getDefaultDisplay().getMetrics(metrics);
            }
        }
        // Stays 0 when no window manager is available, since metrics is never filled.
        return metrics.widthPixels;
    }

    /**
     * 获取屏幕高
     *
     * @param isDefaultRatio true代表使用getRealMetrics获取真实尺寸；false代表使用getMetrics
     * @return 屏幕高度像素
     */
    public static int getScreenHeight(boolean isDefaultRatio) {
        WindowManager windowManager = (WindowManager) ContextUtils.getApplicationContext()
            .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();

        if (windowManager != null) {
            if (isDefaultRatio) {
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
            } else {
                windowManager.getDefaultDisplay().getMetrics(metrics);
            }
        }
        return metrics.heightPixels;
    }

    public static int getAvailableWidth(int defaultValue, int margin) {
        int screenWidth = getScreenWidth(true);
        // Takes the smaller of the real width and defaultValue, then removes the margin on both
        // sides. Width 1080 with default 1200 and margin 24 gives 1032; width 1440 gives 1200 - 48
        // = 1152. A margin over half that width gives a negative result.
        int currentWidth = screenWidth <= defaultValue ? screenWidth : defaultValue;

        return currentWidth - 2 * margin;
    }

    /**
     * 获取真实尺寸Point，如果切换了分辨率，尺寸会随着分辨率变化
     *
     * @param context 上下文
     * @return 屏幕真实尺寸
     */
    public static Point getRealSize(@NonNull Context context) {
        Point point = new Point();
        // Goes through the context's application context, so any context works, and the point
        // follows the current resolution.
        WindowManager windowManager = (WindowManager) context.getApplicationContext()
            .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }

    /**
     * 提供公共方法设置刘海屏相关的Flag
     *
     * @param window 窗口
     * @param isSet  true表示清除相关Flag，false表示添加相关Flag
     */
    public static void setNotchMode(Window window, boolean isSet) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        LayoutParamsEx exParams = new LayoutParamsEx(params);
        // Both extension flags are added or cleared together, on a wrapper around the window's
        // current attributes.
        if (!isSet) {
            exParams.addHwFlags(4096);
            exParams.addHwFlags(8192);
        } else {
            exParams.clearHwFlags(4096);
            exParams.clearHwFlags(8192);
        }
        window.clearFlags(0);
    }

}
