/*
 * Stand-in for PayTask of Alipay (com.alipay.sdk.app), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.alipay.sdk.app;

public class PayTask {
    public PayTask(android.app.Activity a0) {
    }
    public PayTask() {
    }
    public java.lang.String getVersion() {
        return null;
    }
    public java.lang.String pay(java.lang.String a0, boolean a1) {
        return null;
    }
}
