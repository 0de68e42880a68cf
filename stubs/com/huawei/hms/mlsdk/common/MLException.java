/*
 * Stand-in for MLException of the HMS ML Kit SDK (com.huawei.hms.mlsdk.common), outside code that
 * no Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.common;

public class MLException extends Exception {
    private final int errCode;

    public MLException(String message, int errCode) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
