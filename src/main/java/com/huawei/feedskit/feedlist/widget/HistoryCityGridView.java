/*
 * Grid view that ignores the height limit its parent passes to measurement and sizes itself to the
 * full height of all its rows.
 */
package com.huawei.feedskit.feedlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class HistoryCityGridView extends GridView {
    public HistoryCityGridView(Context context) {
        super(context);
    }

    public HistoryCityGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryCityGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The size is Integer.MAX_VALUE / 4 because a MeasureSpec keeps its mode in the top two bits,
     * which leaves only 30 bits for the size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a very large height limit so that every row is laid out.
        heightMeasureSpec =
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE / 4, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
