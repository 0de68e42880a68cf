/*
 * Bundles one account with that day's consumption and gift details. The three parts are set
 * independently, and any of them stays null until its setter is called.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import com.huawei.hiskytone.cloudwifi.servicelogic.account.BaseAccount;

/**
 * 帐号信息.
 *
 */
public class AccountResult {
    /**
     * 帐号信息.
     */
    private BaseAccount account;
    /**
     * 当日消费信息.
     */
    private DayConsume consume;
    /**
     * 当日赠送信息.
     */
    private DayPresent present;

    /**
     * The reference is stored exactly as passed in, with no check.
     */
    public void setAccount(BaseAccount account) {
        this.account = account;
    }

    public DayConsume getConsume() {
        return consume;
    }

    public void setConsume(DayConsume consume) {
        this.consume = consume;
    }

    public DayPresent getPresent() {
        return present;
    }

    public void setPresent(DayPresent present) {
        this.present = present;
    }
}
