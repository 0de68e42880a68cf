/*
 * Converts dp to pixels using the system display density.
 */
package com.huawei.feedskit.utils;

import android.content.res.Resources;

/**
 * 屏幕密度换算
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    /**
     * dp 转 px（四舍五入）
     *
     * @param dp dp 值
     * @return px 值
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds positive results: 1.5 dp at density 3 is 4.5, which
        // becomes 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
