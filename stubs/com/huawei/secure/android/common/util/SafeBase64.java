/*
 * Stand-in for the Huawei SecureAndroid SDK class SafeBase64 (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the JDK and the Android framework.
 */
package com.huawei.secure.android.common.util;

import android.util.Base64;

/**
 * Base64 that answers null or an empty value instead of throwing on bad input.
 */
public class SafeBase64 {
    public static byte[] decode(String str, int flags) {
        if (str == null) {
            return new byte[0];
        }
        try {
            return Base64.decode(str, flags);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    public static byte[] encode(byte[] input, int flags) {
        if (input == null) {
            return new byte[0];
        }
        return Base64.encode(input, flags);
    }

    public static String encodeToString(byte[] input, int flags) {
        if (input == null) {
            return "";
        }
        return Base64.encodeToString(input, flags);
    }
}
