/*
 * Subclasses the column-system linear layout with the three standard view constructors, so it can
 * be created in code or inflated from XML layouts.
 */
package com.huawei.skytone.widget.column;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;

public class ColumnLinearLayout extends HwColumnLinearLayout {
    public ColumnLinearLayout(Context context) {
        super(context);
    }

    public ColumnLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
