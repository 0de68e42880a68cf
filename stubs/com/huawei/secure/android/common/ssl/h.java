/*
 * Stand-in for h of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.ssl), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.ssl;

public class h {
    public static Object j;
    public static Object j_2;
    public static Object g(android.content.Context a0) {
        return null;
    }
}
