/*
 * Stand-in for NSPClient of opengw (com.huawei.opengw.android), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.opengw.android;

public class NSPClient {
    public NSPClient(java.lang.String a0) {
    }
    public NSPClient() {
    }
    public java.lang.String call(java.lang.String a0, java.util.HashMap a1, int a2, int a3) {
        return null;
    }
    public void setApiUrl(java.lang.String a0) {
    }
}
