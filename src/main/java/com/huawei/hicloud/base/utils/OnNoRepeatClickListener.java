package com.huawei.hicloud.base.utils;

import android.view.View;

import com.huawei.hicloud.log.Logger;

/**
 * no repeat click listener
 *
 */
public abstract class OnNoRepeatClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME_DEFAULT = 500;

    private static final String TAG = "OnNoRepeatClickListener";

    /**
     * Shared by every listener built with globalInterval true, so one such click blocks all of
     * them for the interval.
     */
    private static long globalLastClickTime = 0L;

    /**
     * flag of share global interval
     */
    private boolean globalInterval;

    /**
     * min delay time
     */
    private final long interval;

    /**
     * no global interval
     */
    private long mLastClickTime = 0L;

    /**
     * construct function with default interval
     */
    public OnNoRepeatClickListener() {
        this(MIN_CLICK_DELAY_TIME_DEFAULT);
    }

    /**
     * construct function with min interval
     * @param minInterval min interval
     */
    public OnNoRepeatClickListener(long minInterval) {
        this.interval = minInterval;
    }

    /**
     * construct function
     * @param minInterval min interval
     * @param globalInterval flag of share global interval
     */
    public OnNoRepeatClickListener(boolean globalInterval, long minInterval) {
        this(minInterval);
        this.globalInterval = globalInterval;
    }

    private static void updateGlobalLastClickTime(long curTime) {
        OnNoRepeatClickListener.globalLastClickTime = curTime;
    }

    /**
     * Math.abs means a clock moved backwards still needs the full interval to pass. The first
     * click always passes because the last time starts at 0. The timestamp updates only for
     * accepted clicks.
     */
    @Override
    public void onClick(View view) {
        long lastTime = mLastClickTime;
        if (globalInterval) {
            lastTime = globalLastClickTime;
        }
        long curTime = System.currentTimeMillis();
        long delta = Math.abs(curTime - lastTime);
        if (delta > interval) {
            if (globalInterval) {
                updateGlobalLastClickTime(curTime);
            } else {
                mLastClickTime = curTime;
            }
            onNoRepeatClick(view);
        } else {
            Logger.d(TAG, "You are click too fast!");
        }
    }

    /**
     * process click
     * @param view view
     */
    public abstract void onNoRepeatClick(View view);
}
