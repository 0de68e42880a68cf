/*
 * Subclasses HwOverScrollLayout with no added behavior; each constructor passes its arguments
 * straight to the matching superclass constructor, so layouts can reference this type.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.phone.hwoverscrolllayout.widget.HwOverScrollLayout;

public class EmuiOverScrollLayout extends HwOverScrollLayout {
    public EmuiOverScrollLayout(Context context) {
        super(context);
    }

    public EmuiOverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiOverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
