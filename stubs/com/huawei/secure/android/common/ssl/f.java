/*
 * Stand-in for f of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.ssl), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.ssl;

public class f {
    public f(javax.net.ssl.X509TrustManager a0) {
    }
    public f(Object a0) {
    }
    public f() {
    }
    public static Object a(android.content.Context a0) {
        return null;
    }
}
