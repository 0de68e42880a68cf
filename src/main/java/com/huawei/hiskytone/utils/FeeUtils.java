/*
 * Turns a Fee into a display string with currency symbols. Type 4 shows the foreign amount
 * followed by the local amount in parentheses. Any other type shows only the local amount. Entries
 * that are not orders get a leading minus on each amount. A null fee, a negative amount, or a zero
 * amount outside an order gives an empty string.
 */
package com.huawei.hiskytone.utils;

import com.huawei.android.vsim.interfaces.message.Fee;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.Locale;

/**
 * 价格显示工具类
 *
 */
public class FeeUtils {
    /**
     * 根据费用信息组合价格信息，比如￥69.99(￥67.00)等
     *
     * @param fee 费用信息
     * @param type type
     * @param order 是否为订单
     * @return 组合后的价格信息
     */
    public static String formatFee(Fee fee, int type, boolean order) {
        if (fee == null) {
            Logger.error("FeeUtils", "formatFee fee is null");
            return "";
        }
        if (type == 4) {
            // Zero is accepted only for orders: with order false, a foreign fee of 0 fails this
            // test and falls through to the empty-string branch.
            if (fee.getForeignFee() >= 0 && (order || fee.getForeignFee() != 0)) {
                String foreign = CurrencyUtil.getCurrencySymbol(fee.getForeignCurrency()) + CurrencyUtil.formatPrice(
                    fee.getForeignFee());
                String local = CurrencyUtil.getCurrencySymbol(fee.getLocalCurrency()) + CurrencyUtil.formatPrice(
                    fee.getLocalFee());
                if (order) {
                    // For example, a foreign amount of 10 in dollars and a local amount of 70 in
                    // yuan give "$10(¥70)" for an order and "-$10(-¥70)" otherwise, with the
                    // digits formatted by CurrencyUtil.formatPrice.
                    return String.format(Locale.ENGLISH, "%s(%s)", foreign, local);
                } else {
                    return String.format(Locale.ENGLISH, "-%s(-%s)", foreign, local);
                }
            } else {
                Logger.buildHeader("FeeUtils", "formatFee getForeignFee<0 or not productFee while getForeignFee==0");
                return "";
            }
        } else {
            // Every type other than 4 ignores the foreign fields and applies the same sign and
            // zero rules to the local fee alone.
            if (fee.getLocalFee() >= 0 && (order || fee.getLocalFee() != 0)) {
                String local = CurrencyUtil.getCurrencySymbol(fee.getLocalCurrency()) + CurrencyUtil.formatPrice(
                    fee.getLocalFee());
                if (order) {
                    return String.format(Locale.ENGLISH, "%s", local);
                } else {
                    return String.format(Locale.ENGLISH, "-%s", local);
                }
            } else {
                Logger.buildHeader("FeeUtils", "formatFee getLocalFee<0 or not productFee while getLocalFee==0");
                return "";
            }
        }
    }
}
