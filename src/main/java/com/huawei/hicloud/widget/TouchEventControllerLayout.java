/*
 * LinearLayout that can be switched to take every touch gesture itself instead of passing it to
 * its children. While the flag is set, onInterceptTouchEvent returns true, so children get no
 * further events of that stream and this layout's own onTouchEvent receives them. When the flag is
 * off, the default LinearLayout decision applies.
 */
package com.huawei.hicloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 可控制 TouchEvent 是否进一步向子控件分发的控件
 */
public class TouchEventControllerLayout extends LinearLayout {
    /**
     * Off by default, so the layout acts as a plain LinearLayout until the setter is called.
     */
    private boolean mShouldInterceptTouchEvent = false;

    public TouchEventControllerLayout(Context context) {
        super(context);
    }

    public TouchEventControllerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchEventControllerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mShouldInterceptTouchEvent) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setShouldInterceptTouchEvent(boolean shouldInterceptTouchEvent) {
        mShouldInterceptTouchEvent = shouldInterceptTouchEvent;
    }

    /**
     * Static form of the setter; layout must not be null, since it is dereferenced directly.
     */
    public static void shouldInterceptTouchEvent(TouchEventControllerLayout layout, boolean shouldInterceptTouchEvent) {
        layout.setShouldInterceptTouchEvent(shouldInterceptTouchEvent);
    }
}
