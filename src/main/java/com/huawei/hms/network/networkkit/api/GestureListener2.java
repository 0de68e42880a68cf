package com.huawei.hms.network.networkkit.api;

import android.view.MotionEvent;

/**
 * Gesture callbacks. onTapEvent fires for taps, and effectiveEvent tells whether the tap counts as
 * a real one.
 */
public interface GestureListener2 {
    void onDown(MotionEvent e);

    void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    /**
     * Tap event callback.
     * Boolean value is the real tap state when true.
     *
     * @param e {@link MotionEvent}
     * @param  effectiveEvent real tap event.
     */
    void onTapEvent(MotionEvent e, boolean effectiveEvent);
}
