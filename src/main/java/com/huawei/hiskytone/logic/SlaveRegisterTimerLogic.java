/*
 * Tracks how long the registration status stays at 7 or 0 and marks the carrier network as weak
 * once that exceeds a timeout from the service params. The start time is persisted in
 * SkytoneSpManager, with -1 meaning none, so elapsed time carries over when the timer is rebuilt.
 * pushNotifyUI reacts to status changes, and pullNotifyUI resumes from the stored timestamp. The
 * CountDownTimer is created on the main looper; when it finishes it sets the flag, clears the
 * timestamp and pushes an UNKNOWN view status.
 */
package com.huawei.hiskytone.logic;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 归属网络注册超时时间提示逻辑
 */
public  final class SlaveRegisterTimerLogic {

    /**
     * The two-minute value is replaced in the constructor by loadMillisInFuture.
     */
    private int millisInFuture = 2 * 60 * 1000;

    private final static String TAG = "SlaveRegisterTimerLogic";

    private final static SlaveRegisterTimerLogic instance = new SlaveRegisterTimerLogic();

    private CountDownTimer countDownTimer;

    /**
     * 注册超时后置为 true, 表示运营商网络弱
     */
    private volatile boolean carrierNetWeak;

    /**
     * To is carrier net weak boolean.
     *
     * @return the boolean
     */
    public boolean isCarrierNetWeak() {
        return carrierNetWeak;
    }

    private SlaveRegisterTimerLogic() {
        loadMillisInFuture();
    }


    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static SlaveRegisterTimerLogic getInstance() {
        return instance;
    }


    /**
     * Push notify ui.
     *
     * @param status 新状态
     * @param tmp 旧状态
     */
    public void pushNotifyUI(int status, int tmp) {

        Logger.info(TAG, "pushSlaveRegisterNotifyUI start newStatus "
                        + status + " oldStatus " + tmp);
        // Any other status ends the wait: the timestamp, the timer and the weak flag are all
        // cleared.
        if (status != 7 && status != 0) {
            clearSlaveRegisterState();
            return;
        }
        // Already waiting in 7 or 0 means this is not a new entry, so the existing clock is
        // resumed rather than restarted.
        if (tmp  == 7 || tmp == 0) {
            checkCountDownTimer(1);
            return ;
        }
        // A fresh entry into 7 or 0 records a new start time and arms the full timeout; if a timer
        // already exists, the main-thread check in initCountDownTimer keeps it instead.
        long timestamp = System.currentTimeMillis();
        Logger.info(TAG, "save timestamp is timeMillis " + timestamp);
        SkytoneSpManager.setSlaveRegisterTimestamp(timestamp);
        initCountDownTimer(millisInFuture);
    }

    private void loadMillisInFuture() {
        ServiceParams mParams = ServiceGateway.get().getServiceParams2();
        // The server value is in seconds, so 90 becomes 90000 ms. A null params object, or a
        // result of zero or less (including an int overflow that goes negative), falls back to
        // 120000 ms.
        millisInFuture = mParams != null ? mParams.getSlaveRegisterOvertime() * 1000 : 120 * 1000;
        if (millisInFuture <= 0) {
            millisInFuture = 120 * 1000;
        }
    }

    private void checkCountDownTimer(final int reason) {
        Logger.info(TAG, "checkCountDownTimer reason " + reason
                + "  millisInFuture " + millisInFuture);
        // Once the network is marked weak, no timer is armed again until clearFlag resets the
        // flag.
        if (carrierNetWeak) {
            Logger.info(TAG, "checkCountDownTimer carrier net is weak.");
            return;
        }
        if (countDownTimer != null) {
            Logger.info(TAG, "countDownTimer has exist.");
            return;
        }
        long timeTimestamp = SkytoneSpManager.getSlaveRegisterTimestamp();
        long currentTimestamp = System.currentTimeMillis();
        Logger.info(TAG, "checkCountDownTimer timeTimestamp "
                + timeTimestamp + " currentTimestamp " + currentTimestamp);
        // No stored start time, so the clock starts now with the full timeout.
        if (timeTimestamp == -1) {
            SkytoneSpManager.setSlaveRegisterTimestamp(currentTimestamp);
            initCountDownTimer(millisInFuture);
            return;
        }
        // Example: with a 120000 ms timeout and a start 50000 ms ago, the timer is armed for 70000
        // ms; at 130000 ms elapsed, the network is marked weak at once, without a view-status
        // push.
        long interval = currentTimestamp - timeTimestamp;
        Logger.buildHeader(TAG, "checkCountDownTimer interval " + interval);
        if (interval >= millisInFuture) {
            carrierNetWeak = true;
            resetCountDownTimer();
            SkytoneSpManager.setSlaveRegisterTimestamp(-1);
        } else {
            initCountDownTimer(millisInFuture - interval);
        }
    }


    /**
     * Pull notify ui.
     */
    public void pullNotifyUI() {
        Logger.info(TAG, "pullSlaveRegisterNotifyUI start.");
        checkCountDownTimer(2);
    }

    private void initCountDownTimer(final long millisInFuture) {
        Logger.buildHeader(TAG, "initCountDownTimer. millisInFuture " + millisInFuture);
        // The timer is built and checked on the main looper, so a second post that passed the
        // caller-thread null check still finds the first timer here and returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (countDownTimer != null) {
                    Logger.buildHeader(TAG, "initCountDownTimer countDownTimer is not null.");
                    return;
                }
                // Ticks every second only for logging; the work happens in onFinish.
                countDownTimer = new CountDownTimer(millisInFuture,  1000) {
                    @Override
                    public void onTick(long l) {
                        Logger.info(TAG, "onTick l " + l);
                    }

                    @Override
                    public void onFinish() {
                        Logger.info(TAG, "initCountDownTimer onFinish.");
                        carrierNetWeak = true;
                        SkytoneSpManager.setSlaveRegisterTimestamp(-1);
                        CombinedTranslator.getInstance().notifyTaskViewStatus(ViewStatus.UNKNOWN);
                        resetCountDownTimer();
                    }
                };
                countDownTimer.start();
            }
        });
    }

    private void resetCountDownTimer() {
        Logger.info(TAG, "resetCountDownTimer.");
        if (countDownTimer == null) {
            return ;
        }
        countDownTimer.cancel();
        countDownTimer = null;
    }

    /**
     * Clear flag.
     */
    public void clearFlag() {
        Logger.buildHeader(TAG, "clearFlag.");
        // Clears only the flag; the stored timestamp and the timer are left as they are.
        carrierNetWeak = false;
    }

    private void clearSlaveRegisterState() {
        // The timestamp is cleared first, so a later pull or push starts a fresh clock.
        SkytoneSpManager.setSlaveRegisterTimestamp(-1);
        Logger.info(TAG, "clear SlaveRegister Timestamp.");
        resetCountDownTimer();
        clearFlag();
    }

}
