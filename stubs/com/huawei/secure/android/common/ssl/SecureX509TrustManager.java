/*
 * Stand-in for SecureX509TrustManager of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.ssl), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.ssl;

public class SecureX509TrustManager {
    public SecureX509TrustManager(java.io.InputStream a0, java.lang.String a1) {
    }
    public SecureX509TrustManager(android.content.Context a0) {
    }
    public SecureX509TrustManager() {
    }
    public void checkClientTrusted(java.security.cert.X509Certificate[] a0, java.lang.String a1) {
    }
    public void checkServerTrusted(java.security.cert.X509Certificate[] a0, java.lang.String a1) {
    }
    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
