/*
 * Subclass of the UIkit dots page indicator that adds no behaviour of its own; each of the three
 * constructors passes its arguments straight to the matching super constructor.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.huawei.uikit.phone.hwdotspageindicator.widget.HwDotsPageIndicator;

@SuppressWarnings("RestrictTo")
public class EmuiDotsPageIndicator extends HwDotsPageIndicator {
    public EmuiDotsPageIndicator(@NonNull Context context) {
        super(context);
    }

    public EmuiDotsPageIndicator(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiDotsPageIndicator(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
