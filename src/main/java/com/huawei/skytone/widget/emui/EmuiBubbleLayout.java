/*
 * A thin subclass of HwBubbleLayout whose three constructors pass their arguments straight to the
 * matching superclass constructors and add no behavior of their own.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.huawei.uikit.phone.hwbubblelayout.widget.HwBubbleLayout;

public class EmuiBubbleLayout extends HwBubbleLayout {

    public EmuiBubbleLayout(@NonNull Context context) {
        super(context);
    }

    public EmuiBubbleLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiBubbleLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
