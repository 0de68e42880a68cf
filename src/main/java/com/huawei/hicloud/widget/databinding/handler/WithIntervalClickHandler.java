/*
 * A ClickHandler base that ignores clicks coming too soon after the last accepted one and forwards
 * the rest to onWithIntervalClick. Each instance checks either its own last-click time or a static
 * time shared by every global-mode instance. So in global mode, a click on one handler blocks all
 * global handlers for the interval. Both times start at 0, so the first click passes.
 */
package com.huawei.hicloud.widget.databinding.handler;

import android.view.View;

import com.huawei.hicloud.base.log.Logger;

public abstract class WithIntervalClickHandler<T> implements ClickHandler<T> {
    private static final String TAG = "WithIntervalClickHandler";
    /**
     * The no-argument constructor uses this interval in milliseconds.
     */
    public static final int MIN_CLICK_DELAY_TIME_DEFAULT = 500;

    // 上次操作时间
    private long mLastClickTime = 0;

    // 全局上次操作事件
    private static long globalLastClickTime = 0;

    // 是否全局限制重复点击间隔
    private boolean globalInterval = false;

    // 重复点击间隔
    private final long interval;

    public WithIntervalClickHandler(boolean globalInterval, long interval) {
        this.globalInterval = globalInterval;
        this.interval = interval;
    }

    /**
     * This constructor measures against the instance's own last-click time only.
     */
    public WithIntervalClickHandler(long interval) {
        this(false, interval);
    }

    public WithIntervalClickHandler() {
        this(MIN_CLICK_DELAY_TIME_DEFAULT);
    }

    private static void updateGlobalLastClickTime(long lastClickTime) {
        globalLastClickTime = lastClickTime;
    }

    @Override
    public void onClick(T items, View view) {
        long time;
        if (globalInterval) {
            time = globalLastClickTime;
        } else {
            time = mLastClickTime;
        }
        long nowTime = System.currentTimeMillis();
        // A click is accepted only when the gap is strictly greater than interval. With interval
        // 500 and a last click at 1000, a click at 1400 gives 400 and is dropped, while one at
        // 1600 passes. A dropped click does not update the time.
        if (Math.abs(nowTime - time) > interval) {
            if (globalInterval) {
                updateGlobalLastClickTime(nowTime);
            } else {
                mLastClickTime = nowTime;
            }
            onWithIntervalClick(items, view);
        } else {
            Logger.d(TAG, "You are click too fast!");
        }
    }

    public abstract void onWithIntervalClick(T items, View view);
}
