/*
 * Static, stateless checks for large font scales and wide screens, plus size conversion by display
 * density. The three font checks differ only in the FontScale threshold they pass to
 * FontScaleHelper, the tablet check reads the configuration, and the converters scale by density.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.content.res.Configuration;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.FontScale;

/**
 * 大字体/大屏适配工具类
 */
public final class BigScreenUtils {
    private static final String TAG = "BigScreenUtils";

    /**
     * 平板的最小屏幕宽度(dp)
     */
    private static final int TABLET_MIN_WIDTH_DP = 600;

    private BigScreenUtils() {
    }

    /**
     * "大字体"模式判断: 字体缩放达到 HUGE1
     *
     * @param context 上下文
     * @return 是否大字体模式
     */
    public static boolean isBigScreen(Context context) {
        return FontScaleHelper.isFontScaleReached(FontScale.HUGE1, context);
    }

    /**
     * 字体缩放是否达到 HUGE
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isHugeFontScale(Context context) {
        return FontScaleHelper.isFontScaleReached(FontScale.HUGE, context);
    }

    /**
     * 字体缩放是否达到 EXTRA_LARGE
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isExtraLarge(Context context) {
        return FontScaleHelper.isFontScaleReached(FontScale.EXTRA_LARGE, context);
    }

    /**
     * 是否平板真实屏幕(最小宽度不小于600dp)
     *
     * @param context 上下文
     * @return boolean
     */
    public static boolean isTabletRealScreen(Context context) {
        // A null context or null resources is logged and answered with false instead of throwing.
        if (context == null || context.getResources() == null) {
            Logger2.warn(TAG, "isTabletRealScreen context is null");
            return false;
        }
        Configuration config = context.getResources().getConfiguration();
        // smallestScreenWidthDp does not change with rotation, so a device gets the same answer in
        // portrait and landscape; exactly 600 qualifies.
        return config != null && config.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
    }

    /**
     * 将dp转换成px
     *
     * @param context 上下文
     * @param dp dp值
     * @return px值
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the truncating cast rounds to nearest for positive values: 10dp at
        // density 2.75 is 27.5, plus 0.5, giving 28. A null context throws here.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 将px转换成dp
     *
     * @param context 上下文
     * @param px px值
     * @return dp值
     */
    public static int px2dip(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28px at density 2.75 is about 10.18, which becomes 10.
        return (int) (px / scale + 0.5f);
    }

    /**
     * 按显示大小(当前dpi与设备默认dpi之比)换算尺寸
     *
     * @param size 尺寸(px)
     * @param context 上下文
     * @return 换算后的尺寸(px)
     */
    public static int adjustSize(float size, Context context) {
        // The cast truncates without rounding: 100px divided by 1.5 is 66.67 and returns 66.
        return (int) (size / FontScaleHelper.getDensity(context));
    }
}
