/*
 * Stand-in for k of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.ssl), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.ssl;

public class k {
    public static void a(android.webkit.SslErrorHandler a0, android.net.http.SslError a1, android.content.Context a2) {
    }
}
