/*
 * Stand-in for the Huawei SecureAndroid SDK class AesGcmKS (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers. The SDK keeps its AES key in the Android keystore under an alias; the stand-in
 * keeps a random 256-bit key per alias for the life of the process (the keystore provider is
 * not there under Robolectric), and does AES-GCM with the JDK.
 */
package com.huawei.secure.android.common.encrypt.keystore.aes;

import com.huawei.secure.android.common.encrypt.aes.AesGcm;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * AES-GCM under a key named by an alias; the text form is the IV and cipher text in hex.
 */
public class AesGcmKS {
    private static final Map<String, byte[]> KEYS = new ConcurrentHashMap<>();

    /**
     * Keys vanish with the process, so text encrypted before a restart fails the GCM tag check and
     * decrypts to "", while Android keystore keys persist.
     */
    static byte[] key(String alias) {
        return KEYS.computeIfAbsent(String.valueOf(alias), k -> {
            byte[] key = new byte[32];
            new SecureRandom().nextBytes(key);
            return key;
        });
    }

    public static String encrypt(String alias, String content) {
        return AesGcm.encrypt(content, key(alias), (byte[]) null);
    }

    public static String decrypt(String alias, String content) {
        return AesGcm.decrypt(content, key(alias), (byte[]) null);
    }

    /** The obfuscated name of {@link #encrypt}. */
    public static String ˊ(String alias, String content) {
        return encrypt(alias, content);
    }

    /** The obfuscated name of {@link #decrypt}. */
    public static String ॱ(String alias, String content) {
        return decrypt(alias, content);
    }
}
