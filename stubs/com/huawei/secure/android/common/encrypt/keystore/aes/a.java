/*
 * Stand-in for a of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.encrypt.keystore.aes), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.encrypt.keystore.aes;

public class a {
    public static java.lang.String d(java.lang.String a0, java.lang.String a1) {
        return null;
    }
    public static java.lang.String f(java.lang.String a0, java.lang.String a1) {
        return null;
    }
}
