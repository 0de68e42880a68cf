/*
 * Stand-in for ErrorStatus of Huawei ID SDK (com.huawei.hwid.core.helper.handler), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwid.core.helper.handler;

public class ErrorStatus {
    private int errorCode;
    private java.lang.String errorReason;

    public ErrorStatus() {
    }
    public ErrorStatus(int errorCode, java.lang.String errorReason) {
        this.errorCode = errorCode;
        this.errorReason = errorReason;
    }
    public int getErrorCode() {
        return errorCode;
    }
    public java.lang.String getErrorReason() {
        return errorReason;
    }
}
