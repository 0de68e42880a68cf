/*
 * Holds one account's time used and time left for the current day.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;

/**
 * 帐号当日消耗信息.
 *
 */
public class DayConsume implements INonObfuscateable {
    /**
     * 当日已用时长.
     */
    private int timeUsed;
    /**
     * 剩余时长，默认-1.
     */
    private int timeLeft = -1;

    public int getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    public int getTimeUsed() {
        return timeUsed;
    }

    public void setTimeUsed(int timeUsed) {
        this.timeUsed = timeUsed;
    }

    public int getAllTime() {
        // timeLeft defaults to -1, so if it was never set the total is one less than timeUsed; for
        // example, timeUsed 30 gives 29.
        return timeLeft + timeUsed;
    }

    @Override
    public String toString() {
        return "[ timeLeft: " + timeLeft + " timeUsed: " + timeUsed + " ]";
    }
}
