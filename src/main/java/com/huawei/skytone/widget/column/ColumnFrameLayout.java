/*
 * Subclasses the column-system frame layout with the three standard view constructors, so it can
 * be created in code or inflated from XML.
 */
package com.huawei.skytone.widget.column;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.hwcolumnlayout.widget.HwColumnFrameLayout;

public class ColumnFrameLayout extends HwColumnFrameLayout {
    public ColumnFrameLayout(Context context) {
        super(context);
    }

    public ColumnFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
