/*
 * Debounces clicks app-wide with one shared timestamp: a click within 500 ms of the last accepted
 * click is reported as fast.
 */
package com.huawei.hiskytone.utils;

import android.os.SystemClock;

/**
 * 防重复点击：两次点击间隔过短时视为快速点击
 */
public final class ClickUtils {
    /**
     * 两次有效点击的最小间隔（毫秒）
     */
    private static final long MIN_CLICK_INTERVAL = 500L;

    private static long lastClickTime = 0L;

    private ClickUtils() {
    }

    /**
     * 是否快速点击；不是快速点击时记下本次点击时间
     *
     * @return true 距上次有效点击不足间隔
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // 0 means no click yet. A fast click does not move lastClickTime, so clicks at 1000, 1300
        // and 1600 give false, true, false.
        if (lastClickTime != 0L && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
