package com.huawei.hms.network.networkkit.api;

import java.util.Formattable;
import java.util.FormattableFlags;
import java.util.Formatter;

public class PaddedFormatter {
    private static final String DEFAULT_FORMAT = "%s";

    /**
     * Append a string to a {@link Formatter} with clipping and padding.
     *
     * @param value The string to append
     * @param formatter The {@link Formatter} to append the string on
     * @param flags A set of {@link Formattable} flags
     * @param width The width of padded output
     * @param precision The number of characters to keep
     * @return The given {@link Formatter}
     */
    public static Formatter appendPadded(CharSequence value, Formatter formatter, int flags,
        int width, int precision) {
        return appendPaddedWithEllipsis(value, formatter, flags, width, precision, ' ', null);
    }


    /**
     * Append a string to a {@link Formatter} with clipping and padding.
     *
     * @param value The string to append
     * @param formatter The {@link Formatter} to append the string on
     * @param flags A set of {@link Formattable} flags
     * @param width The width of padded output
     * @param precision The number of characters to keep
     * @param paddingChar The character to use when padding
     * @return The given {@link Formatter}
     */
    public static Formatter appendPadded(CharSequence value, Formatter formatter, int flags,
        int width, int precision, char paddingChar) {
        return appendPaddedWithEllipsis(value, formatter, flags, width, precision,
            paddingChar, null);
    }


    /**
     * Append a string to a {@link Formatter} with clipping and padding.
     *
     * @param value The string to append
     * @param formatter The {@link Formatter} to append the string on
     * @param flags A set of {@link Formattable} flags
     * @param width The width of padded output
     * @param precision The number of characters to keep
     * @param paddingChar The character to use when padding
     * @param ellipsis The character to use when clipping
     * @return The given {@link Formatter}
     */
    public static Formatter appendPaddedWithEllipsis(CharSequence value, Formatter formatter,
        int flags, int width, int precision, char paddingChar, CharSequence ellipsis) {
        // The ellipsis must fit inside the kept characters, otherwise the cut point below would be
        // negative. A negative precision means no clipping, so no check is needed.
        if (ellipsis != null && precision >= 0 && ellipsis.length() > precision) {
            throw new IllegalArgumentException(
                String.format("Specified ellipsis '%s' exceeds precision of %s", ellipsis,
                    precision));
        }

        StringBuilder result = new StringBuilder(value);

        // Clipping keeps the result exactly precision long. For example, "abcdefgh" with precision
        // 5 and ellipsis "..." is cut from index 2 and becomes "ab...".
        if (precision >= 0 && precision < result.length()) {
            if (ellipsis == null) {
                ellipsis = "";
            }
            result.replace(precision - ellipsis.length(), result.length(), ellipsis.toString());
        }

        // With LEFT_JUSTIFY set, padding goes at the end. Without it, padding goes at index 0, so
        // "ab..." at width 8 becomes "   ab...".
        boolean rightJustify = (flags & FormattableFlags.LEFT_JUSTIFY) == FormattableFlags.LEFT_JUSTIFY;
        // A width no greater than the current length adds no padding.
        for (int i = result.length(); i < width; i++) {
            result.insert(rightJustify ? i : 0, paddingChar);
        }
        // Passing through "%s" keeps any '%' in the value from being read as a format specifier.
        formatter.format(DEFAULT_FORMAT, result.toString());
        return formatter;
    }

    /**
     * Append a string to a {@link Formatter} with clipping and padding.
     *
     * @param value The string to append
     * @param formatter The {@link Formatter} to append the string on
     * @param flags A set of {@link Formattable} flags
     * @param width The width of padded output
     * @param precision The number of characters to keep
     * @param ellipsis The character to use when clipping
     * @return The given {@link Formatter}
     */
    public static Formatter appendPadded(CharSequence value, Formatter formatter, int flags,
        int width, int precision, CharSequence ellipsis) {
        return appendPaddedWithEllipsis(value, formatter, flags, width, precision,
            ' ', ellipsis);
    }

    /**
     * Format a {@link Formattable} value to the string representation
     *
     * @param value The {@link Formattable} value to format
     * @return The formatted given value
     */
    public static String formatToString(Formattable value) {
        return String.format(DEFAULT_FORMAT, value);
    }
}
