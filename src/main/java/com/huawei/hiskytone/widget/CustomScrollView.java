/*
 * ScrollView that clamps negative vertical over-scroll offsets to zero before passing them to the
 * parent, so content is not pulled past its top edge.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Example: a scrollY of -40 reaches the parent as 0, while 300 passes through unchanged.
        scrollY = (scrollY < 0) ? 0 : scrollY;
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
