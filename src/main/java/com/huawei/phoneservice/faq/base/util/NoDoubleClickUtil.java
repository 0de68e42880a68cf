/*
 * Static, synchronized tap filter that remembers the id and time of the last tap. A tap counts as
 * a repeat only when the same id comes back within 500 ms.
 */
package com.huawei.phoneservice.faq.base.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops repeated taps on a view that come within a short interval.
 */
public final class NoDoubleClickUtil {
    private static final long MIN_CLICK_DELAY_TIME = 500L;

    private static long lastClickTime;

    private static int lastViewId = View.NO_ID;

    private NoDoubleClickUtil() {
    }

    /**
     * Whether this click repeats the last click on the same view within the interval
     *
     * @param view the clicked view
     * @return true: a double click, to be dropped
     */
    public static synchronized boolean isDoubleClick(View view) {
        long now = SystemClock.elapsedRealtime();
        int id = view == null ? View.NO_ID : view.getId();
        // Example: view 7 tapped at 1000 ms and again at 1400 ms is a repeat, but not at 1600 ms.
        // A null view and a view without an id both count as View.NO_ID.
        boolean isDouble = id == lastViewId && now - lastClickTime < MIN_CLICK_DELAY_TIME;
        // The time is stored even for a dropped tap, so taps every 400 ms on one view keep being
        // dropped.
        lastClickTime = now;
        lastViewId = id;
        return isDouble;
    }
}
