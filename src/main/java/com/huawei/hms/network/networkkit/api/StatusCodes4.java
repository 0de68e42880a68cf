/*
 * Integer state codes 1 to 4, plus -1 for an unknown state.
 */
package com.huawei.hms.network.networkkit.api;

public interface StatusCodes4 {
    int STATE_FOURTH = 4;

    int STATE_FIRST = 1;

    int STATE_THIRD = 3;

    int STATE_SECOND = 2;

    int STATE_UNKNOWN = -1;
}
