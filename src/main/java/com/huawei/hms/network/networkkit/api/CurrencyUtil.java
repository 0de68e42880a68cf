/*
 * Formats amounts held in cents as display strings and picks currency symbols for price labels.
 * formatCents, formatIntCents and formatPrice divide by CENTS_PER_UNIT under an English locale, so
 * the decimal mark is always a dot. formatDiscount fills a template with amounts from formatPrice
 * and a rate, and strikeThrough marks an original-price TextView.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.api.service.VSimManager2;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * 币种及价格显示时使用到的工具类
 */
public final class CurrencyUtil {
    private static final String TAG = "CurrencyUtil";

    /**
     * 分与元的换算倍数，如 500 变成 5.00
     */
    public static final double CENTS_PER_UNIT = 100.;

    private static final String USD = "USD";

    private static final int FRACTION_DIGITS = 2;

    private static final int RATE_MULTIPLIER = 10;

    private CurrencyUtil() {
    }

    /**
     * formatCents.
     * 将以分为单位的金额换成保留两位小数的显示格式
     *
     */
    public static String formatCents(double cents) {
        // Example: 1234.0 gives 12.34 and 5.0 gives 0.05, rounded to two places.
        return String.format(Locale.ENGLISH, "%.2f", cents / CENTS_PER_UNIT);
    }

    /**
     * 获取币种符号
     *
     */
    public static String getCurrencySymbol(String code) {
        // Stays null only when a step below throws, for example Currency.getInstance rejecting an
        // unknown code; the exception is logged, not rethrown.
        String symbol = null;
        try {
            if (TextUtils.isEmpty(code)) {
                // A null or empty code falls back to CNY, so it yields the yuan sign.
                code = "CNY";
            }
            if ("CNY".equals(code)) {
                return "¥";
            }

            if ("USD".equals(code)) {
                // USD is returned as a text code with a trailing space rather than a symbol.
                return "USD ";
            }

            final Currency currency = Currency.getInstance(code.toUpperCase(Locale.US));
            final Resources res = ApplicationContextHolder.getContext().getResources();
            final Locale locale = res.getConfiguration().locale;
            // When isOverseaAndMobileConnected is true the symbol follows the device locale;
            // otherwise it is always taken from the en-US locale.
            symbol = VSimManager2.getApi().isOverseaAndMobileConnected() ? currency.getSymbol(locale) : currency.getSymbol(new Locale("en", "US"));
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return symbol;
    }

    /**
     * formatDiscount.
     *
     * @param defaultT format.
     * @param defaultP format.
     * @param discountP format.
     * @return string.
     */
    public static String formatDiscount(String defaultT, int defaultP, int discountP) {
        if (StringUtils3.isEmpty(defaultT)) {
            return "";
        }
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(FRACTION_DIGITS);
        // 折扣保留两位小数
        final double rate = discountP * 1.0f / defaultP * RATE_MULTIPLIER;
        Logger.debug(TAG, "rate: " + rate);

        Logger.debug(TAG, "defaultT: " + defaultT + "   defaultP: " + defaultP + "   discountP: " + discountP);
        // With 1000 and 800 the template receives 10, 8 and the saving 2 from formatPrice, plus
        // the rate text.
        return StringUtils3.formatSafe(defaultT, defaultT, formatPrice(defaultP), formatPrice(discountP), formatPrice(defaultP - discountP), numberFormat.format(rate));
    }

    /**
     * strikeThrough.
     *
     * @param tv TextView.
     */
    public static void strikeThrough(TextView tv) {
        if (tv == null) {
            Logger.warn(TAG, "origin price view is null");
            return;
        }
        if (tv.getVisibility() != View.VISIBLE) {
            Logger.warn(TAG, "view is not visible");
            return;
        }
        Paint paint = tv.getPaint(); // 获取TextView的画笔
        if (paint == null) {
            Logger.warn(TAG, "paint is null");
            return;
        }
        // setFlags replaces the paint's whole flag set, so any other flag set earlier on this
        // paint is cleared.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
    }

    /**
     * formatIntCents.
     * 将以分为单位的金额换成保留两位小数的显示格式
     * @param cents 分
     * @return string.
     */
    public static String formatIntCents(int cents) {
        return String.format(Locale.ENGLISH, "%.2f", cents / CENTS_PER_UNIT);
    }

    /**
     * formatPrice.
     *
     * @return string.
     */
    public static String formatPrice(int price) {
        String dis;
        // Whole amounts drop the decimals: 500 gives 5, while 1234 gives 12.34 and -150 gives
        // -1.50.
        if (price % 100 == 0) {
            dis = String.valueOf(price / 100);
        } else {
            dis = String.format(Locale.ENGLISH, "%.2f", price / CENTS_PER_UNIT);
        }
        return dis;
    }
}
