/*
 * Formats money for display. formatCents turns an integer amount in cents into a yuan string, and
 * getCurrencySymbol maps an ISO currency code to a symbol for the app's current locale, falling
 * back to ¥.
 */
package com.huawei.skytone.support.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.Currency;
import java.util.Locale;

/**
 * 货币相关工具类
 */
public class CurrencyUtils {
    /**
     * 转换分到元
     *
     * @param priceInCents 单位分
     * @return 返回元
     */
    public static String formatCents(int priceInCents) {
        // Whole amounts drop the decimals: 1500 gives "15", 1234 gives "12.34" and -150 gives
        // "-1.50". Locale.ENGLISH keeps the separator a dot.
        if (priceInCents % 100 == 0) {
            return String.valueOf(priceInCents / 100);
        } else {
            return String.format(Locale.ENGLISH, "%.2f", priceInCents / 100d);
        }
    }

    /**
     * 货币符号
     *
     * @param currencyCode 货币编码
     * @return 货币符号
     */
    public static String getCurrencySymbol(String currencyCode) {
        String currencySymbol = null;
        try {
            // Null or empty codes are treated as CNY, which returns ¥ without touching Currency or
            // the context.
            if (TextUtils.isEmpty(currencyCode)) {
                currencyCode = "CNY";
            }
            if ("CNY".equals(currencyCode)) {
                return "¥";
            }
            // An unknown code makes Currency.getInstance throw IllegalArgumentException, which the
            // catch turns into a null result.
            Currency currency = Currency.getInstance(currencyCode.toUpperCase(Locale.US));
            Context context = ContextUtils.getApplicationContext2();
            // When the context, resources or configuration is missing, the method answers ¥ rather
            // than null.
            if (context == null) {
                return "¥";
            }
            Resources resources = context.getResources();
            if (resources == null) {
                return "¥";
            }
            Configuration configuration = resources.getConfiguration();
            if (configuration == null) {
                return "¥";
            }
            Locale locale = configuration.locale;

            // Supported languages get the symbol localized for the device locale, and otherwise US
            // English conventions apply, e.g. $ for USD.
            if (FrameworkUtils.isSupportedLanguage()) {
                currencySymbol = currency.getSymbol(locale);
            } else {
                currencySymbol = currency.getSymbol(new Locale("en", "US"));
            }
        } catch (Exception e) {
            Logger.error("CurrencyUtils", "getCurrencySymbol  Exception");
        }

        return currencySymbol;
    }
}
