/*
 * Stand-in for the Huawei SecureAndroid SDK class a of keystore.aes (its obfuscated keystore
 * AES-GCM helper), outside code that no Maven registry serves: only the members this app
 * calls, written from its callers. See AesGcmKS for how the key is kept.
 */
package com.huawei.secure.android.common.encrypt.keystore.aes;

public class a {
    /** Encrypts content under the alias's key; "" when it can't. */
    public static String f(String content, String alias) {
        return AesGcmKS.encrypt(alias, content);
    }

    /** Decrypts what {@link #f} gave under the same alias; "" when it can't. */
    public static String d(String content, String alias) {
        return AesGcmKS.decrypt(alias, content);
    }
}
