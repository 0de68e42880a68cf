/*
 * Subclass of the UIkit radio button with no added behaviour; each of the three constructors hands
 * its arguments directly to the matching super constructor.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.phone.hwradiobutton.widget.HwRadioButton;

@SuppressWarnings("RestrictTo")
public class EmuiHwRadioButton extends HwRadioButton {
    public EmuiHwRadioButton(Context context) {
        super(context);
    }

    public EmuiHwRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiHwRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
