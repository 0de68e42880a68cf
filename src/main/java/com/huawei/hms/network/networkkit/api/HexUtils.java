/*
 * Converts between byte arrays and uppercase hex strings.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.Locale;

/**
 * type conversion tools
 *
 */
public abstract class HexUtils {

    /**
     *
     * 功能: 将buffer存放的byte字节数转换为16进制字符串
     *
     * 参数: value为一个有效的16进制格式byte字节数组
     *
     * 返回: 以16进制的字符串
     */
    public static String toHexString(byte[] value) {
        return toHexStringOfLength(value, 0);
    }

    public static String toHexStringOfLength(byte[] value, int lenth) {
        final StringBuffer sb = new StringBuffer();
        String string;
        if (value == null) {
            return null;
        }
        // A length of zero or less, or one beyond the array, means the whole array; 3 on a 2-byte
        // array converts both bytes.
        if (lenth <= 0 || lenth > value.length) {
            lenth = value.length;
        }
        for (int i = 0; i < lenth; i++) {
            // Masking with 0xFF stops sign extension: byte -1 gives 255, then "ff", which becomes
            // "FF"; byte 10 gives "a", which is padded to "0A".
            string = Integer.toHexString(value[i] & 0xFF);
            if (string.length() == 1) {
                string = "0" + string;
            }
            sb.append(string.toUpperCase(Locale.ENGLISH));
        }
        return sb.toString();
    }

    /**
     *
     * 功能: 将一个有效的十六进制string转换为byte数组
     *
     * @param hexstring 有效的十六进制字符串，例: 0F96E927
     * @return 返回 对应的Byte数组
     */
    public static byte[] fromHexString(String hexstring) {
        // Null input, odd length or any non-hex character yields an empty array, never null and
        // never an exception.
        if (hexstring == null) {
            return new byte[0];
        }

        final int len = hexstring.length();

        if ((len % 2) != 0) {
            return new byte[0];
        }

        // Uppercasing lets lowercase digits pass the check, so "0f" is accepted like "0F".
        final String str = hexstring.toUpperCase(Locale.ENGLISH);
        for (int i = 0; i < len; i++) {
            final char val = str.charAt(i);
            if ((('0' > val) || (val > '9')) && (('A' > val) || (val > 'F'))) {
                return new byte[0];
            }
        }

        final byte[] bs = new byte[len / 2];
        final byte[] sb = new byte[2];
        int idx = 0;
        for (int i = 0; i < bs.length; i++) {
            sb[0] = (byte) str.charAt(idx++);
            sb[1] = (byte) str.charAt(idx++);
            for (int j = 0; j < sb.length; j++) {
                // ASCII A to F are 65 to 70, and subtracting 55 gives 10 to 15; digits minus 48
                // give 0 to 9.
                if ((65 <= sb[j]) && (sb[j] <= 70)) {
                    sb[j] = (byte) (sb[j] - (byte) 55);
                    continue;
                }
                sb[j] = (byte) (sb[j] - (byte) 48);
            }
            // Combines the high and low nibbles: "0F" gives (0 << 4) | 15 = 15, and "FF" gives 240
            // | 15 = 255, stored as byte -1.
            bs[i] = (byte) ((sb[0] << 4) | sb[1]);
        }
        return bs;
    }

}
