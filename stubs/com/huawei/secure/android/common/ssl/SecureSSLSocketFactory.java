/*
 * Stand-in for SecureSSLSocketFactory of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.ssl), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.ssl;

public class SecureSSLSocketFactory {
    public static final int STRICT_HOSTNAME_VERIFIER = 0;
    public static Object ˋ;
    public static Object ˏ;
    public static Object ॱ;
    public static com.huawei.secure.android.common.ssl.SecureSSLSocketFactory getInstance(android.content.Context a0) {
        return null;
    }
    public static Object ˋ(android.content.Context a0) {
        return null;
    }
    public static Object ˎ(android.content.Context a0) {
        return null;
    }
}
