/*
 * PorterDuffColorFilter fixed to SRC_ATOP mode, which tints the drawn pixels with the given color
 * while keeping their alpha.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.ColorInt;

/**
 * 颜色过滤器
 */
public class SrcAtopColorFilter extends PorterDuffColorFilter {

    /**
     * 构建色彩滤镜
     *
     * @param color 绘制的颜色
     */
    public SrcAtopColorFilter(@ColorInt int color) {
        super(color, PorterDuff.Mode.SRC_ATOP);
    }

}
