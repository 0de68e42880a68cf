/*
 * Builds a recommendation text from a template. formatRecommendation computes the discount as a
 * rate out of ten, formats the prices from cents through CurrencyUtils and fills the values into
 * the template. The class also holds the recommendation strategy code strings.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger;

import java.text.NumberFormat;

/**
 * RecommendTacticsUtils
 */
public class RecommendTacticsUtils {
    private static final String TAG = "RecommendTacticsUtils";

    // 保留两位小数
    private static final int DECIMAL_PLACES = 2;

    private static final int RATE_SCALE = 10;

    /**
     * 获得折扣率格式化后的字符串
     *
     * @param defaultTariff default
     * @param defaultPrice defaultPrice
     * @param discountPrice discountPrice
     *
     * @return String
     */
    public static String formatRecommendation(String defaultTariff, int defaultPrice, int discountPrice) {
        // An empty template returns an empty string, and no formatting is done.
        if (StringUtils3.isEmpty(defaultTariff)) {
            return "";
        }

        NumberFormat instance = NumberFormat.getNumberInstance();
        // Formats the rate with at most two decimals in the default locale. For example, a
        // discount price of 850 over a default of 1000 gives 0.85 * 10 = 8.5.
        instance.setMaximumFractionDigits(DECIMAL_PLACES);
        // 折扣率按十分制计算
        double rate = discountPrice * 1.0F / defaultPrice * RATE_SCALE;

        Logger.d(TAG, "rate: " + rate);
        Logger.d(TAG, "defaultT: " + defaultTariff + "   defaultP: " + defaultPrice + "   discountP: " + discountPrice);
        // The template is both the format string and the first argument, followed by the default
        // price, discount price, saving (default minus discount) and rate. For example, 1000 and
        // 850 give a saving of 150 cents.
        return StringUtils3.formatSafe(defaultTariff, defaultTariff, CurrencyUtils.formatCents(defaultPrice)
            , CurrencyUtils.formatCents(discountPrice), CurrencyUtils.formatCents(defaultPrice - discountPrice),
            instance.format(rate));
    }

    /**
     * 推荐策略代码
     */
    public interface RecommendCodes {
        /**
         * 001001
         */
        String CODE_001001 = "001001";
        /**
         * 001002
         */
        String CODE_001002 = "001002";
        /**
         * 002001
         */
        String CODE_002001 = "002001";
        /**
         * 002002
         */
        String CODE_002002 = "002002";
        /**
         * 002003
         */
        String CODE_002003 = "002003";
        /**
         * 002004
         */
        String CODE_002004 = "002004";
        /**
         * 002005
         */
        String CODE_002005 = "002005";
        /**
         * 002006
         */
        String CODE_002006 = "002006";
        /**
         * 002007
         */
        String CODE_002007 = "002007";
        /**
         * 002008
         */
        String CODE_002008 = "002008";
        /**
         * 002010
         */
        String CODE_002010 = "002010";
        /**
         * 002011
         */
        String CODE_002011 = "002011";
        /**
         * 002022
         */
        String CODE_002022 = "002022";
        /**
         * 002023
         */
        String CODE_002023 = "002023";
    }
}
