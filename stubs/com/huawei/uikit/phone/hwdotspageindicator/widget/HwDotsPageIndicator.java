/*
 * Stand-in for HwDotsPageIndicator of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwdotspageindicator.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwdotspageindicator.widget;

/**
 * Draws no dots and calls neither listener here, unlike UIKit; it only turns the pager on a timer.
 */
public class HwDotsPageIndicator extends android.view.View {
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    private com.huawei.uikit.phone.hwviewpager.widget.HwViewPager viewPager;
    private int autoPlayInterval;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
                return;
            }
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getCount());
            handler.postDelayed(this, autoPlayInterval);
        }
    };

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

    private boolean gestureEnable;
    private OnIndicatorClickListener clickListener;
    private com.huawei.uikit.hwdotspageindicator.widget.HwDotsPageIndicatorInteractor.OnGestureListener gestureListener;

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

    /** Follows the pages of this pager. */
    public void setViewPager(com.huawei.uikit.phone.hwviewpager.widget.HwViewPager pager) {
        this.viewPager = pager;
        invalidate();
    }

    /** Turns the pager to its next page every interval milliseconds. */
    public void startAutoPlay(int interval) {
        stopAutoPlay();
        autoPlayInterval = interval;
        handler.postDelayed(autoPlay, interval);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlay);
    }
}
