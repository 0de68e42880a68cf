/*
 * Stand-in for HwOverScrollLayout of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwoverscrolllayout.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwoverscrolllayout.widget;

public class HwOverScrollLayout extends android.widget.FrameLayout {
    private boolean disallowInterceptTouchEvent;

    public HwOverScrollLayout(android.content.Context a0) {
        super(a0);
    }
    public HwOverScrollLayout(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwOverScrollLayout(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }

    /** Whether this layout may take touch events from its children. */
    public void setDisallowInterceptTouchEvent(boolean disallow) {
        this.disallowInterceptTouchEvent = disallow;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        return !disallowInterceptTouchEvent && super.onInterceptTouchEvent(ev);
    }
}
