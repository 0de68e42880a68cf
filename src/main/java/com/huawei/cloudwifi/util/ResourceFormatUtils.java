/*
 * Static lookups of strings, formatted strings, colors, dimensions and drawables by resource id.
 * Each call resolves against AppContext.getContext() at call time, and none of them checks that
 * context for null.
 */
package com.huawei.cloudwifi.util;

import android.graphics.drawable.Drawable;

/**
 * Reads the app's resources through the application context of {@link AppContext}.
 */
public final class ResourceFormatUtils {
    private ResourceFormatUtils() {
    }

    public static String getString(int resId) {
        return AppContext.getContext().getString(resId);
    }

    /**
     * Formats a string resource with arguments.
     *
     * @param resId the string resource
     * @param args its format arguments
     * @return the formatted text
     */
    public static String formatString(int resId, Object... args) {
        return AppContext.getContext().getString(resId, args);
    }

    public static int getColor(int resId) {
        return AppContext.getContext().getColor(resId);
    }

    public static float getDimension(int resId) {
        // The value comes back in pixels for the current display, as an unrounded float: for
        // example, 16dp at density 2.0 gives 32.0f.
        return AppContext.getContext().getResources().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return AppContext.getContext().getDrawable(resId);
    }
}
