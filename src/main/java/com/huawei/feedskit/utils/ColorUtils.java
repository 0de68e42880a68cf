/*
 * Color arithmetic: scales a color's alpha, and blends two colors channel by channel with linear
 * interpolation.
 */
package com.huawei.feedskit.utils;

import android.graphics.Color;

public class ColorUtils {
    public static int getColorWithAlpha(int color, float ratio) {

        // Only alpha is scaled, rounded to the nearest integer. For example, alpha 200 with ratio
        // 0.5 gives 100.
        return Color.argb(Math.round(Color.alpha(color) * ratio),
                Color.red(color),
                Color.green(color),
                Color.blue(color));
    }

    public static int getColorWithOverlay(int baseColor, int overlayColor, float ratio) {
        // Blends each channel separately and truncates it, and the result is fully opaque. For
        // example, red 0 to 255 at 0.5 gives 127.
        int r = (int) interpolate(Color.red(baseColor), Color.red(overlayColor), ratio);
        int g = (int) interpolate(Color.green(baseColor), Color.green(overlayColor), ratio);
        int b = (int) interpolate(Color.blue(baseColor), Color.blue(overlayColor), ratio);

        return Color.rgb(r, g, b);
    }

    /**
     * x of 0 returns left and x of 1 returns right. Values outside 0 to 1 extrapolate beyond both
     * ends.
     */
    public static float interpolate(float left, float right, float x) {
        return (right - left) * x + left;
    }
}
