package com.huawei.android.vsim.model;

/**
 * 储存预装卡状态
 */

public class PreLoadStateInfo {
    /**
     * Write-only here; it is process-wide static state with no getter.
     */
    private static boolean preLoaded = false;

    public static void setPreLoaded(boolean preLoaded) {
        PreLoadStateInfo.preLoaded = preLoaded;
    }
}
