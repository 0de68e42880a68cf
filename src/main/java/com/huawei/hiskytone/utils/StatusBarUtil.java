/*
 * Sets the status bar color or makes the bar transparent for an activity's window. The last color
 * and the decor view's original UI flags are kept in static fields shared by all activities, so
 * that turning transparency off can restore them.
 */
package com.huawei.hiskytone.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    private static String TAG = "StatusBarUtil";
    private static int cachedColor = -1;
    private static boolean hasCachedColor = false;
    private static int cachedStyle = -1;
    private static int cachedFlags = -1;
    private static int modeDefault = 0;
    private static int modeEnabled = 1;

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
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Remembered so that setStatusBarTransparent(false, ...) can put this color back later.
        cachedColor = color;
        hasCachedColor = true;
    }

    /**
     * 设置状态栏透明（内容延伸到状态栏下），关闭时恢复之前的颜色与标志
     *
     * @param enable 是否透明
     * @param activity 页面
     */
    public static void setStatusBarTransparent(boolean enable, Activity activity) {
        Window window = getWindow(activity);
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (enable) {
            // Only the first enable since the last restore saves the flags, so repeated enables
            // keep the original flags rather than ones that already include the fullscreen layout
            // bits.
            if (cachedFlags == -1) {
                cachedFlags = decorView.getSystemUiVisibility();
            }
            cachedStyle = modeEnabled;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            cachedStyle = modeDefault;
            // Flags are restored only if an enable saved them, and the sentinel is reset so the
            // next enable saves afresh. The color is restored only if setStatusBarColor has run at
            // least once.
            if (cachedFlags != -1) {
                decorView.setSystemUiVisibility(cachedFlags);
                cachedFlags = -1;
            }
            if (hasCachedColor) {
                window.setStatusBarColor(cachedColor);
            }
        }
    }

    private static Window getWindow(Activity activity) {
        // A null or finishing activity yields null, which makes both public methods return without
        // changing anything.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity.getWindow();
    }
}
