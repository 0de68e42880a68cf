/*
 * A ListView meant for a scrolling parent. It measures to the full height of its rows, and its
 * horizontal padding is the padding it was created with plus an inset that can change later.
 */
package com.huawei.phoneservice.faq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list inside a scrolling parent: it measures all its rows, and FaqAutoConfigLinearLayout
 * insets it through setInsetPaddingStart/End, added to the padding it was created with.
 */
public class FaqInScrollListView extends ListView {
    /**
     * Captured once in the constructor, so repeated inset calls replace the inset instead of
     * adding up.
     */
    private final int originalPaddingStart;

    private final int originalPaddingEnd;

    private int insetPaddingStart;

    private int insetPaddingEnd;

    public FaqInScrollListView(Context context) {
        this(context, null);
    }

    public FaqInScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        originalPaddingStart = getPaddingStart();
        originalPaddingEnd = getPaddingEnd();
    }

    public void setInsetPaddingStart(int insetStart) {
        insetPaddingStart = insetStart;
        applyInsetPadding();
    }

    public void setInsetPaddingEnd(int insetEnd) {
        insetPaddingEnd = insetEnd;
        applyInsetPadding();
    }

    /**
     * Example: original start padding 16 plus inset 8 gives 24, and a later inset of 0 restores
     * 16; top and bottom padding are kept.
     */
    private void applyInsetPadding() {
        setPaddingRelative(originalPaddingStart + insetPaddingStart, getPaddingTop(),
                originalPaddingEnd + insetPaddingEnd, getPaddingBottom());
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a measure
     * spec; with AT_MOST the list measures every row.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The scrolling parent scrolls; the list takes the height of all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
