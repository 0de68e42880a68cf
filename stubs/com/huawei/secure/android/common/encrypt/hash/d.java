/*
 * Stand-in for the Huawei SecureAndroid SDK class d (its obfuscated SHA-256 helper) (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the JDK and the Android framework.
 */
package com.huawei.secure.android.common.encrypt.hash;

import java.nio.charset.StandardCharsets;

/**
 * SHA-256 of a string as hex, and the check of a string against such a hash.
 */
public class d {
    public static String b(String text) {
        return SHA.sha256Encrypt(text);
    }

    public static boolean f(String text, String hash) {
        if (text == null || hash == null) {
            return false;
        }
        return b(text).equalsIgnoreCase(hash);
    }
    static byte[] digest(byte[] data) {
        try {
            return java.security.MessageDigest.getInstance("SHA-256").digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            return new byte[0];
        }
    }

    static String hex(byte[] bytes) {
        return com.huawei.secure.android.common.util.HexUtil.byteArray2HexStr(bytes);
    }
}
