/*
 * Checked exception that carries an int error code with its message; toString renders both as
 * [errorCode:N message:M].
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 异常
 */
public class NetworkException3 extends Exception {
    private final int errorCode;

    public NetworkException3(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public NetworkException3(String message) {
        super(message);
        // Without an explicit code, the fixed value 100001 is used.
        this.errorCode = 100001;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "[errorCode:" + errorCode + " message:" + getMessage() + "]";
    }
}
