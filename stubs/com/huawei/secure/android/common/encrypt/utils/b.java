/*
 * Stand-in for b of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.encrypt.utils), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.encrypt.utils;

public class b {
    public static java.security.SecureRandom c() {
        return null;
    }
    public static byte[] d(int a0) {
        return null;
    }
    public static java.lang.String e(int a0) {
        return null;
    }
}
