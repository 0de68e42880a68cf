/*
 * Adds no behaviour of its own: each constructor passes its arguments to the parent panel layout,
 * so all sliding logic comes from that class.
 */
package com.huawei.hiskytone.widget.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 连接页的上滑面板，行为同{@link com.huawei.skytone.widget.slidinguppanel.SlidingUpPanelLayout}
 *
 */
public class SlidingUpPanelLayout extends com.huawei.skytone.widget.slidinguppanel.SlidingUpPanelLayout {
    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
