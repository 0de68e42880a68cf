/*
 * Formats price text and limits the width of a price TextView. buildSpannable and
 * buildScaledSpannable choose the same span range. When the trimmed price starts with YEN_SIGN,
 * the text after the currency code's length gets the caption size; otherwise the text before a
 * trailing currency code does. The scaled form also adjusts that size to a target FontScale.
 * applyMaxWidth derives a width from the screen size and fixed dimension resources.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.FontScale;

public class MaxWidthUtils {
    private static final String TAG = "MaxWidthUtils";
    private static final char YEN_SIGN = 165;

    /**
     * Returns null when resources are missing, when either string is empty, or when the currency
     * code is longer than the price. Example: price "12.00 USD" with code "USD" does not start
     * with YEN_SIGN, so end = 9 - 3 = 6 and indices 0 to 6 get the caption size.
     */
    public static SpannableStringBuilder buildSpannable(String costPrice, String currencyCode) {
        Resources resources = ContextUtils.getApplicationContext().getResources();
        if (resources == null || StringUtils3.isEmpty(costPrice) || StringUtils3.isEmpty(currencyCode)) {
            return null;
        }
        SpannableStringBuilder scaleSpan = new SpannableStringBuilder(costPrice);
        // Compares against 165 directly, the same value as YEN_SIGN, which buildScaledSpannable
        // uses.
        if (165 == costPrice.trim().charAt(0)) {
            Logger2.debug(TAG, "normal grammar");
            scaleSpan.setSpan(new AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.emui_master_caption_2)), currencyCode.length(), costPrice.length(), 18);
        } else {
            Logger2.debug(TAG, "unNormal grammar");
            int end = costPrice.length() - currencyCode.length();
            if (end < 0) {
                Logger2.error(TAG, "getSpan() : param error , end < 0");
                return null;
            }
            scaleSpan.setSpan(new AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.emui_master_caption_2)), 0, end, 18);
        }
        return scaleSpan;
    }

    /**
     * Uses the same span rules and null results as buildSpannable, but rescales the text size when
     * FontScaleHelper.isFontScaleReached is true. Example: a 30 px caption, a fontScale of 1.5 and
     * a current font scale of 2.0 give 30 * 0.75 = 22.5, which the int cast truncates to 22 px.
     */
    public static SpannableStringBuilder buildScaledSpannable(String costPrice, String currencyCode, FontScale fontScale) {
        Context context = ContextUtils.getApplicationContext();
        Resources resources = context.getResources();
        if (resources == null || StringUtils3.isEmpty(costPrice) || StringUtils3.isEmpty(currencyCode)) {
            return null;
        }
        int textSizePx = resources.getDimensionPixelSize(R.dimen.emui_master_caption_2);
        if (FontScaleHelper.isFontScaleReached(fontScale, context)) {
            textSizePx = (int) (((float) textSizePx) * (fontScale.getScale() / FontScaleHelper.getFontScale(context)));
        }
        SpannableStringBuilder scaleSpan = new SpannableStringBuilder(costPrice);
        if (YEN_SIGN == costPrice.trim().charAt(0)) {
            Logger2.debug(TAG, "normal grammar");
            scaleSpan.setSpan(new AbsoluteSizeSpan(textSizePx), currencyCode.length(), costPrice.length(), 18);
        } else {
            Logger2.debug(TAG, "unNormal grammar");
            int end = costPrice.length() - currencyCode.length();
            if (end < 0) {
                Logger2.error(TAG, "getSpan() : param error , end < 0");
                return null;
            }
            scaleSpan.setSpan(new AbsoluteSizeSpan(textSizePx), 0, end, 18);
        }
        return scaleSpan;
    }

    /**
     * Computes the width before the null check: the x value of the screen size, minus the small
     * margin, twice the start padding and five vertical dividers. Example: 1080 - 16 - 2 * 24 - 5
     * * 2 = 1006 px. A null view is ignored.
     */
    public static void applyMaxWidth(TextView tvCostPrice) {
        int maxWidth = ((ScreenUtils.getScreenSize().x - ResourceUtils.getDimensionPixelSize(R.dimen.component_small_margin)) - (ResourceUtils.getDimensionPixelSize(R.dimen.h_maxPaddingStart) * 2)) - (ResourceUtils.getDimensionPixelSize(R.dimen.component_vertical_divider) * 5);
        if (tvCostPrice != null) {
            tvCostPrice.setMaxWidth(maxWidth);
        }
    }
}
