/*
 * Rate-limits toasts: the first call only records the time and shows nothing, and later calls show
 * the message only when more than 1000 ms have passed since the last recorded time, so with a
 * first call at 5000, a call at 5800 is suppressed and one at 6200 shows.
 */
package com.huawei.hiskytone.widget.waterfall;

import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.concurrent.atomic.AtomicLong;

class WaterfallTipToast {
    private static final AtomicLong lastToastTime = new AtomicLong(0);
    private static final long TIME_WAIT = 1000;

    static void showToast(int source) {
        if (lastToastTime.get() <= 0) {
            lastToastTime.set(System.currentTimeMillis());
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Math.abs also counts a clock that moved back by up to 1000 ms as inside the window.
        if (Math.abs(currentTime - lastToastTime.get()) <= TIME_WAIT) {
            return;
        }
        ToastUtils.show(source);
        lastToastTime.set(System.currentTimeMillis());
    }
}
