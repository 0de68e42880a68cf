package com.huawei.hms.network.networkkit.api;

import java.util.Formattable;
import java.util.FormattableFlags;
import java.util.Formatter;

import org.apache.commons.lang3.ObjectUtils;

/**
 * 格式化填充工具类
 */
@Deprecated
public class FormatterPadUtils {
    private static final String FORMAT_STRING = "%s";

    /**
     * 生成统一格式字符串
     *
     * @param input 输入原始字符串
     * @param output 输出的Formatter
     * @param flags 文字标志位
     * @param width 文字宽度
     * @param precision 最大长度
     * @return 统一格式字符串
     */
    public static Formatter formatPadded(CharSequence input, Formatter output, int flags, int width,
            int precision) {
        return formatPaddedWithEllipsis(input, output, flags, width, precision, ' ', null);
    }

    /**
     * 生成统一格式字符串
     *
     * @param input 输入原始字符串
     * @param output 输出的Formatter
     * @param flags 文字标志位
     * @param width 文字宽度
     * @param precision 最大长度
     * @param fillChar 填充字符
     * @return 统一格式字符串
     */
    public static Formatter formatPaddedWithChar(CharSequence input, Formatter output, int flags,
            int width, int precision, char fillChar) {
        return formatPaddedWithEllipsis(input, output, flags, width, precision, fillChar, null);
    }

    /**
     * 生成统一格式字符串
     *
     * @param input 输入原始字符串
     * @param output 输出的Formatter
     * @param flags 文字标志位
     * @param width 文字宽度
     * @param precision 最大长度
     * @param fillChar 填充字符
     * @param ellipsis 填充结尾
     * @return 统一格式字符串
     */
    public static Formatter formatPaddedWithEllipsis(CharSequence input, Formatter output, int flags,
            int width, int precision, char fillChar, CharSequence ellipsis) {
        // The ellipsis must fit inside the precision, or the replacement start below would go
        // negative; negative precision means no truncation.
        ValidateUtils.isTrue((ellipsis == null || precision < 0 || ellipsis.length() <= precision),
                "Specified ellipsis '%1$s' exceeds precision of %2$s", ellipsis, precision);
        StringBuilder stringBuilder = new StringBuilder(input);
        if (precision >= 0 && precision < input.length()) {
            // A null ellipsis is treated as empty, so plain truncation happens.
            CharSequence ellipsis2 = ObjectUtils.defaultIfNull(ellipsis, "");
            // Example: input "abcdefgh", precision 5, ellipsis "..." keeps "ab" and gives "ab...",
            // length exactly 5.
            stringBuilder.replace(precision - ellipsis2.length(), input.length(), ellipsis2.toString());
        }
        boolean left = (flags & FormattableFlags.LEFT_JUSTIFY) == FormattableFlags.LEFT_JUSTIFY;
        // Pads up to width; text already at or over width is left unpadded.
        for (int i = stringBuilder.length(); i < width; i++) {
            // Left-justify appends at the end, otherwise the fill char is prepended; "ab" width 4
            // gives "ab  " or "  ab".
            stringBuilder.insert(left ? i : 0, fillChar);
        }
        // The result is passed as an argument to "%s", so a '%' in the input is written as
        // plain text.
        output.format(FORMAT_STRING, stringBuilder.toString());
        return output;
    }

    /**
     * 生成带结尾填充的统一格式字符串
     *
     * @param input 输入原始字符串
     * @param output 输出的Formatter
     * @param flags 文字标志位
     * @param width 文字宽度
     * @param precision 最大长度
     * @param ellipsis 填充结尾
     * @return 统一格式字符串
     */
    public static Formatter formatEllipsisPadded(CharSequence input, Formatter output, int flags,
            int width, int precision, CharSequence ellipsis) {
        return formatPaddedWithEllipsis(input, output, flags, width, precision, ' ', ellipsis);
    }

    /**
     * 制作String
     *
     * @param value Formattable 类型对象
     * @return string 字符串
     */
    public static String toFormattedString(Formattable value) {
        // Formats via "%s", which calls the Formattable's formatTo with no flags, width or
        // precision.
        return String.format(FORMAT_STRING, value);
    }
}
