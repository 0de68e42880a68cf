/*
 * Stand-in for the Huawei SecureAndroid SDK class HMACSHA256 (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the JDK and the Android framework.
 */
package com.huawei.secure.android.common.encrypt.hash;

/**
 * HMAC-SHA256 of a string under a key, as hex.
 */
public class HMACSHA256 {
    public static String hmacSHA256Encrypt(String data, byte[] key) {
        return b.c(data, key);
    }

    /** The obfuscated name of {@link #hmacSHA256Encrypt}. */
    public static String ˋ(String data, byte[] key) {
        return hmacSHA256Encrypt(data, key);
    }
}
