package com.huawei.skytone.framework.utils;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.huawei.skytone.framework.ability.log.Logger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * 字符串工具类
 */
public abstract class StringUtils {

    /**
     * 字符串为null时返回空串，否则原样返回
     *
     * @param str 字符串
     * @return 非null的字符串
     */
    public static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * 如果给定的字符串为null或者长度为0,则返回true
     *
     * @param str 字符串
     * @return if the string is empty, return true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 判断字符串是否为空。
     *
     * @param str           原字符串
     * @param checkSpaceStr 是否将空格字符串判定为空值。{@code true}代表强校验，空格也判定为空值。
     * @return {@code true}代表为空。
     */
    public static boolean isBlank(String str, boolean checkSpaceStr) {
        // With checkSpaceStr set, a string made only of whitespace counts as blank. For example, "
        // " is blank with true and not blank with false.
        return str == null || str.length() <= 0 || (checkSpaceStr && str.trim().length() <= 0);
    }

    /**
     * 字符串进行16进制解码
     *
     * @param str 需要解码的字符串
     * @return 解码后的字符串，解码失败返回原字符串
     */
    public static String hexToString(String str) {
        String result = str;

        // Reads two characters per byte and ignores a trailing odd character. For example, "414"
        // decodes only "41". A pair that fails to parse is logged and leaves that byte as 0. A
        // null str throws.
        byte[] dst = new byte[str.length() / 2];
        for (int i = 0; i < dst.length; i++) {
            int index = i * 2;
            try {
                dst[i] = (byte) (Integer.parseInt(str.substring(index, index + 2), 16) & 0xFF);
            } catch (NumberFormatException e) {
                Logger.debug("StringUtils", "decode expt:" + e.getMessage());
            }
        }
        try {
            // The result is the original string only if UTF-8 decoding throws.
            result = new String(dst, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Logger.debug("StringUtils", "code expt:" + e.getMessage());
        }

        return result;
    }

    /**
     * 16进制字符串转byte数组
     *
     * @param hex 16进制字符串
     * @return 转换结果，转换失败返回空数组
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[]{};
        }

        try {
            // Each character is decoded separately with Byte.decode("0x" + c). The high nibble is
            // shifted left by 4 and XORed with the low one. For example, "7f" gives 0x70 ^ 0x0f =
            // 0x7f. Any non-hex character returns an empty array.
            byte[] result = new byte[hex.length() / 2];
            byte[] src = hex.getBytes("UTF-8");
            for (int i = 0; i < result.length; i++) {
                byte[] str = new byte[1];
                str[0] = src[i * 2];
                byte temp = Byte.decode("0x" + new String(str, "utf-8"));
                temp = (byte) (temp << 4);

                str[0] = src[i * 2 + 1];
                byte temp2 = Byte.decode("0x" + new String(str, "utf-8"));
                result[i] = (byte) (temp ^ temp2);
            }
            return result;
        } catch (NumberFormatException e) {
            Logger.error("StringUtils",
                "NumberFormatException in base16Decode: " + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            Logger.error("StringUtils",
                "catch UnsupportedEncodingException in base16Decode: " + e.getMessage());
        }
        return new byte[]{};
    }

    /**
     * Decodes bytes as UTF-8 text.
     *
     * @param bytes 字节数组
     * @return the text, or "" for null
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * 字节数组转16进制字符串
     *
     * @param bytes 字节数组
     * @return 转换结果，传入为null或len=0，返回为null
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            // The mask 0xF0 and the unsigned shift map a negative byte such as -1 to "FF", not to
            // a sign-extended index.
            sb.append(chars[(b & 0xF0) >>> 4]);
            sb.append(chars[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * 检查字符串是否全由0组成。
     * 注意：该操作会将传入字符串进行首尾空格去除。
     *
     * @param numberStr 待检测的字符串
     * @return {@code true}代表全部为0；{@code false}不全部为0或存在空字符串。
     */
    public static boolean isAllZeros(String numberStr) {
        // Null, empty or whitespace-only input returns false, so "" is never all zeros.
        if (isBlank(numberStr, true)) {
            return false;
        }

        for (char ch : numberStr.trim().toCharArray()) {
            if (ch != '0') {
                return false;
            }
        }
        return true;
    }

    /**
     * 将字符串按照给定的标记分拆，支持当最后一位分拆结果为空时，保留最后一位。例如：<br/>
     * "123,321".split(",") {@code ==> ["123", "321"]}<br/>
     * "123,321,".split(",") {@code ==> ["123", "321"]}<br/>
     * splitKeepTrailing("123,321,", ",", ",") {@code ==> ["123", "321", ""]}
     *
     * @param original 需要拆分的字符串
     * @param regular  拆分标记，支持正则表达式
     * @param endValue 当原始字符串最后一位匹配该字符串时，并且最后一位是空值时，保留该空值
     * @return 拆分结果
     */
    public static String[] splitKeepTrailing(String original, String regular, String endValue) {
        if (original == null || regular == null || endValue == null) {
            return new String[0];
        }

        // Appending "00" guarantees a last non-empty element, which is then replaced by "". For
        // example, "123,321," becomes ["123","321",""]. This assumes "00" itself does not match
        // the separator.
        if (original.endsWith(endValue)) {
            // 先拼接两个字符使其以非“endValue”结尾，split最后一个字符串必有返回值
            String[] strings = (original + "00").split(regular);
            strings[strings.length - 1] = "";
            return strings;
        }
        // Plain split drops trailing empty strings.
        return original.split(regular);
    }

    /**
     * 字符串去空格。
     *
     * @param content 原始字符串。
     * @return 处理后的字符串，content为null时返回为""。
     */
    public static String trimOrEmpty(String content) {
        return content == null ? "" : content.trim();
    }

    /**
     * 去除所有的空格
     *
     * @param content 需要处理的字符串
     * @return 处理后的字符串
     */
    public static String removeSpaces(String content) {
        if (isEmpty(content)) {
            return content;
        }
        // Only the ASCII space is removed; tabs and other whitespace stay.
        return content.replace(" ", "");
    }

    /**
     * 转换为int类型，如果存在转换错误，则返回默认值
     *
     * @param content      需要转换的字符串
     * @param defaultValue 默认值
     * @return 转换失败，返回默认值
     */
    public static int toIntOrDefault(String content, int defaultValue) {
        if (isEmpty(content)) {
            return defaultValue;
        }
        try {
            // Surrounding spaces or a decimal point make parsing fail, and the default is
            // returned. The same holds for the long, float and double variants below.
            return Integer.parseInt(content);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 转换为int类型，存在转换错误则返回0
     *
     * @param content 需要转换的字符串
     * @return 转换失败，返回0
     */
    public static int toInt(String content) {
        return toIntOrDefault(content, 0);
    }

    /**
     * 转换为long类型，如果存在转换错误，则返回默认值
     *
     * @param content      需要转换的字符串
     * @param defaultValue 默认值
     * @return 转换失败，返回默认值
     */
    public static long toLongOrDefault(String content, long defaultValue) {
        if (isEmpty(content)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(content);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 转换为float类型，如果存在转换错误，则返回默认值
     *
     * @param content      需要转换的字符串
     * @param defaultValue 默认值
     * @return 转换失败，返回默认值
     */
    public static float toFloatOrDefault(String content, float defaultValue) {
        if (isEmpty(content)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(content);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 转换为double类型，如果存在转换错误，则返回默认值
     *
     * @param content      需要转换的字符串
     * @param defaultValue 默认值
     * @return 转换失败，返回默认值
     */
    public static double toDoubleOrDefault(String content, double defaultValue) {
        if (isEmpty(content)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(content);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 判断小字符串是否在大字符串内，参数可以为null，或者为{@code TextUtils.isEmpty()}时，都返回
     * false。<br/>
     * containsIgnoreCase(null, "abc") {@code ==> false}
     * containsIgnoreCase("", "abc") {@code ==> false}<br/>
     * containsIgnoreCase("abcabc", "cab") {@code ==> true}<br/>
     * containsIgnoreCase("abcabc", "ccc") {@code ==> false}
     *
     * @param big   需要判断的大字符串
     * @param small 需要判断的小字符串
     * @return 是否包含，包含返回true。
     */
    public static boolean containsIgnoreCase(String big, String small) {
        // Whitespace-only strings also return false, so containsIgnoreCase("abc", " ") is false.
        if (isBlank(big, true) || isBlank(small, true)) {
            return false;
        }
        // Locale.ENGLISH keeps case mapping independent of the device locale.
        String bigUp = big.toUpperCase(Locale.ENGLISH);
        String smallUp = small.toUpperCase(Locale.ENGLISH);
        return bigUp.contains(smallUp);
    }

    /**
     * 从指定字符串中提取首字母。e.g：<br/>
     * " Lang feng" 提取之后 first = Langfeng，second = Lf<br/>
     * " Lang feng test" 提取之后 first = Langfengtest，second = Lft<br/>
     *
     * @param original 原始字符串
     * @return 返回所有单词及单词首字母提取结果<br/>
     *     first为所有单词拼接结果，second为首字母拼接结果
     */
    public static Pair<String, String> extractInitials(String original) {
        StringBuilder letters = new StringBuilder();
        StringBuilder words = new StringBuilder();

        if (!TextUtils.isEmpty(original)) {
            // Splitting on whitespace leaves a leading empty token for input like " a b", which
            // the empty check skips.
            String[] orgs = original.split("\\s+");
            for (String item : orgs) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                words.append(item);
                letters.append(item.charAt(0));
            }
        }

        return new Pair<>(words.toString(), letters.toString());
    }

    /**
     * 比较两个字符串
     *
     * @param a      字符串a
     * @param b      字符串b
     * @param ignore 是否忽略大小写
     * @return 0表示相等，负数表示a<b，正数表示a>b；a为null时返回-1，b为null时返回1
     */
    public static int compareStrings(String a, String b, boolean ignore) {
        if (a == null && b == null) {
            return 0;
        } else if (a == null) {
            // A null string sorts before any non-null string.
            return -1;
        } else if (b == null) {
            return 1;
        }

        if (ignore) {
            return a.toUpperCase(Locale.ENGLISH).compareTo(b.toUpperCase(Locale.ENGLISH));
        }
        return a.compareTo(b);
    }

    /**
     * 比较字符串内容是否相同。
     *
     * @param str          字符串
     * @param equalToWhat  对比的字符串
     * @return 是否相同，相同时返回为true；比较参数为空时返回false。
     */
    public static boolean isEqual(String str, String equalToWhat) {
        if (str == null) {
            return false;
        }
        // If equalToWhat is null, equals returns false.
        return str.equals(equalToWhat);
    }

    /**
     * 是否为空值或内容相同。
     *
     * @param first 字符串1
     * @param second 字符串2
     * @return true代表为空值或内容相同。
     */
    public static boolean isBlankOrEqual(String first, String second) {
        // Null and "" count as equal here, so isBlankOrEqual(null, "") is true.
        return (isEmpty(first) && isEmpty(second))
            || isEqual(first, second);
    }

    /**
     * 返回字符串SHA-256哈希算法的输出字节数组。
     *
     * @param data 需要哈希的数据
     * @return 哈希算法产生的字节数组。该方法对于无效处理会返回长度为0的字节数组。
     */
    public static byte[] sha256Bytes(String data) {
        if (data == null) {
            return new byte[]{};
        }
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            sha256.update(data.getBytes("UTF-8"));
            return sha256.digest();
        } catch (NoSuchAlgorithmException e) {
            Logger.error("StringUtils", "StringUtils getSHA256Bytes NoSuchAlgorithmException");
        } catch (UnsupportedEncodingException e) {
            Logger.error("StringUtils", "StringUtils getSHA256Bytes UnsupportedEncodingException");
        }
        return new byte[]{};
    }

    /**
     * 字符串{@code String.format()}，安全的实现。
     *
     * @param lastResult   格式化失败时，回传结果。
     * @param format       格式化字符串。
     * @param formatArgs   格式化数值。
     * @return 格式化结果。
     */
    public static String formatSafely(String lastResult, String format, Object... formatArgs) {
        try {
            // Locale.ROOT keeps digit formatting independent of the device locale. Any formatting
            // exception, such as a mismatched argument, returns lastResult.
            return String.format(Locale.ROOT, format, formatArgs);
        } catch (Exception e) {
            Logger.error("StringUtils", "format Exception.");
            return lastResult;
        }
    }

    /**
     * 相同字符串。
     *
     * @param first 需要对比的第一个字符串
     * @param second 需要对比的第二个字符串
     * @return 如果相同，返回true
     */
    public static boolean isSameString(String first, String second) {
        if (isEmpty(first)) {
            return isEmpty(second);
        }
        // second being null or empty gives false, since first is non-empty here.
        return first.equals(second);
    }

    /**
     * 不为空的相同字符串。
     *
     * @param first 需要对比的第一个字符串
     * @param second 需要对比的第二个字符串
     * @return 如果相同且不为空，返回true
     */
    public static boolean isNonEmptyEqual(String first, String second) {
        if (isEmpty(first)) {
            return false;
        }
        return (first.equals(second));
    }

    /*
     * The forms the callers use; each goes to the method written above it for the same job.
     */
    public static boolean isEmpty7(String str) {
        return isEmpty(str);
    }

    public static int parseInt(String content, int defaultValue) {
        return toIntOrDefault(content, defaultValue);
    }

    public static double parseDouble(String content, double defaultValue) {
        return toDoubleOrDefault(content, defaultValue);
    }

    public static long toLong(String content, long defaultValue) {
        return toLongOrDefault(content, defaultValue);
    }

    /**
     * Whether the string is a non-empty run of decimal digits.
     */
    public static boolean isNumeric(String str) {
        if (isEmpty7(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
