/*
 * Stand-in for HwDotsPageIndicator of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwdotspageindicator.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwdotspageindicator.widget;

public class HwDotsPageIndicator extends android.view.View {
    public HwDotsPageIndicator(android.content.Context a0) {
        super(a0);
    }
    public HwDotsPageIndicator(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwDotsPageIndicator(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }

    /**
     * Listener of a click on the indicator: the current position and the position clicked.
     */
    public interface OnIndicatorClickListener {
        void onClick(int currentPosition, int targetPosition);
    }

    private Object viewPager;
    private boolean gestureEnable;
    private OnIndicatorClickListener clickListener;
    private com.huawei.uikit.hwdotspageindicator.widget.HwDotsPageIndicatorInteractor.OnGestureListener gestureListener;

    /**
     * Binds the indicator to the pager whose pages it shows.
     */
    public void setViewPager(Object pager) {
        viewPager = pager;
        invalidate();
    }
    public void setGestureEnable(boolean enable) {
        gestureEnable = enable;
    }
    public void setOnIndicatorClickListener(OnIndicatorClickListener listener) {
        clickListener = listener;
    }
    public void setOnIndicatorGestureListener(
        com.huawei.uikit.hwdotspageindicator.widget.HwDotsPageIndicatorInteractor.OnGestureListener listener) {
        gestureListener = listener;
    }
}
