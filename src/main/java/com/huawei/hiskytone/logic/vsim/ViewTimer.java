/*
 * Runs a one-shot countdown: startTimer posts message code 10 to a handler on the application's
 * main looper after the interval, and handleMessage turns that message into one onInterval
 * callback. Nothing reschedules the message after it fires, so repeated ticks need startTimer to
 * be called again. Starting is refused while the screen is off or the app is in the background,
 * and stopTimer cancels any pending tick.
 */
package com.huawei.hiskytone.logic.vsim;

import android.os.Message;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.hicloud.framework.extend.handler.IHandler;
import com.huawei.hicloud.framework.extend.handler.WeakReferenceHandler;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * 定时器
 */
public class ViewTimer implements IHandler {

    private WeakReferenceHandler handler =
            new WeakReferenceHandler(this, ContextUtils.getApplicationContext().getMainLooper());

    public interface IntervalListener {
        /**
         * 定时时间到达回调
         */
        void onInterval();
    }

    private IntervalListener listener;
    private long interval;

    /**
     * 指定间隔时长
     * @param interval 时长
     * @param listener 时间回调
     */
    public ViewTimer(long interval, IntervalListener listener) {
        this.interval = interval;
        this.listener = listener;
    }

    /**
     * 无参构造默认间隔1分钟
     */
    public ViewTimer() {
        // 1000 * 60 = 60 000 ms. No listener is set, so ticks only log until setIntervalListener
        // is called.
        this(1000 * 60, null);
    }

    public void setIntervalListener(IntervalListener listener) {
        this.listener = listener;
    }

    /**
     * 设置时长
     * @param interval 时长
     */
    public void setInterval(long interval) {
        // The interval is read only when the next message is sent, so a tick already pending keeps
        // its old delay.
        this.interval = interval;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10) {
            if (listener != null) {
                listener.onInterval();
            } else {
                Logger.info("ViewTimer", "restartTimer failed, Reason:intervalListener is null.");
            }
        }
    }

    /**
     * 启动定时器
     */
    public void startTimer() {
        // Clearing first keeps at most one tick pending. It also means a refused start still
        // cancels the previous timer.
        handler.removeMessages(10);
        if (!ScreenUtils.isScreenOn()) {
            Logger.info("ViewTimer", "startTimer failed,Reason:Screen off.");
            return;
        }
        // 后台不启动定时
        if (!SysUtils.isAppForeground()) {
            Logger.info("ViewTimer", "startTimer failed,Reason:App is in back.");
            return;
        }
        Logger.info("ViewTimer",
                "startTimer...and old timer exist:" + handler.hasMessages(10));
        sendDelayedMessage();
        Logger.info("ViewTimer", "startTimer");
    }

    void sendDelayedMessage() {
        handler.sendEmptyMessageDelayed(10, interval);
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        handler.removeMessages(10);
        Logger.info("ViewTimer", "stopTimer");
    }
}
