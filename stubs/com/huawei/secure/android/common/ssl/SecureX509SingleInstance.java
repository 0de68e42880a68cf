/*
 * Stand-in for SecureX509SingleInstance of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.ssl), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.ssl;

public class SecureX509SingleInstance {
    public static Object ˎ(android.content.Context a0) {
        return null;
    }
}
