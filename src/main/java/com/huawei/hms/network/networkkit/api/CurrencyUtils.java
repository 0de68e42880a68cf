/*
 * Static helpers for showing prices: picking a currency symbol, striking through an original-price
 * view, and turning an int amount in cents into display text. getCurrencySymbol falls back to the
 * yuan sign when the code is empty or the context, resources or configuration is missing. It
 * returns null only when an exception is caught.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.api.service.VSimManager2;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.Currency;
import java.util.Locale;

/**
 * 货币工具
 */
public class CurrencyUtils {
    /**
     * 与元之间的转换系数
     */
    public static final double CENTS_PER_UNIT = 100.0;

    private static final String TAG = "CurrencyUtils";

    /**
     * 获取货币的标志
     *
     * @param currencyCode 货币码
     * @return 标志
     */
    public static String getCurrencySymbol(String currencyCode) {
        try {
            // A null or empty code is treated as CNY, which returns the yuan sign directly without
            // a Currency lookup.
            String finalCurrencyCode = TextUtils.isEmpty(currencyCode) ? "CNY" : currencyCode;

            if ("CNY".equals(finalCurrencyCode)) {
                return "¥";
            }

            // An unknown code makes Currency.getInstance throw IllegalArgumentException, and the
            // catch below turns that into a null result.
            Currency currency = Currency.getInstance(finalCurrencyCode.toUpperCase(Locale.US));
            Context context = ApplicationContextHolder.getContext();
            if (context == null) {
                return "¥";
            }
            Resources resources = context.getResources();
            if (resources == null) {
                return "¥";
            }
            Configuration cfg = resources.getConfiguration();
            if (cfg == null) {
                return "¥";
            }
            Locale locale = cfg.locale;
            // The symbol uses the device locale only when the oversea-and-mobile-connected check
            // is true. Otherwise the en_US form is used.
            return VSimManager2.getApi().isOverseaAndMobileConnected() ?
                    currency.getSymbol(locale) :
                    currency.getSymbol(new Locale("en", "US"));
        } catch (Exception e) {
            Logger2.error(TAG, "getCurrencySymbol  Exception");
        }
        return null;
    }

    /**
     * 划线
     *
     * @param priceView 价格控件
     */
    public static void setStrikeThrough(TextView priceView) {
        if (priceView == null) {
            Logger2.warn(TAG, "origin price view is null");
            return;
        }

        if (priceView.getVisibility() != TextView.VISIBLE) {
            Logger2.warn(TAG, "view is not visible");
            return;
        }

        Paint p = priceView.getPaint();
        if (p == null) {
            Logger2.warn(TAG, "paint is null");
            return;
        }
        // setFlags replaces the paint's existing flags with these two; it does not add to them.
        p.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 格式化金额数
     *
     * @param cents 金额数
     * @return 格式化字符串
     */
    public static String formatCents(int cents) {
        // Whole amounts drop the decimals: 1500 gives 15, while 1550 goes to the format branch and
        // gives 15.50. -150 gives -1.50 because -150 % 100 is -50.
        if (cents % 100 == 0) {
            return String.valueOf(cents / 100);
        }
        // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale.
        return String.format(Locale.ENGLISH, "%.2f", cents / CENTS_PER_UNIT);
    }
}
