/*
 * Edit text that moves the caret to the end of the text whenever the selection collapses to a
 * single point. A selected range is left as it is, so range selection still works.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.skytone.widget.emui.EmuiEditText;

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
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if ((selStart == selEnd) && (getText() != null)) {
            setSelection(getText().length());
        }
    }
}
