/*
 * Provides static string helpers for hex, Base64 and SHA-256 conversion, file name and path
 * handling, null-tolerant comparison, joining and splitting, number parsing with defaults, and
 * trimming wrapper characters. Almost every method checks for null or empty input first and
 * returns a fixed value instead of throwing. Failures in encoding, decoding or parsing are logged
 * and turned into an empty result or the caller's default. The public isEmpty overloads are the
 * shared emptiness test that the other helpers call. The replace helpers use normalizerString so
 * that text and prefixes are compared in the same Unicode form.
 */
package com.huawei.hicloud.base.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.secure.SafeRandom;
import com.huawei.secure.android.common.encrypt.hash.d;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class StringUtils {
    public static final String EMPTY = "";
    public static final String ONE_BLANK = " ";
    private static final String TAG = "StringUtils";
    /**
     * Matches only ASCII digits and also accepts an empty string, so isNotEffectiveNumeric has to
     * reject empty input separately.
     */
    private static final Pattern PATTERN_NUMBER = Pattern.compile("[0-9]*");

    /**
     * Reads the input as two hex digits per byte, so "4142" gives the bytes 0x41 0x42 and decodes
     * to "AB". An odd trailing digit is dropped because the length is halved. A pair that is not
     * hex is logged and leaves that byte as 0.
     */
    public static String base16Decode(String str) {
        int length = str.length() / 2;
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            int offset = index * 2;
            try {
                // The mask keeps the low eight bits, so "ff" becomes 255 and is then cast to the
                // byte -1.
                bytes[index] = (byte) (Integer.parseInt(str.substring(offset, offset + 2), 16) & 255);
            } catch (NumberFormatException e) {
                Logger.d(TAG, "decode expt:" + e.getMessage());
            }
        }
        try {
            str = new String(bytes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Logger.d(TAG, "code expt:" + e.getMessage());
        }
        // If UTF-8 were unsupported, the reassignment never happens and the original hex input is
        // returned.
        return str;
    }

    public static String base64Decode(String str) {
        if (isEmpty(str)) {
            return EMPTY;
        }
        try {
            // The input is expected without line breaks; malformed
            // input yields an empty string, never an exception.
            byte[] decoded = Base64.decode(str, Base64.NO_WRAP);
            // The decoded bytes are read as UTF-8, matching the encoding used by base64Encode.
            return decoded == null ? "" : new String(decoded, "UTF-8");
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "IllegalArgumentException: " + e.getMessage());
            return "";
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "UnsupportedEncodingException: " + e.getMessage());
            return "";
        }
    }

    public static String base64Encode(String str) {
        if (isEmpty(str)) {
            return EMPTY;
        }
        try {
            // NO_WRAP keeps the output on one line, which is the form base64Decode expects.
            return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
        } catch (UnsupportedCharsetException e) {
            Logger.e(TAG, "UnsupportedCharsetException: " + e.getMessage());
            return "";
        }
    }

    @Nullable
    public static String byte2hex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (byte value : bytes) {
            // Masking with 255 turns negative bytes into 0..255, so -1 becomes "ff" and not
            // "ffffffff". Single digits such as 10 ("a") are padded to "0a", so the output is
            // always two lowercase characters per byte.
            String hexString = Integer.toHexString(value & 255);
            if (hexString.length() == 1) {
                builder.append("0");
            }
            builder.append(hexString);
        }
        return builder.toString();
    }

    public static String byteToString(byte[] bytes, String charsetName) throws CharacterCodingException {
        // A decoder from newDecoder reports malformed input by throwing CharacterCodingException
        // instead of replacing it. An unknown charset name makes Charset.forName throw.
        return Charset.forName(charsetName).newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
    }

    public static String changeFileExt(String str, String ext) {
        if (isEmpty(str) || isEmpty(ext)) {
            return str;
        }
        // Everything after the last dot is replaced, so changeFileExt("a.txt", "md") gives "a.md".
        // A name with no dot gets the extension appended, so "a" gives "a.md".
        int lastIndexOf = str.lastIndexOf(".");
        if (lastIndexOf < 0) {
            return str + "." + ext;
        }
        return str.substring(0, lastIndexOf) + "." + ext;
    }

    public static boolean containIgnoreCase(String str, String part) {
        // Null or whitespace-only strings on either side return false. Uppercasing with
        // Locale.ENGLISH keeps the result the same whatever the device locale is.
        if (!isEmpty(str, true) && !isEmpty(part, true)) {
            return str.toUpperCase(Locale.ENGLISH).contains(part.toUpperCase(Locale.ENGLISH));
        }
        return false;
    }

    public static String emptyIfBlank(@Nullable String str) {
        // Null becomes "" and any other value is trimmed.
        return str == null ? "" : str.trim();
    }

    /**
     * Two nulls count as equal here, unlike equals below.
     */
    public static boolean equal(@Nullable String first, @Nullable String second) {
        if (first == null && second == null) {
            return true;
        }
        if (first == null) {
            return false;
        }
        return first.equals(second);
    }

    /**
     * A null first argument always gives false, even when the second is also null.
     */
    public static boolean equals(@Nullable String first, @Nullable String second) {
        if (first == null) {
            return false;
        }
        return first.equals(second);
    }

    public static String extractFileExt(String str) {
        if (isEmpty(str)) {
            return str;
        }
        // Only the part after the last '/' is searched, so dots in directory names are ignored:
        // "a/b.tar.gz" gives "gz", and a name without a dot gives "".
        String fileName = extractFileName(str);
        int lastIndexOf = fileName.lastIndexOf(".");
        if (lastIndexOf < 0) {
            return "";
        }
        return fileName.substring(lastIndexOf + 1);
    }

    public static String extractFileName(String str) {
        if (isEmpty(str)) {
            return str;
        }
        // When there is no '/', lastIndexOf returns -1, so the whole string is returned.
        return str.substring(str.lastIndexOf("/") + 1);
    }

    public static String filterJsParam(@Nullable String str) {
        // Backslashes are doubled before quotes are escaped. In the other order, the backslash
        // added before each quote would be doubled too. For example, it's becomes it\'s.
        return (str == null || isEmpty(str)) ? "" : str.replace("\\", "\\\\").replace("'", "\\'");
    }

    public static String format(String defaultValue, String pattern, Object... args) {
        try {
            // Locale.ENGLISH keeps digits and separators fixed. Any formatting exception, such as
            // a pattern that does not match its arguments, returns defaultValue.
            return String.format(Locale.ENGLISH, pattern, args);
        } catch (Exception e) {
            Logger.e(TAG, "format Exception.");
            return defaultValue;
        }
    }

    public static String genRandomString(int length) {
        return SafeRandom.getRandomString(length);
    }

    public static String generateUUID() {
        // Removing the four dashes leaves 32 hex characters.
        return UUID.randomUUID().toString().replaceAll("-", EMPTY);
    }

    public static byte[] getSHA256Bytes(String str) {
        // Null input gives an empty array. Otherwise the result is the 32-byte digest of the UTF-8
        // bytes.
        if (str == null) {
            return new byte[0];
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(str.getBytes("UTF-8"));
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, e.getMessage());
            return new byte[0];
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, e.getMessage());
            return new byte[0];
        }
    }

    public static String getSHA256String(String str) {
        // Null gives an empty string instead of being passed on to the delegated call.
        return str == null ? "" : d.b(str);
    }

    public static String getStdPath(String str) {
        if (isEmpty(str)) {
            return str;
        }
        // Adds a trailing '/' only when one is missing, so "a" becomes "a/" and "a/" stays the
        // same. Null and empty input are returned as they are.
        return str.charAt(str.length() - 1) != '/' ? str + "/" : str;
    }

    public static String getValidFileName(String str) {
        // Null or whitespace-only names give "".
        if (str == null || str.trim().length() == 0) {
            return EMPTY;
        }
        try {
            // The regex "\\\\" matches a single backslash, so both kinds of slash become
            // File.separator.
            return str.replaceAll("\\\\", File.separator).replaceAll("/", File.separator);
        } catch (PatternSyntaxException e) {
            Logger.e(TAG, "getValidFileName PatternSyntaxException", e);
            return str.replaceAll("/", File.separator);
        }
    }

    public static byte[] hex2byte(String str) {
        if (str == null) {
            return new byte[0];
        }
        // Each output byte comes from two input characters, and an odd trailing character is
        // ignored.
        int length = str.length() / 2;
        byte[] result = new byte[length];
        byte[] bytes;
        try {
            bytes = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "UnsupportedEncodingException in hex: " + e.getMessage());
            return new byte[0];
        }
        for (int index = 0; index < length; index++) {
            try {
                int offset = index * 2;
                // the first digit of each pair is the high nibble
                byte high = (byte) (Byte.decode("0x" + new String(new byte[]{bytes[offset]}, "utf-8")).byteValue() << 4);
                // Byte.decode turns each hex digit into 0..15. The high digit is shifted four bits
                // and combined with the low digit by XOR. For "a5": 10<<4 is 160, which is the
                // byte -96, and XOR 5 gives 0xA5. Any non-hex character makes the whole result an
                // empty array.
                result[index] = (byte) (high ^ Byte.decode("0x" + new String(new byte[]{bytes[offset + 1]}, "utf-8")).byteValue());
            } catch (NumberFormatException e) {
                Logger.e(TAG, "NumberFormatException in hex: " + e.getMessage());
                return new byte[0];
            } catch (UnsupportedEncodingException e) {
                Logger.e(TAG, "catch UnsupportedEncodingException in hex: " + e.getMessage());
                return new byte[0];
            }
        }
        return result;
    }

    public static boolean isEmpty(@Nullable String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEffectiveNumeric(String str) {
        // True for null, for empty input, and for anything with a character other than 0-9. For
        // example, "-1", "1.5" and " 1" all give true.
        return isEmpty(str) || !PATTERN_NUMBER.matcher(str).matches();
    }

    public static boolean isNotEmpty(@Nullable String str) {
        return !isEmpty(str);
    }

    public static boolean isZeros(String str) {
        if (isEmpty(str, true)) {
            return false;
        }
        // Surrounding whitespace is trimmed first, so " 00 " counts as zeros. Null or blank input
        // returns false above.
        for (char c : str.trim().toCharArray()) {
            if (c != '0') {
                return false;
            }
        }
        return true;
    }

    public static String join(String separator, String... parts) {
        if (parts == null || parts.length <= 0) {
            return EMPTY;
        }
        // The first part is appended as given. Later parts go through emptyIfBlank, so join(",",
        // "a", " b ", null) gives "a,b,".
        StringBuilder builder = new StringBuilder(parts[0]);
        for (int index = 1; index < parts.length; index++) {
            builder.append(separator);
            builder.append(emptyIfBlank(parts[index]));
        }
        return builder.toString();
    }

    public static String joinForSql(Iterable iterable) {
        StringBuilder builder = new StringBuilder();
        Iterator it = iterable.iterator();
        // Each element's toString is wrapped in single quotes and separated by commas, so [a, b]
        // gives 'a','b'. An empty iterable gives "".
        if (it.hasNext()) {
            builder.append("'");
            builder.append(it.next());
            builder.append("'");
            while (it.hasNext()) {
                builder.append(",'");
                builder.append(it.next());
                builder.append("'");
            }
        }
        return builder.toString();
    }

    public static boolean matcher(String ruleStr, String currentStr) {
        if (TextUtils.isEmpty(ruleStr) || TextUtils.isEmpty(currentStr)) {
            return false;
        }
        // "*" matches anything. Otherwise ruleStr is a regex that must match the whole trimmed
        // currentStr, with flag 2 (CASE_INSENSITIVE) set. An invalid regex throws
        // PatternSyntaxException to the caller.
        boolean matches = "*".equals(ruleStr) ? true : Pattern.compile(ruleStr.trim(), 2).matcher(currentStr.trim()).matches();
        Logger.d(TAG, "matcher ruleStr : " + ruleStr + " currentStr : " + currentStr + " mher res : " + matches);
        return matches;
    }

    @Nullable
    public static String normalizerString(String str) {
        // NFC turns decomposed sequences, such as "e" followed by a combining acute accent, into
        // the single precomposed character.
        return str == null ? null : Normalizer.normalize(str, Normalizer.Form.NFC);
    }

    public static double parseDouble(String str, double defaultValue) {
        if (isEmpty(str)) {
            return defaultValue;
        }
        try {
            // Double.parseDouble accepts surrounding whitespace, unlike the integer parsers below.
            // Any unparsable text gives defaultValue.
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String str, float defaultValue) {
        if (isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseInt(@Nullable String str, int defaultValue) {
        if (isEmpty(str)) {
            return defaultValue;
        }
        try {
            // Values outside the int range, such as "99999999999", throw NumberFormatException and
            // so give defaultValue.
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String str, long defaultValue) {
        if (isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Pair<String, String> pinyinParser(String str) {
        StringBuilder fullBuilder = new StringBuilder();
        StringBuilder initialsBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(str)) {
            // Splits on whitespace runs. Leading whitespace produces an empty first token, which
            // is skipped. For example, "zhang san" gives the pair ("zhangsan", "zs").
            for (String word : str.split("\\s+")) {
                if (!TextUtils.isEmpty(word)) {
                    fullBuilder.append(word);
                    initialsBuilder.append(word.charAt(0));
                }
            }
        }
        return new Pair<>(fullBuilder.toString(), initialsBuilder.toString());
    }

    /**
     * Removes one '{' when only spaces or tabs come before it, and one '}' when only spaces or
     * tabs follow it, then trims: " { a } " gives "a". If a brace is absent, that side is left
     * alone and the result is only trimmed. Null input is not handled here.
     */
    public static String removeBrace(String str) {
        char charAt;
        int length = str.length();
        int start = 0;
        for (int index = 0; index < length; index++) {
            charAt = str.charAt(index);
            if (charAt == '{') {
                start = index + 1;
                break;
            }
            if (charAt != ' ' && charAt != '\t') {
                break;
            }
        }
        for (int index = length - 1; index >= 0; index--) {
            charAt = str.charAt(index);
            if (charAt == '}') {
                length = index;
                break;
            }
            if (charAt != ' ' && charAt != '\t') {
                break;
            }
        }
        // If the computed end falls before the start, the result is "".
        return length < start ? "" : str.substring(start, length).trim();
    }

    /**
     * Uses the same scan as removeBrace but with square brackets, so " [x] " gives "x". Null and
     * empty input give "".
     */
    public static String removeBracket(String str) {
        char charAt;
        if (isEmpty(str, false)) {
            return "";
        }
        int length = str.length();
        int start = 0;
        for (int index = 0; index < length; index++) {
            charAt = str.charAt(index);
            if (charAt == '[') {
                start = index + 1;
                break;
            }
            if (charAt != ' ' && charAt != '\t') {
                break;
            }
        }
        for (int index = length - 1; index >= 0; index--) {
            charAt = str.charAt(index);
            if (charAt == ']') {
                length = index;
                break;
            }
            if (charAt != ' ' && charAt != '\t') {
                break;
            }
        }
        return length < start ? "" : str.substring(start, length).trim();
    }

    public static String removeColon(String str) {
        return TextUtils.isEmpty(str) ? str : str.replace(":", "");
    }

    public static String removeEmpty(String str) {
        // Removes only the space character, so tabs and other whitespace stay.
        return isEmpty(str) ? str : str.replace(" ", "");
    }

    @Nullable
    public static String replace(String oldPrefix, String newPrefix, String text) {
        String result;
        if (newPrefix != null && oldPrefix != null && text != null) {
            // The text, old prefix and new prefix are all put in NFC, so a prefix written in a
            // different Unicode form still matches. The returned text is normalized even when no
            // replacement happens.
            text = normalizerString(text);
            String normalizedOld = normalizerString(oldPrefix);
            String normalizedNew = normalizerString(newPrefix);
            if (text != null && text.startsWith(normalizedOld)) {
                // Since the text starts with the old prefix, the first match is that prefix.
                // Pattern.quote and quoteReplacement make regex characters and '$' literal, so
                // replace("/a", "/b", "/a/x") gives "/b/x". If any argument is null, the text is
                // returned without normalization.
                result = text.replaceFirst(Pattern.quote(normalizedOld), Matcher.quoteReplacement(normalizedNew));
                return result;
            }
        }
        result = text;
        return result;
    }

    @Nullable
    public static String replaceFirst(String oldPrefix, String newPrefix, String text) {
        String result;
        if (newPrefix != null && oldPrefix != null && text != null) {
            String normalizedText = normalizerString(text);
            String normalizedOld = normalizerString(oldPrefix);
            String normalizedNew = normalizerString(newPrefix);
            StringBuilder builder = null;
            if (normalizedText != null && normalizedOld != null && normalizedText.startsWith(normalizedOld)) {
                StringBuilder replaced = new StringBuilder(normalizedText);
                // startsWith has already been checked, so indexOf returns 0 and only the leading
                // prefix is replaced. This gives the same result as replace, without regex.
                int indexOf = normalizedText.indexOf(normalizedOld);
                replaced.replace(indexOf, normalizedOld.length() + indexOf, normalizedNew);
                builder = replaced;
            }
            return builder != null ? builder.toString() : normalizedText;
        }
        result = text;
        return result;
    }

    public static String[] split(String str, String regex, String suffix) {
        if (!str.endsWith(suffix)) {
            return str.split(regex);
        }
        // String.split drops trailing empty fields. Appending "00" keeps the last field, which is
        // then blanked. For example, split("a,b,", ",", ",") gives ["a", "b", ""] and not ["a",
        // "b"].
        String[] parts = (str + "00").split(regex);
        parts[parts.length - 1] = "";
        return parts;
    }

    public static int strCompare(String first, String second, boolean ignoreCase) {
        // Null sorts before any string, and two nulls compare as equal.
        if (first == null && second == null) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        if (ignoreCase) {
            return first.toUpperCase(Locale.ENGLISH).compareTo(second.toUpperCase(Locale.ENGLISH));
        }
        return first.compareTo(second);
    }

    public static byte[] stringTobByte(String str, String charsetName) throws CharacterCodingException {
        ByteBuffer encoded = Charset.forName(charsetName).newEncoder().encode(CharBuffer.wrap(str));
        // The encoder's buffer can be larger than its content, so exactly limit() bytes are
        // copied. Characters the charset cannot encode cause a CharacterCodingException.
        byte[] bytes = new byte[encoded.limit()];
        encoded.get(bytes);
        return bytes;
    }

    public static String subString(@Nullable String str, int maxLength) {
        // Cuts the string to at most maxLength characters. A negative maxLength makes substring
        // throw StringIndexOutOfBoundsException.
        return (str == null || isEmpty(str)) ? "" : str.substring(0, Math.min(maxLength, str.length()));
    }

    public static boolean isEmpty(@Nullable String str, boolean trim) {
        // With trim set to true, whitespace-only strings also count as empty.
        return str == null || str.length() <= 0 || (trim && str.trim().length() <= 0);
    }

    public static int parseInt(String str, int defaultValue, int min, int max) {
        int parseInt = parseInt(str, defaultValue);
        // Out-of-range values fall back to the default. For example, parseInt("150", 10, 0, 100)
        // gives 10. The default itself is not checked against the range.
        return (parseInt < min || parseInt > max) ? defaultValue : parseInt;
    }

    public static long parseLong(String str, long defaultValue, int min, int max) {
        long parseLong = parseLong(str, defaultValue);
        // The int bounds are widened to long before comparing.
        return (parseLong < ((long) min) || parseLong > ((long) max)) ? defaultValue : parseLong;
    }

    public static String join(String separator, List<String> list) {
        return join(separator, list.toArray(new String[list.size()]));
    }

    public static String[] split(String str, int chunkLength) {
        if (str == null || chunkLength <= 0) {
            return new String[0];
        }
        int length = str.length();
        // Rounds up to count a final partial chunk, so "abcdefg" with a chunk length of 3 gives
        // "abc", "def", "g". An empty string gives an empty array.
        int chunkCount = (length + chunkLength - 1) / chunkLength;
        int fullChunks = length / chunkLength;
        int remainder = length % chunkLength;
        String[] chunks = new String[chunkCount];
        for (int index = 0; index < fullChunks; index++) {
            int start = index * chunkLength;
            chunks[index] = str.substring(start, start + chunkLength);
        }
        if (remainder > 0) {
            chunks[fullChunks] = str.substring(fullChunks * chunkLength);
        }
        return chunks;
    }
}
