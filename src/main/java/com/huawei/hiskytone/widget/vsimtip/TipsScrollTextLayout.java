/*
 * FrameLayout whose measure pass first runs the normal frame measurement, then measures its first
 * child again through measureChild with the incoming specs, and keeps the dimensions the first
 * pass set for itself.
 */
package com.huawei.hiskytone.widget.vsimtip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * TipsScrollTextLayout.
 *
 */

public class TipsScrollTextLayout extends FrameLayout {

    /**
     * TipsScrollTextLayout's CONSTRUCTOR.
     *
     * @param p_context   :Context
     * @param p_attribute :AttributeSet
     */
    public TipsScrollTextLayout(Context p_context, AttributeSet p_attribute) {
        super(p_context, p_attribute);
    }

    /**
     * TipsScrollTextLayout's onMeasure.
     *
     * @param p_widthMeasureSpec  :int
     * @param p_heightMeasureSpec :int
     */
    @Override
    protected void onMeasure(int p_widthMeasureSpec, int p_heightMeasureSpec) {
        super.onMeasure(p_widthMeasureSpec, p_heightMeasureSpec);
        // At least one child is expected here; that child's final size comes from this second
        // measurement.
        measureChild(getChildAt(0), p_widthMeasureSpec, p_heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }
}
