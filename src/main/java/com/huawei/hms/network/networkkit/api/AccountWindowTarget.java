/*
 * Launch arguments for the account window, with one flag stored under the bundle key fromEntrance
 * that is false unless set.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * Launch target of the account window (path "AccountWindowActivity"): tells the window whether the
 * entrance flow opened it (written from AccountWindowActivity, which reads it, and the launcher's
 * receiver table, which maps it to that activity).
 */
public class AccountWindowTarget {
    /**
     * Written and read by this class only, so the key just has to stay the same here.
     */
    @BundleKeyName("fromEntrance")
    private boolean fromEntrance;

    /**
     * @return true 由入口流程拉起
     */
    public boolean isFromEntrance() {
        return fromEntrance;
    }

    /**
     * @param fromEntrance true 由入口流程拉起
     * @return this
     */
    public AccountWindowTarget b(boolean fromEntrance) {
        // Returns this so it can be chained onto new AccountWindowTarget() while building the
        // launch.
        this.fromEntrance = fromEntrance;
        return this;
    }
}
