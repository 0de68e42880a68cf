/*
 * An edit text that moves the caret to the end whenever the selection collapses to one point, so
 * taps inside the text still leave the cursor at the end.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 光标总是设置在输入框末尾
 */
public class LastInputEditText extends EmuiEditText {
    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int start, int end) {
        super.onSelectionChanged(start, end);
        // Range selections, where start differs from end, are left unchanged.
        if (start == end && getText() != null) {
            setSelection(getText().length());
        }
    }
}
