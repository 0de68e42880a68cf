/*
 * Stand-in for the Huawei SecureAndroid SDK class b of keystore.aes (its obfuscated keystore
 * AES-GCM class taking the alias first), outside code that no Maven registry serves: only the
 * members this app calls, written from its callers. See AesGcmKS for how the key is kept.
 */
package com.huawei.secure.android.common.encrypt.keystore.aes;

import com.huawei.secure.android.common.encrypt.aes.AesGcm;

public class b {
    /** Encrypts text under the alias's key; "" when it can't. */
    public static String f(String alias, String content) {
        return AesGcmKS.encrypt(alias, content);
    }

    /** Encrypts bytes under the alias's key. */
    public static byte[] g(String alias, byte[] content) {
        return AesGcm.encrypt(content, AesGcmKS.key(alias));
    }

    /** Decrypts what {@link #f} gave under the same alias; "" when it can't. */
    public static String l(String alias, String content) {
        return AesGcmKS.decrypt(alias, content);
    }

    /** Decrypts what {@link #g} gave under the same alias. */
    public static byte[] m(String alias, byte[] content) {
        return AesGcm.decrypt(content, AesGcmKS.key(alias));
    }
}
