/*
 * Sets an activity window's navigation bar color and reports whether the bar is shown and how tall
 * it is. The height comes from the platform "navigation_bar_height" dimen, but is 0 while the
 * activity is in multi-window mode or StatusBarUtil reports the bar hidden.
 */
package com.huawei.feedskit.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.FeedsLogger;

public class NavigationBarUtils {
    /**
     * Global setting read by isNavigationBarShow; when the setting is absent, the default of 0 is
     * used, so a missing entry counts as shown.
     */
    private static final String NAVBAR_MIN_KEY = "navigationbar_is_min";
    private static final int DEFAULT_NAVBAR_VALUE = 0;
    private static final String NAV_BAR_HEIGHT_RES = "navigation_bar_height";
    private static final String TAG = "NavigationBarUtils";

    /**
     * Colors are resolved through ResourcesUtil, which prefers the theme ResourceProvider and
     * falls back to the context's own resources.
     */
    public static void setNavigationBarColorBlack(Activity activity, boolean isLightColorBlack) {
        if (isLightColorBlack) {
            setNavigationBarColor(activity, ResourcesUtil.getColor(activity, R.color.feedskit_const_black));
        } else {
            setNavigationBarColor(activity, ResourcesUtil.getColor(activity, R.color.feedskit_navbar_bg));
        }
    }

    /**
     * Does nothing for a null activity or below Lollipop, because Window.setNavigationBarColor
     * only exists from API 21; a null window is also skipped.
     */
    public static void setNavigationBarColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        final Window window = activity.getWindow();
        if (window != null) {
            window.setNavigationBarColor(color);
        }
    }

    /**
     * Returns true only when the setting equals 0; for example, a stored 1 gives false.
     */
    public static boolean isNavigationBarShow(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), NAVBAR_MIN_KEY, DEFAULT_NAVBAR_VALUE) == 0;
    }

    /**
     * Returns pixels; 0 covers both the multi-window case and the hidden-bar case.
     */
    public static int getNavigationBarHeight(Activity activity) {
        int navBarHeight = 0;
        if (isInMultiWindow(activity) || !StatusBarUtil.isNavigationBarShow(activity)) {
            return navBarHeight;
        }
        // Looks the dimen up in the "android" package, so the value comes from the system
        // resources, not the app's own.
        final int identifier = activity.getResources().getIdentifier(NAV_BAR_HEIGHT_RES, "dimen", "android");
        navBarHeight = activity.getResources().getDimensionPixelSize(identifier);
        return navBarHeight;
    }

    private static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * An invalid activity is logged and treated as not in multi-window; below N the platform query
     * is unavailable, so the result stays false.
     */
    private static boolean isInMultiWindow(Activity activity) {
        boolean isInMultiWindow = false;
        if (!isActivityValid(activity)) {
            FeedsLogger.warn(TAG, "activity is invalid");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isInMultiWindow = activity.isInMultiWindowMode();
        }
        return isInMultiWindow;
    }
}
