/*
 * Stand-in for NSPException of opengw (com.huawei.opengw.android), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.opengw.android;

public class NSPException extends java.lang.Exception {
    public NSPException() {
        super();
    }
    public NSPException(java.lang.String a0) {
        super(a0);
    }
    public NSPException(java.lang.String a0, java.lang.Throwable a1) {
        super(a0, a1);
    }
    private int code;

    /** An error of the gateway with its code (2: service unavailable, 6/102: access token invalid). */
    public NSPException(int code, java.lang.String message) {
        super(message);
        this.code = code;
    }
    public int getCode() {
        return code;
    }
    public int retCode() {
        return code;
    }
}
