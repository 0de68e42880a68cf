/*
 * Text view used as a button that adjusts its line handling once, at construction.
 */
package com.huawei.support.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import huawei.widget.HwTextView;

public class HwButton extends HwTextView {
    public HwButton(Context context) {
        this(context, null);
    }

    public HwButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only below API 21, and only when max lines is exactly one, does it switch to single-line
        // mode; in every other case the inherited settings stand.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) && (getMaxLines() == 1)) {
            setSingleLine();
        }
    }
}
