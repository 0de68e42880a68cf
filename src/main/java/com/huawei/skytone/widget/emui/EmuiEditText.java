/*
 * Edit text whose two setSelection overloads catch any Exception thrown by the super call and log
 * the view, the requested index or bounds and the message, instead of letting it reach the caller.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.uikit.phone.hwedittext.widget.HwEditText;

/**
 * 基于Emui Theme、UIkit拓展更多能力自定义
 * 捕获setSelection异常
 */
@SuppressWarnings("RestrictTo")
public class EmuiEditText extends HwEditText {

    private static final String TAG = "EmuiEditText";

    public EmuiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EmuiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiEditText(Context context) {
        super(context);
    }

    /**
     * An index outside the text, such as one past its length, ends in a log line rather than an
     * exception, and the caller gets no sign that the selection was not applied.
     */
    @Override
    public void setSelection(int start, int stop) {
        try {
            super.setSelection(start, stop);
        } catch (Exception e) {
            Logger2.error(TAG, "[EditText:]" + this + "  , setSelection(" + start + "," + stop + ") : catch exception =" + e.getMessage());
        }
    }

    @Override
    public void setSelection(int index) {
        try {
            super.setSelection(index);
        } catch (Exception e) {
            Logger2.error(TAG, "[EditText:]" + this + "  , setSelection(" + index + ") : catch exception =" + e.getMessage());
        }
    }
}
