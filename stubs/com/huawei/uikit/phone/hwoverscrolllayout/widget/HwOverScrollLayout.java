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

    /**
     * These fields are stored but never read: this stub adds no over-scroll or over-fling effect,
     * unlike UIKit, which bounces the body child's edges.
     */
    private android.view.View bodyChild;
    private boolean topOverScrollEnable = true;
    private boolean topOverFlingEnable = true;

    /**
     * Sets the scrolling child whose edges the layout over-scrolls.
     */
    public void setBodyChild(android.view.View child) {
        bodyChild = child;
    }
    public void setTopOverScrollEnable(boolean enable) {
        topOverScrollEnable = enable;
    }
    public void setTopOverFlingEnable(boolean enable) {
        topOverFlingEnable = enable;
    }

    /**
     * With true the layout keeps its parent from intercepting touch events and leaves them to the
     * body child.
     */
    public void setDisallowInterceptTouchEvent(boolean disallow) {
        disallowInterceptTouchEvent = disallow;
    }
    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        if (disallowInterceptTouchEvent) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
