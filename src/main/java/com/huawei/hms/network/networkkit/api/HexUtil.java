/*
 * Converts between text, byte arrays and lowercase hex strings. stringToHex encodes the text's
 * UTF-8 bytes through bytesToHex, and hexToBytes reverses this at two characters per byte. Empty
 * or null input gives an empty result, and encoding or parse errors are logged through
 * SecurityLogger instead of being thrown.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class HexUtil {
    private static final String EMPTY_STRING = "";
    private static final String LOG_TAG = "HexUtil";

    private HexUtil() {
    }

    public static String stringToHex(String text) {
        if(TextUtils.isEmpty(text)) {
            return "";
        }

        try {
            return HexUtil.bytesToHex(text.getBytes("UTF-8"));
        }
        catch(UnsupportedEncodingException exception) {
            SecurityLogger.error("HexUtil", "byte array 2 hex string exception : " + exception.getMessage());
            return "";
        }
    }

    public static String bytesToHex(byte[] bytes) {
        if(bytes != null && bytes.length != 0) {
            StringBuilder builder = new StringBuilder();
            for(int index = 0; index < bytes.length; ++index) {
                // Masking with 255 turns the signed byte into the range 0 to 255, and single
                // digits get a leading zero: 10 gives "a" and then "0a", while -1 gives "ff".
                String hex = Integer.toHexString(bytes[index] & 255);
                if(hex.length() == 1) {
                    builder.append('0');
                }

                builder.append(hex);
            }

            return builder.toString();
        }

        return "";
    }

    public static byte[] hexToBytes(String hex) {
        byte[] emptyBytes = new byte[0];
        if(TextUtils.isEmpty(hex)) {
            return emptyBytes;
        }

        // Upper-casing lets lowercase digits parse the same way. The integer division drops an odd
        // trailing character, so "ABC" yields one byte.
        hex = hex.toUpperCase(Locale.ENGLISH);
        int byteCount = hex.length() / 2;
        byte[] result = new byte[byteCount];
        try {
            byte[] hexBytes = hex.getBytes("UTF-8");
            for(int index = 0; index < byteCount; ++index) {
                byte[] highDigit = new byte[1];
                int charIndex = index * 2;
                highDigit[0] = hexBytes[charIndex];
                // Each character is decoded as 0x-prefixed hex and shifted into the high nibble,
                // and the XOR then fills the low nibble: "A7" gives 0xA0 ^ 0x07 = 0xA7.
                byte high = (byte)(Byte.decode("0x" + new String(highDigit, "UTF-8")).byteValue() << 4);
                byte[] lowDigit = {hexBytes[charIndex + 1]};
                result[index] = (byte)(high ^ Byte.decode("0x" + new String(lowDigit, "UTF-8")).byteValue());
            }
        }
        catch(UnsupportedEncodingException | NumberFormatException exception) {
            // On a non-hex character the loop stops, and the array is returned holding the bytes
            // decoded so far with zeros after them.
            SecurityLogger.error("HexUtil", "hex string 2 byte array exception : " + exception.getMessage());
        }

        return result;
    }
}
