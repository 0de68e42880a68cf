/*
 * Stand-in for the Huawei SecureAndroid SDK class SHA (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the JDK and the Android framework.
 */
package com.huawei.secure.android.common.encrypt.hash;

import java.nio.charset.StandardCharsets;

/**
 * SHA-256 of a string, as a hex string.
 */
public class SHA {
    public static String sha256Encrypt(String text) {
        if (text == null) {
            return "";
        }
        return d.hex(d.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The obfuscated name of {@link #sha256Encrypt}. */
    public static String ˏ(String text) {
        return sha256Encrypt(text);
    }
}
