/*
 * Stand-in for UriUtil of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.webview), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.webview;

public class UriUtil {
    public static java.lang.String ˋ(java.lang.String a0) {
        return null;
    }
    public static boolean ˏ(java.lang.String a0, java.lang.String a1) {
        return false;
    }
    public static boolean ॱ(java.lang.String a0, java.lang.String[] a1) {
        return false;
    }
}
