/*
 * Subclasses NestedScrollView with only the three standard view constructors, so it can be
 * inflated from layouts. It adds no behaviour of its own and scrolls exactly as its parent does.
 */
package com.huawei.hiskytone.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Nested scroll view of the app's layouts (the upload info page and the confirm info dialog);
 * scrolls its one child like {@link NestedScrollView}.
 */
public class SkytoneNestedScrollView extends NestedScrollView {

    public SkytoneNestedScrollView(Context context) {
        super(context);
    }

    /**
     * Used by layout inflation, which passes the XML attributes.
     */
    public SkytoneNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkytoneNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
