/*
 * Subclasses HwProgressBar with no added behavior; each of the three constructors passes its
 * arguments straight to the matching superclass constructor, so layouts can name this type.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

public class EmuiProgressBar extends HwProgressBar {
    private static final String TAG = "EmuiProgressBar";

    public EmuiProgressBar(Context context) {
        super(context);
    }

    public EmuiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
