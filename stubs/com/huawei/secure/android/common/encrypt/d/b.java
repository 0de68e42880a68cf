/*
 * Stand-in for b of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.encrypt.d), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.encrypt.d;

public class b {
    public static java.security.SecureRandom a() {
        return null;
    }
    public static byte[] a(int a0) {
        return null;
    }
}
