/*
 * Provides string helpers for amounts in the exchange-rate feature. truncateDecimal cuts a numeric
 * string to a maximum count of integer and fractional digits without rounding. applyRate
 * multiplies or divides an amount by a rate and floors the result to two decimals.
 */
package com.huawei.hiskytone.logic.exchangerate.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.skytone.framework.utils.StringUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 汇率工具 类
 *
 */
public class ExchangeRateUtils {
    /**
     * 截断整数位与小数位
     *
     * @param source   数字字符串
     * @param intValue 整数部分最大位数
     * @param decValue 小数部分最大位数
     * @return String 截断后的字符串
     */
    public static String truncateDecimal(@NonNull final String source, int intValue,
                                         int decValue) {
        String number;
        String intPart;
        String decPart = "";
        // Any source that starts with '0' but whose second character is not '.' collapses to "0".
        // For example "0123.45" and "00.5" both become "0", while "0.5" is kept.
        String before = source.indexOf('0') == 0 && source.indexOf('.') != 1
                ? "0" : source;

        if (before.indexOf('.') != -1) {
            intPart = before.substring(0, before.indexOf('.'));
            decPart = before.substring(before.indexOf('.'));
        } else {
            intPart = before;
        }

        // Integer digits are cut from the right end, not rounded. With "12345.6789", intValue 3
        // and decValue 2, "12345" becomes "123" and the result is "123.67".
        if (intPart.length() > intValue) {
            intPart = intPart.substring(0, intValue);
        }
        number = intPart + decPart;

        String fraction = null;

        // A leading dot gets a zero in front, so ".5" is returned as "0.5".
        if (number.indexOf('.') == 0) {
            number = '0' + number;
        }
        if (number.indexOf('.') != -1) {
            fraction = number.substring(number.indexOf('.'));
            number = number.substring(0, number.indexOf('.'));
        }

        StringBuilder nu = new StringBuilder(number);
        if (fraction != null) {
            // The kept fraction includes the dot, hence decValue + 1 characters. ".6789" with
            // decValue 2 keeps ".67". A shorter fraction is kept as it is, with no padding.
            nu.append(fraction.length() > decValue + 1 ? fraction.substring(0, decValue + 1) : fraction);
        }
        return nu.toString();
    }

    // 不四舍五入只有2位数
    private static String formatFloor(@NonNull final Double d) {
        // The "#0.00" pattern always prints two decimals. FLOOR rounds toward negative infinity,
        // so 7.6923 gives "7.69" and -2.781 gives "-2.79". The decimal separator follows the
        // default locale.
        DecimalFormat df = new DecimalFormat("#0.00");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(d);
    }

    /**
     * 汇率增删
     *
     * @param number String
     * @param rate   double
     * @param isPlus 是否增加
     * @return String
     */
    public static String applyRate(final @Nullable String number, final double rate,
                                   boolean isPlus) {
        // Empty or null input returns "100" as it is, without the rate applied and without the
        // two-decimal formatting.
        if (TextUtils.isEmpty(number)) {
            return "100";
        }
        // Text that cannot be parsed falls back to 100, which is then scaled by the rate. For
        // example, "50" with rate 6.5 gives "325.00" when isPlus is true and "7.69" when it is
        // false.
        double num = StringUtils.toDoubleOrDefault(number, 100d);
        if (isPlus) {
            num *= rate;
        } else {
            num /= rate;
        }
        return formatFloor(num);
    }

}
