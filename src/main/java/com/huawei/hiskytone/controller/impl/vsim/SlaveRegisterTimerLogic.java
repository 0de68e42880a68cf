/*
 * Tracks how long the slave side has been registering, and sets a carrier-network-weak flag once
 * that time passes a timeout. The timeout is read from service params at construction, with 120
 * seconds as the fallback. pushSlaveRegisterNotifyUI handles state changes: leaving states 7 and 0
 * clears the saved timestamp, timer and flag; entering them from another state saves a fresh
 * timestamp and starts a full countdown; staying within them resumes from the saved timestamp, as
 * pullSlaveRegisterNotifyUI also does. The start time is kept in SkytoneSpManager, with -1 meaning
 * none, so remaining time is measured from that saved value. When the countdown ends it sets the
 * flag, clears the timestamp and pushes UNKNOWN as task view status through VSimController.
 */
package com.huawei.hiskytone.controller.impl.vsim;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * isim侧计时管理
 *
 */
public final class SlaveRegisterTimerLogic {

    private static final String LOG_TAG = "SlaveRegisterTimerLogic";
    private static final int REASON_PUSH = 1;
    private static final int REASON_PULL = 2;
    private static final SlaveRegisterTimerLogic INSTANCE = new SlaveRegisterTimerLogic();
    /**
     * Once true, checkCountDownTimer does nothing until clearFlag runs. It is volatile because the
     * timer's onFinish sets it on the main thread while callers may read it from other threads.
     */
    private volatile boolean carrierNetWeak;
    /**
     * Created and started only inside the main-thread runnable in startCountDown; null means no
     * countdown is running.
     */
    private CountDownTimer countDownTimer;
    /**
     * Timeout in milliseconds: 120000 unless the service params give a positive number of seconds.
     */
    private int timeoutMillis = 120 * 1000;

    /**
     * 构造函数
     */
    private SlaveRegisterTimerLogic() {
        initTimeoutFromServiceParams();
    }

    private void checkCountDownTimer(final int reason) {
        Logger2.info(LOG_TAG, "checkCountDownTimer reason " + reason + "  millisInFuture " + timeoutMillis);
        if (carrierNetWeak) {
            Logger2.info(LOG_TAG, "checkCountDownTimer carrier net is weak.");
            return;
        }
        if (countDownTimer != null) {
            Logger2.info(LOG_TAG, "countDownTimer has exist.");
            return;
        }

        final long timeStamp = SkytoneSpManager.getSlaveRegisterTimestamp();
        long currentMills = System.currentTimeMillis();
        Logger2.info(LOG_TAG, "checkCountDownTimer timeTimestamp " + timeStamp + " currentTimestamp " + currentMills);
        // -1 marks no saved timestamp; it is written by clearRegisterState, onFinish and the
        // timeout branch below.
        if (timeStamp == -1) {
            // 尚未记录时间戳，从当前时间开始计时
            SkytoneSpManager.setSlaveRegisterTimestamp(currentMills);
            startCountDown(timeoutMillis);
            return;
        }
        // Elapsed time since registering began; e.g. with timeout 120000 and a timestamp 30000 ms
        // old, 90000 ms are left for the countdown, while a timestamp 120000 ms old or more sets
        // the flag at once without starting one.
        long interval = currentMills - timeStamp;
        Logger2.debug(LOG_TAG, "checkCountDownTimer interval " + interval);
        if (interval >= timeoutMillis) {
            carrierNetWeak = true;
            resetCountDownTimer();
            SkytoneSpManager.setSlaveRegisterTimestamp(-1);
            return;
        }
        startCountDown(timeoutMillis - interval);
    }

