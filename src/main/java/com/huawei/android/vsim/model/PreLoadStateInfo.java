package com.huawei.android.vsim.model;

/**
 * 储存预装卡状态
 */

public class PreLoadStateInfo {
    /**
     * Process-wide static state: the renewal flag of the last VSim state change.
     */
    private static boolean preLoaded = false;

    public static void setPreLoaded(boolean preLoaded) {
        PreLoadStateInfo.preLoaded = preLoaded;
    }

    /**
     * 预装卡是否为续费
     *
     * @return the renewal flag set with setPreLoaded
     */
    public static boolean isRenewal() {
        return preLoaded;
    }
}
