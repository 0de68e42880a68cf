package com.huawei.feedskit.utils;

import java.text.NumberFormat;

/**
 * Locale common utils encapsulation.
 */
public class LocalUtil {

    public static final int SING_NUMBER_TYPE = 1;
    public static final int PERCENT_NUMBER_TYPE = 2;

    /**
     * Get the format of number on current locale.
     * @param number The number need to format.
     * @param type The type of number if number will change to SING_NUMBER_TYPE or PERCENT_NUMBER_TYPE
     * @param numberDecimalFormat The decimal format.
     * @return The string of number format.
     */
    public static String getNumberFormat(double number, int type, int numberDecimalFormat) {
        NumberFormat format;
        // An unknown type returns an empty string.
        String numberFormat = "";
        switch (type) {
            case SING_NUMBER_TYPE:
                format = NumberFormat.getInstance();
                // Setting both minimum and maximum to the same value fixes the digit count, so 2
                // turns 3.1 into "3.10".
                format.setMaximumFractionDigits(numberDecimalFormat);
                format.setMinimumFractionDigits(numberDecimalFormat);
                numberFormat = format.format(number);
                break;
            case PERCENT_NUMBER_TYPE:
                format = NumberFormat.getPercentInstance();
                format.setMaximumFractionDigits(numberDecimalFormat);
                format.setMinimumFractionDigits(numberDecimalFormat);
                // The input is a percentage, not a fraction: 45 formats as "45%" with 0 decimal
                // digits.
                numberFormat = format.format(number / 100);
                break;
            default:
                break;
        }
        return numberFormat;
    }
}
