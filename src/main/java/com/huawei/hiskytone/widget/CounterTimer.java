/*
 * Counts ticks of an Android countdown and, on each tick, pushes the count through
 * TimeCalculateUtils (with 59940 as the second argument) into a TimeCounterView and its listener.
 * On finish it shows and reports initialCount instead.
 */
package com.huawei.hiskytone.widget;

import android.os.CountDownTimer;

import com.huawei.skytone.framework.utils.TimeCalculateUtils;

class CounterTimer extends CountDownTimer {
    /**
     * counterView must be assigned before the timer starts, since both callbacks dereference it
     * without a check.
     */
    TimeCounterView counterView;
    int initialCount;
    private int ticks;

    protected CounterTimer() {
        super(0, 0);
    }

    @Override
    public void onTick(long l) {
        ticks += 1;
        long minute = TimeCalculateUtils.minutesCapped(ticks, 59940L);
        long second = TimeCalculateUtils.secondsPart(ticks, 59940L);
        counterView.updateCountText(minute, second);
        if (counterView.counterListener != null) {
            counterView.counterListener.onCountChanged(ticks);
        }
    }

    @Override
    public void onFinish() {
        // Resetting ticks to 0 means a later run counts up from one again.
        ticks = 0;
        long minute = TimeCalculateUtils.minutesCapped(initialCount, 59940L);
        long second = TimeCalculateUtils.secondsPart(initialCount, 59940L);
        counterView.updateCountText(minute, second);
        if (counterView.counterListener != null) {
            counterView.counterListener.onCountChanged(initialCount);
        }
    }
}
