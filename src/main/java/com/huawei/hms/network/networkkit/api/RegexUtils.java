/*
 * Null-tolerant wrappers over Java regex replacement: each returns the text unchanged when the
 * text, pattern or replacement is null. The two-argument forms delete matches by passing an empty
 * replacement to the three-argument forms. String variants compile the regex on every call, while
 * Pattern variants reuse a compiled pattern. Invalid regex syntax is not caught.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.ObjectUtils;

public class RegexUtils {
    public static String replaceAll5(String text, String regex) {
        return replaceAll3(text, regex, "");
    }

    public static String replaceAll4(String text, Pattern pattern) {
        return replaceAll2(text, pattern, "");
    }

    public static String replaceFirst5(String text, String regex) {
        return replaceFirst3(text, regex, "");
    }

    public static String replaceFirst4(String text, Pattern pattern) {
        return replaceFirst2(text, pattern, "");
    }

    public static String replaceAllDotAll(String text, String regex) {
        return replaceAllDotAll(text, regex, "");
    }

    public static String replaceAll3(String text, String regex, String replacement) {
        // Returns text unchanged when ObjectUtils.anyNull reports true for the arguments.
        if (ObjectUtils.anyNull(text, regex, replacement)) {
            return text;
        } else {
            // The replacement is not literal: "$1" inserts group 1 and a backslash escapes the
            // next character, so a replacement ending in "$" throws IllegalArgumentException.
            return text.replaceAll(regex, replacement);
        }
    }

    public static String replaceAll2(String text, Pattern pattern, String replacement) {
        if (ObjectUtils.anyNull(text, pattern, replacement)) {
            return text;
        } else {
            Matcher m = pattern.matcher(text);
            return m.replaceAll(replacement);
        }
    }

    public static String replaceFirst3(String text, String regex, String replacement) {
        return text != null && regex != null && replacement != null ? text.replaceFirst(regex, replacement) : text;
    }

    public static String replaceFirst2(String text, Pattern pattern, String replacement) {
        return text != null && pattern != null && replacement != null ? pattern.matcher(text).replaceFirst(replacement) : text;
    }

    public static String replaceAllDotAll(String text, String regex, String replacement) {
        if (ObjectUtils.anyNull(text, regex, replacement)) {
            return text;
        } else {
            // 32 is Pattern.DOTALL, so "." also matches line terminators: regex "a.b" replaces
            // "a\nb" here, which replaceAll3 would leave unchanged.
            Pattern p = Pattern.compile(regex, 32);
            return p.matcher(text).replaceAll(replacement);
        }
    }
}
