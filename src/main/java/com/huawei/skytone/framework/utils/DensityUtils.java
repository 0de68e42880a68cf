/*
 * Reads display metrics and configuration from a Context's resources to convert dp to pixels and
 * to detect enlarged font or display-size settings. The many same-result methods forward to three
 * core methods: dipToPx, isBigFont and isLargeDisplayMode. Each call reads the resources at that
 * moment, so results follow the context's current configuration.
 */
package com.huawei.skytone.framework.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 屏幕密度与字体大小相关工具（written from its callers: dp换算，大字体、大显示模式下界面改用紧凑布局）
 */
public final class DensityUtils {
    /**
     * 字体缩放达到此值即为"大字体"
     */
    private static final float LARGE_FONT_SCALE = 1.3f;

    private DensityUtils() {
    }

    /**
     * 将dp转换成px，四舍五入
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return px值
     */
    public static int dipToPx(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds to the nearest value for non-negative input, e.g. 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28. Negative input is truncated toward zero after
        // the shift, e.g. -10 dp gives -27.5 + 0.5 = -27.
        return (int) (dpValue * getDensity(context) + 0.5f);
    }

    /**
     * 同 {@link #dipToPx(Context, float)}
     */
    public static int dipToPx(float dpValue, Context context) {
        return dipToPx(context, dpValue);
    }

    /**
     * 同 {@link #dipToPx(Context, float)}
     */
    public static int dpToPx(Context context, float dpValue) {
        return dipToPx(context, dpValue);
    }

    /**
     * @param context 上下文
     * @return 屏幕密度（每dp的像素数）
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * "大字体"模式：字体缩放不小于1.3
     *
     * @param context 上下文
     * @return 是否大字体
     */
    public static boolean isBigFont(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // The comparison is inclusive, so a scale of exactly 1.3 counts as large, while 1.25 does
        // not.
        return config.fontScale >= LARGE_FONT_SCALE;
    }

    /**
     * 同 {@link #isBigFont(Context)}
     */
    public static boolean isBigFontMode(Context context) {
        return isBigFont(context);
    }

    /**
     * 同 {@link #isBigFont(Context)}
     */
    public static boolean isFontScaleLarge(Context context) {
        return isBigFont(context);
    }

    /**
     * 同 {@link #isBigFont(Context)}
     */
    public static boolean isLargeFontScale(Context context) {
        return isBigFont(context);
    }

    /**
     * 同 {@link #isBigFont(Context)}
     */
    public static boolean isFontSizeExtraLarge(Context context) {
        return isBigFont(context);
    }

    /**
     * "大显示"模式：用户调大了显示大小，当前密度高于设备默认密度
     *
     * @param context 上下文
     * @return 是否大显示模式
     */
    public static boolean isLargeDisplayMode(Context context) {
        // DENSITY_DEVICE_STABLE is the device's default density, independent of the user's
        // display-size setting. Only a strictly higher current densityDpi counts, so a reduced
        // display size never counts as large; this field needs API level 24.
        return context.getResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_DEVICE_STABLE;
    }

    /**
     * 同 {@link #isLargeDisplayMode(Context)}
     */
    public static boolean isLargeScreen(Context context) {
        return isLargeDisplayMode(context);
    }

    /**
     * 同 {@link #isLargeDisplayMode(Context)}
     */
    public static boolean isLargeDensity(Context context) {
        return isLargeDisplayMode(context);
    }

    /**
     * 同 {@link #isLargeDisplayMode(Context)}
     */
    public static boolean isLargeMode(Context context) {
        return isLargeDisplayMode(context);
    }

    /**
     * 同 {@link #isLargeDisplayMode(Context)}
     */
    public static boolean isLargeLayout(Context context) {
        return isLargeDisplayMode(context);
    }
}