    /**
     * UI获取实例
     *
     * @return 单例
     */
    public static SlaveRegisterTimerLogic getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化计时器
     *
     * @param millisInFuture 总时长 单位 毫秒
     */
    private void startCountDown(final long millisInFuture) {
        Logger2.debug(LOG_TAG, "initCountDownTimer. millisInFuture " + millisInFuture);
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted to the main looper, and the null check inside runs there, so two posts queued
        // before either runs still create only one timer.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (countDownTimer != null) {
                    Logger2.debug(LOG_TAG, "initCountDownTimer countDownTimer is not null.");
                    return;
                }
                // Ticks each second only for logging; the work is done in onFinish.
                countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                    @Override
                    public void onTick(long l) {
                        Logger2.info(LOG_TAG, "onTick l " + l);
                    }

                    @Override
                    public void onFinish() {
                        Logger2.info(LOG_TAG, "initCountDownTimer onFinish.");
                        carrierNetWeak = true;
                        SkytoneSpManager.setSlaveRegisterTimestamp(-1);
                        // Calls into VSimController, which stores UNKNOWN as task status and
                        // notifies the translator with the recomputed status.
                        VSimController.getInstance().notifyTaskViewStatus(ViewStatus.UNKNOWN);
                        // Drops the finished timer so a later check can start a new one once
                        // clearFlag has reset the flag.
                        resetCountDownTimer();
                    }
                };
                countDownTimer.start();
            }
        });
    }

    /**
     * 清空注册缓存数据
     */
    private void clearRegisterState() {
        // Undoes all registration tracking: the saved timestamp, any running timer and the weak
        // flag.
        SkytoneSpManager.setSlaveRegisterTimestamp(-1);
        Logger2.info(LOG_TAG, "clear SlaveRegister Timestamp.");
        resetCountDownTimer();
        clearFlag();
    }

    /**
     * 重置timer
     */
    private void resetCountDownTimer() {
        Logger2.info(LOG_TAG, "resetCountDownTimer.");
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
        countDownTimer = null;
    }

    private void initTimeoutFromServiceParams() {
        // A null result keeps the 120-second default.
        ServiceParams serviceParams = ServiceGateway.get().queryServiceParams(true);
        if (serviceParams == null) {
            return;
        }
        // Service params give seconds; e.g. 90 becomes 90000 ms, and zero or a negative value
        // falls back to 120000.
        timeoutMillis = serviceParams.getSlaveRegisterOvertime() * 1000;
        if (timeoutMillis <= 0) {
            timeoutMillis = 120 * 1000;
        }
    }

    /**
     * 重置标志位
     */
    public void clearFlag() {
        Logger2.debug(LOG_TAG, "clearFlag.");
        carrierNetWeak = false;
    }

    /**
     * 获取载网状态
     *
     * @return 载网是否较弱
     */
    public boolean isCarrierNetWeak() {
        return carrierNetWeak;
    }

    /**
     * 协同调UI方法补偿触发
     */
    public void pullSlaveRegisterNotifyUI() {
        Logger2.info(LOG_TAG, "pullSlaveRegisterNotifyUI start.");
        checkCountDownTimer(REASON_PULL);
    }

    /**
     * 协同回调状态推送触发
     *
     * @param newState vsim新状态
     * @param oldState vsim旧状态
     */
    public void pushSlaveRegisterNotifyUI(int newState, int oldState) {
        Logger2.info(LOG_TAG, "pushSlaveRegisterNotifyUI start newStatus " + newState + " oldStatus " + oldState);
        // Any new state other than 7 or 0 ends tracking; e.g. push(3, 7) clears the timestamp,
        // timer and flag.
        if (newState != 7
            && newState != 0) {
            clearRegisterState();
            return;
        }
        // Entering 7 or 0 from another state restarts from now and overwrites any saved timestamp,
        // without consulting carrierNetWeak. Moving between 7 and 0, or repeating one, resumes
        // through checkCountDownTimer.
        if (oldState != 7 && oldState != 0) {
            long timeMillis = System.currentTimeMillis();
            Logger2.info(LOG_TAG, "save timestamp is timeMillis " + timeMillis);
            SkytoneSpManager.setSlaveRegisterTimestamp(timeMillis);
            startCountDown(timeoutMillis);
            return;
        }
        checkCountDownTimer(REASON_PUSH);
    }
}
