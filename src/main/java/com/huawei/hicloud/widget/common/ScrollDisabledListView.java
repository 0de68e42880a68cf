/*
 * A ListView that measures itself tall enough to lay out every row, so it shows all items at full
 * height instead of scrolling inside a limited viewport.
 */
package com.huawei.hicloud.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollDisabledListView extends ListView {
    // largest size a measure spec can carry, so all items get laid out
    private static final int EXPIRE_LONG = Integer.MAX_VALUE >> 2;

    public ScrollDisabledListView(Context context) {
        super(context);
    }

    public ScrollDisabledListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size makes ListView sum its rows' heights, so the measured height is
        // the full content height.
        int exactMeasureSpec = MeasureSpec.makeMeasureSpec(EXPIRE_LONG, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, exactMeasureSpec);
    }
}
