/*
 * Shows a short resource toast at most once per intervalMillis across all callers, keeping the
 * last time in a static AtomicLong.
 */
package com.huawei.hiskytone.widget.waterfall;

import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.concurrent.atomic.AtomicLong;

class ThrottledToast {
    private final static long intervalMillis = 1000L;
    private static final AtomicLong lastShownTime = new AtomicLong(0);

    /**
     * 显示不带参数的 Toast，但受节流控制
     * @param resId 字符串资源ID
     */
    static void showThrottled(final int resId) {
        // The first call only records the time and shows nothing.
        if (lastShownTime.get() <= 0) {
            lastShownTime.set(System.currentTimeMillis());
        } else {
            // abs lets a clock that was set backwards still count as elapsed time.
            if ((Math.abs((System.currentTimeMillis() - lastShownTime.get()))) > intervalMillis) {
                ToastUtils.showShortResToast(resId);
                lastShownTime.set(System.currentTimeMillis());
            }
        }
    }
}
