/*
 * Stand-in for the Huawei SecureAndroid SDK class HexUtil (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the JDK and the Android framework.
 */
package com.huawei.secure.android.common.util;

import java.util.Locale;

/**
 * Hex strings to bytes and back.
 */
public class HexUtil {
    public static String byteArray2HexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.ENGLISH, "%02X", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] hexStr2ByteArray(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] out = new byte[hex.length() / 2];
        try {
            for (int i = 0; i < out.length; i++) {
                out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
        } catch (NumberFormatException e) {
            return new byte[0];
        }
        return out;
    }
}
