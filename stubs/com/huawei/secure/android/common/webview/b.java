/*
 * Stand-in for b of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.webview), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.webview;

public class b {
    public static java.lang.String a(java.lang.String a0) {
        return null;
    }
}
