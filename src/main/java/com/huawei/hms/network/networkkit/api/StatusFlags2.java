/*
 * State, mode and result flags; several share a value, so 1 is STATE_ACTIVE, MODE_SINGLE and
 * MODE_ALT.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 状态标志
 *
 */
public interface StatusFlags2 {
    int STATE_IDLE = 0;
    int STATE_ACTIVE = 1;
    int STATE_DONE = 2;
    int MODE_SINGLE = 1;
    int MODE_MULTI = 2;
    int NO_RESULT = -1;
    int MODE_DEFAULT = 0;
    int MODE_ALT = 1;
}
