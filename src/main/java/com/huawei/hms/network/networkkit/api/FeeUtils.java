/*
 * Builds fee display strings from a currency symbol plus an amount rendered by
 * CurrencyUtil.formatIntCents. formatFee holds the mode and sign rules. formatRecordFee and
 * formatTradeFee print the raw order fields in the Southeast Asia context of VSimContext, and
 * otherwise pass the product fee to formatFee. A null fee, record or trade logs an error and gives
 * an empty string.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.http.skytone.response.Fee;
import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Locale;

public class FeeUtils {
    private static final String TAG = "FeeUtils";

    /**
     * Mode 4 shows the foreign fee with the local fee in brackets. Other modes show only the local
     * fee. When productFee is false the amounts get a minus sign and a zero fee gives "". A negative
     * fee always gives "".
     */
    public static String formatFee(Fee fee, int mode, boolean productFee) {
        if (fee == null) {
            Logger2.error(TAG, "formatFee fee is null");
            return "";
        }
        if (mode == 4) {
            // Only the foreign fee decides here; the local fee in brackets is printed whatever its
            // sign.
            if (fee.getForeignFee() < 0 || (!productFee && fee.getForeignFee() == 0)) {
                Logger2.debug(TAG, "formatFee getForeignFee<0 or not productFee while getForeignFee==0");
                return "";
            }
            String str = CurrencyUtil.getCurrencySymbol(fee.getForeignCurrency()) + CurrencyUtil.formatIntCents(fee.getForeignFee());
            String localFeeText = CurrencyUtil.getCurrencySymbol(fee.getLocalCurrency()) + CurrencyUtil.formatIntCents(fee.getLocalFee());
            // With foreign text A and local text B, a product fee yields "A(B)" and a non-product
            // fee yields "-A(-B)".
            return productFee ? String.format(Locale.ENGLISH, "%s(%s)", str, localFeeText) : String.format(Locale.ENGLISH, "-%s(-%s)", str, localFeeText);
        }
        // A product fee of 0 still prints, but a non-product fee of 0 prints nothing, so a negated
        // zero amount never appears.
        if (fee.getLocalFee() < 0 || (!productFee && fee.getLocalFee() == 0)) {
            Logger2.debug(TAG, "formatFee getLocalFee<0 or not productFee while getLocalFee==0");
            return "";
        }
        String localFeeText = CurrencyUtil.getCurrencySymbol(fee.getLocalCurrency()) + CurrencyUtil.formatIntCents(fee.getLocalFee());
        return productFee ? String.format(Locale.ENGLISH, "%s", localFeeText) : String.format(Locale.ENGLISH, "-%s", localFeeText);
    }

    public static String formatRecordFee(OrderRecord orderRecord, int mode) {
        if (orderRecord == null) {
            Logger2.error(TAG, "record is null");
            return "";
        }
        // In the Southeast Asia context the record's own currency and fee are printed directly,
        // skipping the mode, the sign handling and the negative check.
        if (VSimContext.getInstance().isSoutheastAsia()) {
            return CurrencyUtil.getCurrencySymbol(orderRecord.getCurrency()) + CurrencyUtil.formatIntCents(orderRecord.getFee());
        }
        // Otherwise the product fee goes through formatFee as a positive amount, so a null or
        // negative product fee gives "".
        return formatFee(orderRecord.getProductFee(), mode, true);
    }

    public static String formatTradeFee(OrderTrade orderTrade, int mode) {
        if (orderTrade == null) {
            Logger2.error(TAG, "trade is null");
            return "";
        }
        // Same split as formatRecordFee, applied to the trade's fields.
        if (VSimContext.getInstance().isSoutheastAsia()) {
            return CurrencyUtil.getCurrencySymbol(orderTrade.getCurrency()) + CurrencyUtil.formatIntCents(orderTrade.getFee());
        }
        return formatFee(orderTrade.getProductFee(), mode, true);
    }
}
