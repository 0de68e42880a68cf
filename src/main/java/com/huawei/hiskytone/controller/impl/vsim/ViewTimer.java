/*
 * Runs a timer that posts one message after a set delay and, when it arrives, calls the current
 * IntervalListener. The default delay is one minute. startTimer clears any pending tick and then
 * schedules a new one only if the screen is on and the app is in the foreground. startTimerNoLimit
 * skips those checks, and stopTimer only clears. Each start queues a single tick, so repeated
 * ticks need a start call after every interval.
 */
package com.huawei.hiskytone.controller.impl.vsim;

import android.os.Message;
import com.huawei.hms.network.networkkit.api.MessageHandler;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.hms.network.networkkit.api.WeakMessageHandler;

/**
 * ViewTimer
 *
 */
public class ViewTimer implements MessageHandler {
    private static final String TAG = "ViewTimer";

    private static final int MSG_TIMER = 10;

    /**
     * Messages go to the main looper of the application context, so processMessage and the
     * listener callback run on the main thread. The application context must be available when a
     * ViewTimer is constructed.
     */
    private final WeakMessageHandler handler = new WeakMessageHandler(this,
            ApplicationContextHolder.getContext().getMainLooper());

    /**
     * Delay in milliseconds for the next scheduled message. Changing it does not move a message
     * that is already queued.
     */
    private long interval;

    private IntervalListener listener;

    private static final long DEFAULT_INTERVAL = 60 * 1000L;

    /**
     * 自定义interval listener
     */
    public interface IntervalListener {

        /**
         * onInterval
         */
        void onInterval();
    }

    /**
     * 构造
     */
    public ViewTimer() {
        this(DEFAULT_INTERVAL, null);
    }

    /**
     * 构造
     *
     * @param listener IntervalListener
     */
    public ViewTimer(IntervalListener listener) {
        this(DEFAULT_INTERVAL, listener);
    }

    /**
     * Constructor
     *
     * @param interval time interval
     * @param listener interval listener
     */
    public ViewTimer(long interval, IntervalListener listener) {
        this.interval = interval;
        this.listener = listener;
    }

    /**
     * scheduleNext
     */
    void scheduleNext() {
        // Queues a single MSG_TIMER. processMessage does not queue another, so a repeating timer
        // needs this or a start method called again after each tick.
        handler.sendEmptyMessageDelayed(MSG_TIMER, interval);
    }

    /**
     * setIntervalListener
     *
     * @param listener IntervalListener
     */
    public void setIntervalListener(IntervalListener listener) {
        this.listener = listener;
    }

    /**
     * setInterval
     *
     * @param interval long
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * startTimer only when the screen is on and the app is in foreground
     */
    public void startTimer() {
        // Any pending tick is removed first, so a call that fails the checks below leaves the
        // timer stopped rather than running on the old schedule.
        handler.removeMessages(MSG_TIMER);
        if (!ScreenUtils.isScreenOn()) {
            Logger2.info(TAG, "startTimer failed,Reason:Screen off.");
            return;
        }
        if (!SysUtils.isAppForeground()) {
            Logger2.info(TAG, "startTimer failed,Reason:App is in back.");
            return;
        }
        Logger2.info(TAG, "startTimer...and old timer exist:" + handler.hasMessages(
                MSG_TIMER));
        scheduleNext();
        Logger2.info(TAG, "startTimer");
    }

    /**
     * startTimerNoLimit
     */
    public void startTimerNoLimit() {
        // Same as startTimer but without the screen and foreground checks, so the tick is
        // scheduled in any app state.
        handler.removeMessages(MSG_TIMER);
        Logger2.info(TAG, "startTimerNolimit...and old timer exist:" + handler.hasMessages(
                MSG_TIMER));
        scheduleNext();
        Logger2.info(TAG, "startTimerNolimit");
    }

    /**
     * stopTimer
     */
    public void stopTimer() {
        handler.removeMessages(MSG_TIMER);
        Logger2.info(TAG, "stopTimer");
    }

    @Override
    public void processMessage(Message msg) {
        // 处理定时事件
        if (msg.what != MSG_TIMER) {
            return;
        }
        // Read once into a local so a concurrent setIntervalListener(null) cannot clear it between
        // the null check and the call.
        IntervalListener intervalListener = listener;
        if (intervalListener != null) {
            intervalListener.onInterval();
        } else {
            Logger2.info(TAG, "restartTimer failed, Reason:intervalListener is null.");
        }
    }
}
