/*
 * Adjusts an activity's status bar. One path paints the bar a solid colour; the other flips the
 * light-status-bar flag so the icons and text turn dark or light. Every public variant funnels
 * into setStatusBarColor or setStatusBarMode. Both go through getWindow, so a null activity turns
 * the call into a no-op.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类: the status bar's colour and the colour of its icons and text (written from its callers:
 * the screens set the colour in onCreate, and dark or light icons to suit it).
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /**
     * 设置状态栏颜色
     *
     * @param color 颜色值
     * @param activity 页面
     */
    public static void setStatusBarColor(int color, Activity activity) {
        Window window = getWindow(activity);
        if (window == null) {
            return;
        }
        // Translucent status has to be cleared and system-bar background drawing enabled before
        // setStatusBarColor. Otherwise the window keeps its translucent status handling and the
        // colour set below does not take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 设置状态栏图标与文字的深浅
     *
     * @param dark true 深色图标与文字(浅色状态栏)，false 浅色图标与文字
     * @param activity 页面
     */
    public static void setStatusBarMode(boolean dark, Activity activity) {
        Window window = getWindow(activity);
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        // Only the light-status-bar bit is changed; every other system UI flag already on the
        // decor view is kept. For example, dark=true ORs the bit in, and dark=false masks it out
        // with its complement.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 设置状态栏深色图标
     *
     * @param dark true 深色图标
     * @param activity 页面
     */
    public static void setStatusBarDarkIcons(boolean dark, Activity activity) {
        // Pure alias: true gives dark icons, exactly as setStatusBarMode(true) does.
        setStatusBarMode(dark, activity);
    }

    /**
     * 设置浅色状态栏模式(深色图标与文字)
     *
     * @param light true 浅色状态栏
     * @param activity 页面
     */
    public static void setLightStatusBarMode(boolean light, Activity activity) {
        setStatusBarMode(light, activity);
    }

    /**
     * 状态栏文字为白色
     *
     * @param activity 页面
     */
    public static void setStatusBarTextWhite(Activity activity) {
        // False clears the light-status-bar flag, which gives light icons and text for a dark bar.
        setStatusBarMode(false, activity);
    }

    /**
     * 状态栏文字为黑色
     *
     * @param activity 页面
     */
    public static void setStatusBarTextDark(Activity activity) {
        setStatusBarMode(true, activity);
    }

    /**
     * A null activity yields null, and every public method treats that as nothing to do.
     */
    private static Window getWindow(Activity activity) {
        return activity == null ? null : activity.getWindow();
    }
}
