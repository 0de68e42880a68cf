/*
 * Stand-in for the HMS Core SDK class com.huawei.hms.api.ConnectionResult, outside code that no Maven registry serves: only
 * the members this app calls, written from its callers.
 */
package com.huawei.hms.api;

/**
 * Why a HuaweiApiClient failed to connect.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;

    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
