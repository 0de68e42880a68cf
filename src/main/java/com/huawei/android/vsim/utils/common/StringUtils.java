/*
 * Static string helpers: empty and blank checks, conversion between hex strings and byte arrays,
 * an all-zeros check, and case-insensitive keyword highlighting. highlight uses findMatchIndex to
 * find the first match and colours it with a single span that is built once from a colour
 * resource.
 */
package com.huawei.android.vsim.utils.common;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.huawei.android.vsim.log.LogX;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.vsim.R;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class StringUtils {
    /**
     * Built once when the class is initialised, and the same span object is set on every string
     * that highlight returns.
     */
    private static final ForegroundColorSpan highlightSpan =
            new ForegroundColorSpan(ResUtils.getColor(R.color.h_emuiColor2));
    public static boolean isEmpty(String src) {
        return isEmptyOrBlank(src, false);
    }

    public static boolean isEmptyOrBlank(String src, boolean trim) {
        // With trim false, only null or zero length counts as empty; for example, "  " counts as
        // empty only when trim is true.
        return src == null || src.length() <= 0 || trim && src.trim().length() <= 0;
    }

    /**
     * 16进制字符串转字节数组
     *
     *
     * @param base16EncodedData 16进制字符串
     * @return 字节数组
     */
    public static byte[] hexToBytes(String base16EncodedData) {
        byte[] ret;
        if (base16EncodedData == null) {
            return new byte[0];
        }

        try {
            // With an odd length the last character is dropped; for example, "ABC" gives one byte,
            // taken from "AB".
            ret = new byte[(base16EncodedData.length()) / 2];
            byte[] data = base16EncodedData.getBytes("UTF-8");
            for (int i = 0; i < ret.length; i++) {
                // Each character is decoded as one hex digit: the first is shifted into the high
                // nibble and the second is XORed into the low nibble; for example, "7F" gives 0x70
                // ^ 0x0F = 0x7F.
                ret[i] = (byte) ((byte) Byte.decode("0x" + new String(new byte[] {data[i * 2]}, "utf-8")) << 4);
                ret[i] = (byte) (ret[i] ^ Byte.decode("0x" + new String(new byte[] {data[i * 2 + 1]}, "utf-8")));
            }
            return ret;
        } catch (NumberFormatException e) {
            LogX.e("StringUtils", "NumberFormatException in base16Decode: " + e.getMessage());
            return new byte[0];
        } catch (UnsupportedEncodingException format) {
            LogX.e("StringUtils", "catch UnsupportedEncodingException in base16Decode: " + format.getMessage());
            return new byte[0];
        }
    }

    /**
     * 字节数组转16进制字符串
     *
     *
     * @param bytes 字节数组
     * @return 16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            // Both null and empty input return null, not an empty string.
            return null;
        }

        final char[] data = new char[]{'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        StringBuilder strBuilder = new StringBuilder(bytes.length * 2);

        for (byte b : bytes) {
            // The mask and the unsigned shift stop sign extension; for example, byte -1 gives 'F'
            // from each nibble, so the output is "FF", in uppercase.
            strBuilder.append(data[(b & 0xF0) >>> 4]).append(data[b & 0xF]);
        }

        return strBuilder.toString();
    }

    public static boolean isAllZeros(String s) {
        if (StringUtils.isEmptyOrBlank(s, true)) {
            // Blank input is not all zeros, and surrounding whitespace is ignored, so " 00 "
            // returns true.
            return false;
        }

        for (char c : s.trim().toCharArray()) {
            if (c != '0') {
                return false;
            }
        }

        return true;
    }

    public static SpannableString highlight(String content, String keyword) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(keyword)) {
            // Returns null, not an unhighlighted string, when content or keyword is empty.
            return null;
        }
        SpannableString spannableString = new SpannableString(content);
        int startIndex = findMatchIndex(content, keyword);
        if (startIndex != -1) {
            // Only the first match is coloured; for example, content "Abcab" with keyword "ab" is
            // spanned from 0 to 2.
            spannableString.setSpan(highlightSpan, startIndex, startIndex + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private static int findMatchIndex(String name, String editable) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(editable)) {
            return -1;
        }
        int index = -1;
        try {
            // the keyword is matched literally; the span length relies on it
            Pattern pattern = Pattern.compile(Pattern.quote(editable), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(name);
            if (matcher.find()) {
                // Start of the first match; the index stays -1 when there is no match or an
                // exception is caught.
                index = matcher.start();
            }
        } catch (PatternSyntaxException e) {
            Logger.e("StringUtils", "calIndex, PatternSyntaxException");
        } catch (IllegalStateException e) {
            Logger.e("StringUtils", "calIndex, IllegalStateException");
        }
        return index;
    }
}
