/*
 * A HwSeekBar that the forbidDrag layout attribute can make read-only. The flag is read once
 * during construction. When it is set, touch events are consumed without moving the thumb, and
 * change listeners are refused.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.uikit.phone.hwseekbar.widget.HwSeekBar;

public class EmuiSeekBar extends HwSeekBar {
    private static final String TAG = "EmuiSeekBar";

    /**
     * False unless the layout sets it; nothing here changes it after construction.
     */
    private boolean forbidDrag;

    public EmuiSeekBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public EmuiSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public EmuiSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The single-argument constructor passes null attrs, so seek bars built in code keep
        // forbidDrag false.
        if (attrs == null || context == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs,
                com.huawei.skytone.widget.seekbar.R.styleable.EmuiSeekBar);
        if (array == null) {
            return;
        }
        forbidDrag = array.getBoolean(com.huawei.skytone.widget.seekbar.R.styleable.EmuiSeekBar_forbidDrag, false);
        Logger2.info(TAG, "init mForbidDrag " + forbidDrag);
        array.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (forbidDrag) {
            // Returning true claims the gesture as handled while skipping the superclass handler
            // that would move the thumb.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        if (forbidDrag) {
            // A listener passed while dragging is forbidden is dropped, not stored.
            return;
        }
        super.setOnSeekBarChangeListener(listener);
    }
}
