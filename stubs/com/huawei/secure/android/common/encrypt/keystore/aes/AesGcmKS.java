/*
 * Stand-in for AesGcmKS of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common.encrypt.keystore.aes), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common.encrypt.keystore.aes;

public class AesGcmKS {
    public static Object ˊ(java.lang.String a0, java.lang.String a1) {
        return null;
    }
    public static Object ॱ(java.lang.String a0, java.lang.String a1) {
        return null;
    }
}
