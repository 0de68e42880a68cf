/*
 * Builds a promotion text by filling a product description template with price figures in yuan and
 * a ten-point discount rating.
 */
package com.huawei.skytone.support.utils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.text.NumberFormat;

/**
 * 推荐策略，活动的相关工具类
 */
public class RecommendTacticsUtils {
    /**
     * 拼接折扣描述
     *
     * @param defaultT          商品默认描述
     * @param defaultPriceCents 默认价格
     * @param discountCents     折扣价
     * @return 折扣描述
     */
    public static String buildDiscountDescription(String defaultT, int defaultPriceCents, int discountCents) {
        if (StringUtils.isEmpty7(defaultT)) {
            return "";
        }

        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        // The rating is discount price over default price times ten, computed in float: 800 and
        // 1000 give 8.0, shown as "8", and 750 gives "7.5". A zero default price yields infinity
        // or NaN rather than an exception.
        double tmp = discountCents * 1.0F / defaultPriceCents * 10.0F;
        String discount = format.format(tmp);
        Logger.debug("RecommendTacticsUtils", "rate: " + tmp);

        Logger.debug("RecommendTacticsUtils", "defaultT: " + defaultT + "   defaultP: "
                + defaultPriceCents + "   discountP: " + discountCents);
        // The arguments after the template are default price, discount price, their difference and
        // the rating, e.g. "10", "8", "2", "8".
        return StringUtils.formatSafely(defaultT, defaultT,
                CurrencyUtils.formatCents(defaultPriceCents), CurrencyUtils.formatCents(discountCents),
                CurrencyUtils.formatCents(defaultPriceCents - discountCents), discount);
    }

    /**
     * 渠道类型
     */
    public interface ChannelCode {
    }
}
