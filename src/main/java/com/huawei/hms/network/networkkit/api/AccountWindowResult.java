/*
 * Result carried back from the account window, with its one int stored under the bundle key
 * resultCode. Since an int starts at 0, a result whose code was never set reads as the success
 * code.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * Result the account window hands back to the page that opened it: 0 when the account login
 * went through (written from AccountWindowViewModel, which sets it, and OrderConfirmActivity,
 * which reads it).
 */
public class AccountWindowResult {
    /**
     * Written and read by this class only, so the key just has to stay the same here.
     */
    @BundleKeyName("resultCode")
    private int resultCode;

    /**
     * @return 登录结果，0 为成功
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * @param resultCode 登录结果，0 为成功
     * @return this
     */
    public AccountWindowResult setResultCode(int resultCode) {
        // Returns this so the call can be chained onto a new instance.
        this.resultCode = resultCode;
        return this;
    }
}
