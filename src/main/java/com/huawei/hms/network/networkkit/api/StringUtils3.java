/*
 * Provides static, mostly null-tolerant helpers for number parsing, bracket trimming, splitting,
 * comparison, hex, Base64 and SHA-256 conversion, and simple validation. Most methods route
 * emptiness checks through isEmpty or isEmptyOrBlank and return a default, an empty string or an
 * empty array instead of throwing on bad input. The class is abstract with only static members, so
 * callers use it without an instance.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;
import android.util.Base64;

import androidx.core.util.Pair;

import com.huawei.secure.android.common.util.SafeBase64;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * StringUtils
 *
 */
public abstract class StringUtils3 {
    public static final String DOUBLE_DASH = "--";

    public static final String SPACE = " ";

    public static final String EMPTY = "";

    private static final String TAG = "StringUtils";

    /**
     * Minimum length an IMEI string must have in isInvalidImei before its content is examined.
     */
    private static final int IMEI_LENGTH = 15;

    /**
     * 如果 string 能够转换成 float，则返回对应转换后的float，否则返回 defaultFloat
     *
     * @param orig orig
     * @param defaultFloat defaultFloat
     * @return float
     */
    public static float toFloatOrDefault(String orig, float defaultFloat) {
        // Null or empty input returns the default without attempting a parse. For example, "1.5"
        // gives 1.5f and "abc" gives defaultFloat.
        if (isEmpty(orig)) {
            return defaultFloat;
        }
        try {
            return Float.parseFloat(orig);
        } catch (NumberFormatException e) {
            return defaultFloat;
        }
    }

    /**
     * toIntOrZero
     *
     * @param orig orig
     * @return 如果 orig 能够转换成 Int，则返回对应转换后的Int，否则返回 0
     */
    public static int toIntOrZero(String orig) {
        // Delegates with a default of 0, so "abc", null and "0" all produce 0 and cannot be told
        // apart.
        return toIntOrDefault(orig, 0);
    }

    /**
     * 如果 orig 能够转换成 Int，则返回对应转换后的Int，否则返回 defaultInt
     *
     * @param orig orig
     * @param defaultInt defaultInt
     * @return 默认的int
     */
    public static int toIntOrDefault(String orig, int defaultInt) {
        if (isEmpty(orig)) {
            return defaultInt;
        }
        try {
            // Integer.parseInt rejects surrounding spaces and out-of-range values. For example,
            // "2147483648" exceeds Integer.MAX_VALUE, so defaultInt is returned.
            return Integer.parseInt(orig);
        } catch (NumberFormatException e) {
            return defaultInt;
        }
    }

    /**
     * toLongOrZero
     *
     * @param orig orig
     * @return 如果 orig 能够转换成 long，则返回对应转换后的long，否则返回 0
     */
    public static long toLongOrZero(String orig) {
        return toLongOrDefault(orig, 0L);
    }

    /**
     * toLongOrDefault 如果 orig 能够转换成 long，则返回对应转换后的long，否则返回 defaultLong
     *
     * @param orig orig
     * @param defaultLong defaultLong
     * @return long
     */
    public static long toLongOrDefault(String orig, long defaultLong) {
        if (isEmpty(orig)) {
            return defaultLong;
        }
        try {
            // Same rule as the int version with long range. For example, "9223372036854775808" is
            // one above Long.MAX_VALUE and yields defaultLong.
            return Long.parseLong(orig);
        } catch (NumberFormatException e) {
            return defaultLong;
        }
    }

