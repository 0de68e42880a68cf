/*
 * Subclasses put their click work in onNoRepeatClick, and the final onClick filters out fast
 * repeats using the monotonic elapsed-realtime clock.
 */
package com.huawei.feedskit.uibase;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops clicks coming within 500 ms of the last one it took.
 */
public abstract class NoRepeatClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500L;

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Dropped clicks leave lastClickTime unchanged. With taps at 1000, 1300 and 1600 ms, only
        // the first and last run, because 1600 - 1000 ≥ 500.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onNoRepeatClick(v);
    }

    public abstract void onNoRepeatClick(View v);
}
