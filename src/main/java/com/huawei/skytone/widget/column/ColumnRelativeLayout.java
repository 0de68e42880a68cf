/*
 * Subclasses the column-system relative layout with the three standard view constructors, so it
 * can be created in code or inflated from XML layouts.
 */
package com.huawei.skytone.widget.column;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout;

public class ColumnRelativeLayout extends HwColumnRelativeLayout {
    public ColumnRelativeLayout(Context context) {
        super(context);
    }

    public ColumnRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
