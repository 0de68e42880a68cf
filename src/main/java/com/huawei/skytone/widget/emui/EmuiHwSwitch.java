/*
 * Subclasses HwSwitch with no added behavior; each constructor passes its arguments unchanged to
 * the matching superclass constructor, so layouts can name this type.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.phone.hwswitch.widget.HwSwitch;

public class EmuiHwSwitch extends HwSwitch {
    public EmuiHwSwitch(Context context) {
        super(context);
    }

    public EmuiHwSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiHwSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
