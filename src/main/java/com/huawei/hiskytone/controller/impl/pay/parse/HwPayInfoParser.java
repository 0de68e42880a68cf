/*
 * Turns a JSON pay-parameter string into an HwPayInfo for the pay type this instance was built
 * with. createPayInfoFromBean is the entry the registry calls. For FREEPAY it returns a bare
 * HwPayInfo that carries only the type; otherwise it passes the order's product id string to
 * createPayInfo as the JSON to parse. createPayInfo reads each field, builds the info object, then
 * copies several more JSON values into setters. A JSONException yields an empty HwPayInfo instead
 * of an exception.
 */
package com.huawei.hiskytone.controller.impl.pay.parse;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.huawei.hiskytone.base.common.util.JsonUtils;
import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.HwPayInfo;
import com.huawei.hms.network.networkkit.api.PayProvider;
import com.huawei.skytone.framework.ability.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 华为支付信息解析
 *
 */

public class HwPayInfoParser implements PayProvider {
    private static final String LOG_TAG = "HwPayInfoParser";

    /**
     * Fixed at construction; the registry creates separate instances for HWPAY, VISAPAY,
     * ENTERPRISEPAY and FREEPAY.
     */
    private final PayType payType;

    HwPayInfoParser(PayType payType) {
        this.payType = payType;
    }

    @Override
    public PayType getPayType() {
        return payType;
    }

    @Override
    public PayInfo createPayInfo(@NonNull String payParams, String orderId,
                                 @NonNull ProductType productType, String productName, Pair<String, Integer> extra) {
        PayInfo payInfo;
        try {
            // Throws JSONException when payParams is not a JSON object; the catch below then
            // returns an empty HwPayInfo with no product type set.
            JSONObject json = new JSONObject(payParams);

            int fee = JsonUtils.getIntOrDefault(json, "fee", 0);
            String userId = JsonUtils.getStringOrDefault(json, "userid", null);
            String applicationId = JsonUtils.getStringOrDefault(json, "applicationid", null);
            String partnerId = JsonUtils.getStringOrDefault(json, "partnerid", null);
            String productname = JsonUtils.getStringOrDefault(json, "productname", null);
            String devSign = JsonUtils.getStringOrDefault(json, "devsign", null);
            int validtime = JsonUtils.getIntOrDefault(json, "validtime", 0);
            String servicecatalog = JsonUtils.getStringOrDefault(json, "servicecatalog", null);
            String signType = JsonUtils.getStringOrDefault(json, "signType", null);
            int sdkChannel = JsonUtils.getIntOrDefault(json, "sdkChannel", 1);

            // These are org.json opt lookups: a missing or non-numeric totalFee gives 0, and a
            // missing totalDevsign gives an empty string.
            int totalFee = json.optInt("totalFee", 0);
            String developUserSign = json.optString("totalDevsign", "");

            String urlver = json.optString("urlver", "");

            // Both the productname read from JSON and the productName argument are passed, and fee
            // goes through CurrencyUtil.formatIntCents first.
            payInfo = new HwPayInfo(orderId, CurrencyUtil.formatIntCents(fee), userId,
                applicationId, partnerId, productname, productName, devSign, validtime,
                servicecatalog, signType, sdkChannel);

            // Only ENTERPRISEPAY stamps its type here; other types keep whatever pay type
            // HwPayInfo holds after construction.
            if (PayType.ENTERPRISEPAY == payType) {
                payInfo.setPayType(payType);
            }
            String reservedInfor = json.optString("reservedInfor");

            if (Logger2.isDebugEnabled()) {
                Logger2.debug(LOG_TAG, "reservedInfor " + reservedInfor);
                Logger2.debug(LOG_TAG, "fee " + fee);
                Logger2.debug(LOG_TAG, "totalFee " + totalFee);
                Logger2.debug(LOG_TAG, "devsign " + devSign);
                Logger2.debug(LOG_TAG, "developUserSign " + developUserSign);
                Logger2.debug(LOG_TAG, "urlver: " + urlver);
            }

            // The extra JSON values land in these setters as they are: reservedInfor as prepay id,
            // the formatted totalFee as merchant id, totalDevsign as app id and urlver as sign.
            payInfo.setPrepayId(reservedInfor);
            payInfo.setMerchantId(CurrencyUtil.formatIntCents(totalFee));
            payInfo.setAppId(developUserSign);

            payInfo.setProductType(productType);
            payInfo.setSign(urlver);
        } catch (JSONException exp) {
            payInfo = new HwPayInfo();
            Logger2.error("vsimpay", LOG_TAG, "parseHuaweiPay err");
        }
        return payInfo;
    }

    @Override
    public PayInfo createPayInfoFromBean(@NonNull PayOrder payOrder, @NonNull ProductType productType) {
        if (PayType.FREEPAY == payType) {
            PayInfo info = new HwPayInfo();
            info.setPayType(payType);
            return info;
        }
        // The order's product id string is parsed as the pay-parameter JSON, its extra string
        // becomes the product name, and no extra pair is passed.
        Pair<String, Integer> extra = null;
        return createPayInfo(payOrder.getProductId(), payOrder.getOrderId(),
            productType, payOrder.getExtra(), extra);
    }
}
