/*
 * Stand-in for IRemoteServiceCallback of EMUI framework ext com.huawei.android.* (com.huawei.android.hwpay.service), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.hwpay.service;

public class IRemoteServiceCallback {
    public static class Stub {
        public void startActivity(java.lang.String a0, java.lang.String a1, int a2, android.os.Bundle a3) {
        }
    }

}
