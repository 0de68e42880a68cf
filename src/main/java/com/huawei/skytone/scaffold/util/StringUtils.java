/*
 * Null-tolerant string helpers: emptiness checks, joining with a separator, and integer parsing
 * that falls back to a default value.
 */
package com.huawei.skytone.scaffold.util;

public final class StringUtils {

    private static final String[] EMPTY_STRINGS = new String[0];

    @Deprecated
    public static boolean isEmpty(String str) {
        return isEmptyIgnoreSpace(str, false);
    }

    @Deprecated
    public static boolean isEmptyIgnoreSpace(String str, boolean ignoreSpace) {
        // trim is consulted only when ignoreSpace is true, so "  " counts as empty only in that
        // case.
        return (str == null || str.length() <= 0 || (ignoreSpace && str.trim().length() <= 0));
    }

    public static String join(String joinString, String... strings) {
        if ((strings == null) || (strings.length <= 0)) {
            return "";
        }
        final StringBuilder builder = new StringBuilder((strings[0] == null) ? "" : strings[0]);
        for (int i = 1; i < strings.length; i++) {
            // Null elements become empty strings, e.g. join(",", "a", null, "b") yields "a,,b".
            builder.append(joinString).append((strings[i] == null) ? "" : strings[i]);
        }
        return builder.toString();
    }

    @Deprecated
    public static int parseIntOrDefault(String toParse, int defaultValue) {
        if (isEmpty(toParse)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(toParse);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
