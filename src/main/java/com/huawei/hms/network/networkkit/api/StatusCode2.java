package com.huawei.hms.network.networkkit.api;

/**
 * Transfer states
 *
 */
public interface StatusCode2 {
    /**
     * Idle state
     */
    int STATE_IDLE = 0;

    /**
     * Loading state
     */
    int STATE_LOADING = 1;

    /**
     * Success state
     */
    int STATE_SUCCESS = 2;

    /**
     * failure state
     */
    int STATE_FAILED = 3;
}