    /**
     * getNameAndInitials
     *
     * @param fullName fullName
     * @return 返回一个Pair<姓名，姓名首字母>
     */
    public static Pair<String, String> getNameAndInitials(String fullName) {
        StringBuilder initials = new StringBuilder();
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(fullName)) {
            // Splits on runs of whitespace. A leading run produces an empty first token, which the
            // isEmpty check skips. For example, " ab  cd" gives name "abcd" and initials "ac";
            // null or empty input gives ("", "").
            for (String s : fullName.split("\\s+")) {
                if (!TextUtils.isEmpty(s)) {
                    name.append(s);
                    char firstChar = s.charAt(0);
                    initials.append(firstChar);
                }
            }
        }
        return new Pair<>(name.toString(), initials.toString());
    }

    /**
     * 起始位+去空格，去除'{'和'}'
     *
     * @param orig orig
     * @return string
     */
    public static String trimBraces(String orig) {
        // orig must be non-null. The first loop skips leading spaces and tabs: if the first other
        // character is '{', the start moves past it, otherwise the start stays 0.
        int origLength = orig.length();
        int startIndex = 0;
        int endIndex = 0;
        char tmpChar;

        for (int i = 0; i < origLength; i++) {
            tmpChar = orig.charAt(i);

            if (tmpChar == '{') {
                startIndex = i + 1;
                break;
            }

            if (tmpChar == ' ' || tmpChar == '\t') {
                continue;
            } else {
                startIndex = 0;
                break;
            }
        }

        // Mirrors the first loop from the end, so a trailing '}' after only spaces and tabs is
        // excluded. For example, " { a } " gives start 2 and end 5, so substring " a " is trimmed
        // to "a". An unmatched brace is still removed: "{a" gives "a".
        endIndex = origLength;
        for (int i = origLength - 1; i >= 0; i--) {
            tmpChar = orig.charAt(i);

            if (tmpChar == '}') {
                endIndex = i;
                break;
            }

            if (tmpChar == ' ' || tmpChar == '\t') {
                continue;
            } else {
                endIndex = origLength;
                break;
            }
        }

        if (endIndex < startIndex) {
            return "";
        }

        return orig.substring(startIndex, endIndex).trim();
    }

    /**
     * 起始位+去空格，去除'['和']'
     *
     * @param orig origString
     * @return string
     */
    public static String trimBrackets(String orig) {
        // Only null or "" short-circuit here, because trim is false. A blank string goes through
        // the loops and ends up as "" after the final trim.
        if (isEmptyOrBlank(orig, false)) {
            return "";
        }

        int origLength = orig.length();
        int startIndex = 0;
        int endIndex = 0;
        char tmpChar;

        // Same scan as trimBraces, using '[' and ']'. For example, "[1, 2]" gives start 1 and end
        // 5, so the result is "1, 2".
        for (int i = 0; i < origLength; i++) {
            tmpChar = orig.charAt(i);

            if (tmpChar == '[') {
                startIndex = i + 1;
                break;
            }

            if (tmpChar == ' ' || tmpChar == '\t') {
                continue;
            } else {
                startIndex = 0;
                break;
            }
        }

        endIndex = origLength;
        for (int i = origLength - 1; i >= 0; i--) {
            tmpChar = orig.charAt(i);

            if (tmpChar == ']') {
                endIndex = i;
                break;
            }

            if (tmpChar == ' ' || tmpChar == '\t') {
                continue;
            } else {
                endIndex = origLength;
                break;
            }
        }

        if (endIndex < startIndex) {
            return "";
        }

        return orig.substring(startIndex, endIndex).trim();
    }

    /**
     * 如果是null值或者空值返回orig，否则返回替换了"："之后的字符串
     *
     * @param origString origString
     * @return string
     */
    public static String removeColons(String origString) {
        if (TextUtils.isEmpty(origString)) {
            return origString;
        } else {
            // Every colon is removed. For example, "AA:BB:CC" becomes "AABBCC"; null and "" are
            // returned as given.
            return origString.replace(":", "");
        }
    }

    /**
     * 删除空格，如果orig为null值或空值返回orig
     *
     * @param orig orig
     * @return 删除了空格的字符串，如果orig为null值或空值返回orig
     */
    public static String removeSpaces(String orig) {
        if (isEmpty(orig)) {
            return orig;
        }
        // Only the space character is removed; tabs and other whitespace stay.
        return orig.replace(" ", "");
    }

    /**
     * 根据指定的长度拆分字符串
     *
     * @param str 需要被拆分的字符串
     * @param elementLen 拆分每段的长度
     * @return 拆分好后的字符串数组
     */
    public static String[] splitByLength(String str, int elementLen) {
        if (str == null || elementLen <= 0) {
            return new String[0];
        }
        int origLen = str.length();
        // splitNum is the ceiling of origLen / elementLen. For example, "abcdefg" with 3 gives
        // splitNum 3, two full pieces "abc" and "def", and remainder 1, so the last slot holds
        // "g". An empty string yields an empty array.
        int splitNum = (origLen + elementLen - 1) / elementLen;
        int specificNumber = origLen / elementLen;
        int remainder = origLen % elementLen;

        String[] splitString = new String[splitNum];

        for (int i = 0; i < specificNumber; i++) {
            int start = i * elementLen;
            int end = start + elementLen;
            String item = str.substring(start, end);
            splitString[i] = item;
        }

        // The final short piece goes into the slot after the full pieces. That slot exists only
        // when remainder is positive, which is exactly when splitNum exceeds specificNumber.
        if (remainder > 0) {
            int start = specificNumber * elementLen;
            String item = str.substring(start);
            splitString[specificNumber] = item;
        }

        return splitString;
    }

    /**
     * 根据指定的样式拆分字符串，如果字符串末尾以 format 结尾则，对末尾补"00",再进行拆分并将最后一段置为空，否则直接拆分
     *
     * @param str 需要被拆分的字符串
     * @param regex 进行拆分的正则表达式
     * @param format 需要匹配的一个样式，该样式不参与拆分
     * @return 拆分完成后的字符串数组
     */
    public static String[] splitKeepTrailing(String str, String regex, String format) {
        if (str == null || regex == null || format == null) {
            return new String[0];
        }
        String tmpStr = null;
        String[] originStr = null;
        // String.split drops trailing empty strings, so "a,b," split on "," would give only
        // ["a","b"]. Appending "00" forces a final element, which is then blanked: "a,b,00" splits
        // to ["a","b","00"] and the result is ["a","b",""].
        if (str.endsWith(format)) {
            tmpStr = str + "00";
            originStr = tmpStr.split(regex);
            originStr[originStr.length - 1] = "";
            return originStr;
        }
        originStr = str.split(regex);
        return originStr;
    }

    /**
     * compareStrings
     *
     * @param first first
     * @param second second
     * @param ignoreCase ignoreCase
     * @return int
     */
    public static int compareStrings(String first, String second, boolean ignoreCase) {
        // Null sorts before any non-null string, and two nulls are equal.
        if (null == first && null == second) {
            return 0;
        }
        if (null == first) {
            return -1;
        }
        if (null == second) {
            return 1;
        }
        if (ignoreCase) {
            // Upper-casing with Locale.ENGLISH keeps the case-insensitive order independent of the
            // device locale's casing rules.
            return first.toUpperCase(Locale.ENGLISH).compareTo(second.toUpperCase(Locale.ENGLISH));
        } else {
            return first.compareTo(second);
        }
    }

    /**
     * substringFrom
     *
     * @param orig orig
     * @param startIndex startIndex
     * @return 截取后的字符串
     */
    public static String substringFrom(String orig, int startIndex) {
        if (orig == null || orig.length() == 0) {
            Logger2.error(TAG, "orig is null.");
            return "";
        }
        int origLen = orig.length();
        // startIndex equal to or beyond the length yields "" with a log. For example, "abc" from 1
        // gives "bc", and "abc" from 3 gives "".
        if (origLen <= startIndex) {
            Logger2.error(TAG, "origLength <= startIndex");
            return "";
        }
        return orig.substring(startIndex);
    }

    /**
     * substringRange
     *
     * @param orig orig
     * @param startIndex startIndex
     * @param endIndex endIndex
     * @return 截取后的字符串
     */
    public static String substringRange(String orig, int startIndex, int endIndex) {
        if (orig == null || orig.length() == 0) {
            Logger2.error(TAG, "orig is null.");
            return "";
        }
        int origLen = orig.length();
        // The end may equal the length but not exceed it, and it must lie after the start. For
        // example, "abcdef" from 1 to 4 gives "bcd", while an end of 7 or an end of 1 gives "".
        if (origLen <= startIndex || origLen < endIndex) {
            Logger2.error(TAG, "origLength <= startIndex || origLength < endIndex");
            return "";
        }
        if (endIndex <= startIndex) {
            Logger2.error(TAG, "endIndex <= startIndex");
            return "";
        }
        return orig.substring(startIndex, endIndex);
    }

    /**
     * 字符串数据中存放的是16进制数据，将16进制转换成字符串
     *
     * @param orig 需要处理的字符串
     * @return 转城为utf-8后字符串
     */
    public static String hexToString(String orig) {
        String origData = orig;
        // Each pair of characters is one byte, and an odd trailing character is ignored. For
        // example, "41" gives byte 0x41 and the string "A".
        int length = origData.length() / 2;
        byte[] resultBytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int start = i * 2;
            int end = start + 2;
            try {
                resultBytes[i] = (byte) (Integer.parseInt(origData.substring(start, end), 16) & 0xFF);
            } catch (NumberFormatException e) {
                Logger2.debug(TAG, "decode expt:" + e.getMessage());
            }
        }
        return new String(resultBytes, StandardCharsets.UTF_8);
    }

    /**
     * base16Decode of hex text held as bytes
     *
     * @param orig hex text as UTF-8 bytes
     * @return byte[]
     */
    public static byte[] hexToBytes(byte[] orig) {
        // The bytes are read as UTF-8 text and decoded by the String overload; null stays null
        // there and yields an empty array.
        return hexToBytes(orig == null ? null : new String(orig, StandardCharsets.UTF_8));
    }

    /**
     * base16Decode
     *
     * @param orig orig
     * @return byte[]
     */
    public static byte[] hexToBytes(String orig) {
        if (orig == null) {
            return new byte[0];
        }
        try {
            int len = orig.length() / 2;
            byte bytes[] = new byte[len];
            byte origData[] = orig.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < len; i++) {
                // Each character is decoded alone as a hex digit. The high one is shifted left 4
                // and XORed with the low one, which equals OR because the bits do not overlap. For
                // example, "A5" gives (10 << 4) ^ 5 = 165, stored as byte -91. An odd trailing
                // character is ignored.
                bytes[i] =
                        (byte)
                                ((Byte.decode("0x" + new String(new byte[] {origData[i * 2]}, StandardCharsets.UTF_8)) << 4)
                                        ^ Byte.decode("0x" + new String(new byte[] {origData[i * 2 + 1]}, StandardCharsets.UTF_8)));
            }
            return bytes;
        } catch (NumberFormatException e) {
            Logger2.error(TAG, "NumberFormatException in base16Decode: " + e.getMessage());
            return new byte[0];
        }
    }

    /**
     * bytesToHex
     *
     * @param data data
     * @return 字节数组转字符串
     */
    public static String bytesToHex(byte[] data) {
        // Null and empty input both return null here, whereas bytesToHexLower returns "" for an
        // empty array.
        if (data == null || data.length == 0) {
            return null;
        }
        char[] digits = new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte datum : data) {
            // Masking promotes the byte to int before the shift. For example, byte -91 gives (-91
            // & 0xF0) >>> 4 = 10, which is 'A', and -91 & 0x0F = 5, so the result is "A5" in upper
            // case.
            sb.append(digits[(datum & 0xF0) >>> 4]);
            sb.append(digits[datum & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * base64编码,默认使用no_wrap方式
     *
     * @param origStr 编码前字符串
     * @return String 编码后字符串
     */
    public static String encodeBase64(String origStr) {
        if (isEmpty(origStr)) {
            return "";
        }

        // The string is encoded as UTF-8 bytes first. NO_WRAP keeps the output on one line with no
        // line breaks.
        return SafeBase64.encodeToString(origStr.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * bytesToUtf8String
     *
     * @param orig orig
     * @return 字节数组转字符串
     */
    public static String bytesToUtf8String(byte[] orig) {
        // A null array becomes "" rather than null.
        if (orig == null) {
            return "";
        }
        return new String(orig, StandardCharsets.UTF_8);
    }

    /**
     * bytesToHexLower
     *
     * @param buf buf
     * @return buf
     */
    public static String bytesToHexLower(byte[] buf) {
        if (buf == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xff maps a negative byte to 0..255. toHexString then gives one or two
            // lowercase digits, and a single digit is padded with '0'. For example, 0x0A gives
            // "a", which becomes "0a".
            StringBuffer temp = new StringBuffer(Integer.toHexString(buf[i] & 0xff));
            if (temp.length() == 1) {
                builder.append('0');
                builder.append(temp);
            } else {
                builder.append(temp);
            }
        }
        return builder.toString();
    }

    /**
     * 判断两个字符串内容是否相等，包含两字符串都是null或空值的情况
     *
     * @param origStr1 要比较的字符串1
     * @param origStr2 要比较的字符串2
     * @return 当origStr1和origStr2都是null或空的时候返回true，两个字符串的内容相等返回true，其他情况返回false
     */
    public static boolean isEqualOrBothEmpty(String origStr1, String origStr2) {
        // null and "" count as equal to each other. For example, (null, "") and ("a", "a") give
        // true, while ("", "a") gives false through equalsNullSafe.
        if (isEmpty(origStr1) && isEmpty(origStr2)) {
            return true;
        }
        return equalsNullSafe(origStr1, origStr2);
    }

    /**
     * 判断操作符是包含 ，忽略大小写
     *
     * @param origString origString
     * @param extend extend
     * @return 判断操作符是包含返回值
     */
    public static boolean containsIgnoreCase(String origString, String extend) {
        // A blank needle returns false, unlike String.contains(""), which would return true.
        if (isEmptyOrBlank(origString, true) || isEmptyOrBlank(extend, true)) {
            return false;
        }
        return origString.toUpperCase(Locale.ENGLISH).contains(extend.toUpperCase(Locale.ENGLISH));
    }

    /**
     * 如果是null值，则返回空字符串，否则返回去处前后空格的内容，不对没有实际意义的对象（如null）进行判断处理
     *
     * @param str str
     * @return string
     */
    public static String trimToEmpty(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * 拿这个字符串 str 与一个普通字符串 other 比较，防止前者为空导致的空指针异常
     *
     * @param str str
     * @param other other
     * @return 前者不为空并且和后者相等时为 true，否则为 false （无法分辨是因为前者为空还是两者相等才会为 false）
     */
    public static boolean equalsNullSafe(String str, String other) {
        // Two nulls give false, because a null first argument always fails.
        return str != null && str.equals(other);
    }

    /**
     * The same as equalsNullSafe.
     *
     * @param str str
     * @param equalToWhat equalToWhat
     * @return true when str is not null and equals equalToWhat
     */
    public static boolean isEqual(String str, String equalToWhat) {
        return equalsNullSafe(str, equalToWhat);
    }

    /**
     * isNonEmptyEqual
     *
     * @param source source
     * @param target target
     * @return 如果 source 既不为空，也与 target 相等，返回 true，否则返回false
     */
    public static boolean isNonEmptyEqual(String source, String target) {
        return !isEmpty(source) && source.equals(target);
    }

    /**
     * isSameOrBothEmpty
     *
     * @param source source
     * @param target target
     * @return 如果 source 和 target 都为空值时返回true，不被空值时内容必须相等，否则返回false
     */
    public static boolean isSameOrBothEmpty(String source, String target) {
        // An empty source matches only an empty target, and a non-empty source needs an exact
        // match. The results equal those of isEqualOrBothEmpty.
        if (isEmpty(source)) {
            return isEmpty(target);
        } else {
            return source.equals(target);
        }
    }

    /**
     * 按 Locale.ROOT 格式化字符串，格式化失败时返回 errMsg
     *
     * @param errMsg errMsg
     * @param format format
     * @param args args
     * @return String
     */
    public static String formatSafe(String errMsg, String format, Object... args) {
        try {
            // Locale.ROOT keeps digits and decimal separators independent of the device locale.
            // Any formatting exception, such as a mismatched argument type, returns errMsg
            // instead.
            return String.format(Locale.ROOT, format, args);
        } catch (Exception e) {
            Logger2.error(TAG, "format Exception.");
            return errMsg;
        }
    }

    /**
     * getSHA256Bytes 计算 SHA256 摘要值
     *
     * @param value 需要计算 SHA256 的字符串
     * @return sha256 字节数组，如果发生异常则返回空数据
     */
    public static byte[] sha256OfString(String value) {
        if (value == null) {
            return new byte[0];
        }
        try {
            // Digests the UTF-8 bytes of value into a 32-byte result; a null value gives an empty
            // array.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] input = value.getBytes(StandardCharsets.UTF_8);
            digest.update(input);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            Logger2.error(TAG, "StringUtils getSHA256Bytes NoSuchAlgorithmException");
            return new byte[0];
        }
    }

    /**
     * sha256OfBytes计算 SHA256 摘要值
     *
     * @param value 需要计算SHA256的字节数组
     * @return sha256字节数组，如果发生异常则返回空数据
     */
    public static byte[] sha256OfBytes(byte[] value) {
        if (value == null) {
            return new byte[0];
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(value);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            Logger2.error(TAG, "StringUtils getSHA256Bytes NoSuchAlgorithmException");
            return new byte[0];
        }
    }

    /**
     * hex2byte
     *
     * @param str str
     * @return byte[]
     */
    public static byte[] hexStringToBytes(String str) {
        if (str == null) {
            return new byte[0];
        }
        int len = str.length();
        byte[] returnByte = new byte[len / 2];
        byte[] origData = str.getBytes(StandardCharsets.UTF_8);

        // Uses the same nibble combination as hexToBytes, but the try is per pair: the first
        // non-hex pair returns an empty array, and an odd trailing character is ignored.
        for (int i = 0; i < len / 2; i++) {
            try {
                returnByte[i] =
                        (byte)
                                ((Byte.decode("0x" + new String(new byte[] {origData[i * 2]}, StandardCharsets.UTF_8)) << 4)
                                        ^ Byte.decode("0x" + new String(new byte[] {origData[i * 2 + 1]}, StandardCharsets.UTF_8)));
            } catch (NumberFormatException e) {
                Logger2.error(TAG, "StringUtils hex2byte NumberFormatException in hex: ");
                return new byte[0];
            }
        }
        return returnByte;
    }

    /**
     * isInvalidImei
     *
     * @param imei imei
     * @return 注意：该方法的检验逻辑用的是传入的imei字符串。想更严格的校验，还需要对字符串的格式进行判断。
     */
    public static boolean isInvalidImei(String imei) {
        // The length check uses the untrimmed string, while the zero check uses the trimmed one.
        // For example, "000000000000000" is invalid and "123456789012345" is valid; digits are not
        // otherwise checked.
        if (isEmptyOrBlank(imei, true)) { // IMEI不能为null、空字符串和纯空白字符
            Logger2.error(TAG, "imei is empty");
            return true;
        } else if (imei.length() < IMEI_LENGTH) { // 如果小于15则直接返回，不在做其他任何判断
            Logger2.error(TAG, "imei length invalid");
            return true;
        } else { // 如果等于或大于15，则进行下一步判断
            char[] chs = imei.trim().toCharArray();
            for (char ch : chs) {
                if (ch != '0') {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * isEmpty
     *
     * @param orig orig
     * @return 判断字符串是否为null或空，如果是返回true，否则返回false
     */
    public static boolean isEmpty(String orig) {
        return (orig == null || orig.length() == 0);
    }

    /**
     * 检查字符串是否为空或空白。
     *
     * @param string 输入的带检测字符串。
     * @param trim 是否需要去空格，true表示判断是否是空白字符串 false表示不判断是否是空白字符串。
     * @return 如果字符串为空或空白，则返回true；否则，返回false。
     */
    public static boolean isEmptyOrBlank(String string, boolean trim) {
        // With trim false only null and "" count. With trim true, whitespace-only strings such as
        // " \t" also count, because String.trim strips them.
        return (string == null || string.length() <= 0 || (trim && string.trim().length() <= 0));
    }

    /*
     * 判断字符串是否都为0
     *
     * @param str 字符串
     * @return 都为0时返回true，否则返回false
     */
    public static boolean isAllZeros(String str) {
        char[] chs;
        // Blank input returns false, so only a non-blank string of zeros, such as " 000 ", returns
        // true.
        if (isEmptyOrBlank(str, true)) {
            return false;
        }
        chs = str.trim().toCharArray();
        for (char ch : chs) {
            if (ch != '0') {
                return false;
            }
        }
        return true;
    }

    /**
     * 拼接字符串，各字符串间用指定分隔符分隔，除第一个外各字符串前后空格会被剔除
     *
     * @param divider 分隔符
     * @param elements 需要组合的字符串
     * @return 组合后的字符串
     */
    public static String joinTrimmed(String divider, String... elements) {
        if (elements == null || elements.length <= 0) {
            return "";
        }

        // The first element is used untrimmed, while later ones go through trimToEmpty, so null
        // becomes "". For example, ("-", " a ", " b ", null) gives " a -b-".
        StringBuilder stringBuilder = new StringBuilder(elements[0]);

        for (int i = 1; i < elements.length; i++) {
            stringBuilder.append(divider);
            stringBuilder.append(trimToEmpty(elements[i]));
        }

        return stringBuilder.toString();
    }

    /**
     * join
     *
     * @param elements elements
     * @return string
     */
    public static String joinQuoted(Iterable<?> elements) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<?> i = elements.iterator();

        // Each element is appended through its string form inside single quotes, separated by
        // commas. For example, [1, 2] gives "'1','2'", and an empty iterable gives "".
        if (i.hasNext()) {
            stringBuilder.append("'");
            stringBuilder.append(i.next());
            stringBuilder.append("'");
            while (i.hasNext()) {
                stringBuilder.append(",'");
                stringBuilder.append(i.next());
                stringBuilder.append("'");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * 正则匹配
     *
     * @param ruleStr 规则字符串
     * @param currentStr 需要拿来比较的字符串
     * @return 如果 reg 能够匹配 str ，则返回匹配结果为true，否则返回false
     */
    public static boolean matchesRule(String ruleStr, String currentStr) {
        if (TextUtils.isEmpty(ruleStr) || TextUtils.isEmpty(currentStr)) {
            return false;
        } else {
            boolean matherFlag = false;
            // "*" matches any non-empty currentStr. Otherwise both strings are trimmed and the
            // whole of currentStr must match the case-insensitive regex; for example, rule "v1.*"
            // matches " V1.2 ". A malformed rule throws PatternSyntaxException to the caller.
            if ("*".equals(ruleStr)) {
                matherFlag = true;
            } else {
                matherFlag = Pattern.compile(ruleStr.trim(), Pattern.CASE_INSENSITIVE).matcher(currentStr.trim()).matches();
            }
            Logger2.debug(TAG, "matcher ruleStr : " + ruleStr + " currentStr : " + currentStr + " mher res : " + matherFlag);
            return matherFlag;
        }
    }

    /**
     * 如果 string 能够转换成 double，则返回对应转换后的double，否则返回 0.0
     *
     * @param orig orig
     * @return double
     */
    public static double toDoubleOrZero(String orig) {
        return toDoubleOrDefault(orig, 0.0);
    }

    /**
     * 如果 string 能够转换成 double，则返回对应转换后的double，否则返回 defaultDouble
     *
     * @param orig orig
     * @param defaultDouble defaultDouble
     * @return double
     */
    public static double toDoubleOrDefault(String orig, double defaultDouble) {
        if (isEmpty(orig)) {
            return defaultDouble;
        }
        try {
            // Null or empty input returns the default without parsing. For example, "2.5" gives
            // 2.5 and "x" gives defaultDouble.
            return Double.parseDouble(orig);
        } catch (NumberFormatException e) {
            return defaultDouble;
        }
    }

    /**
     * 如果 string 能够转换成 float，则返回对应转换后的float，否则返回 0.0
     *
     * @param orig orig
     * @return float
     */
    public static float toFloatOrZero(String orig) {
        return toFloatOrDefault(orig, 0.0f);
    }
}
