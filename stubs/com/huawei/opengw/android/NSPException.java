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
    public boolean getCode() {
        return false;
    }
    public Object retCode() {
        return null;
    }
}
