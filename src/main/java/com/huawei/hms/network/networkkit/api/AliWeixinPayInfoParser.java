/*
 * Turns a JSON string of payment fields into an AliWeixinPayInfo tagged with the pay type fixed at
 * construction. createPayInfoFromBean pulls the product id, order id, extra data and cash coupons
 * out of a PayOrder and passes them to createPayInfo. createPayInfo parses the product id string
 * as JSON, copies its fields through the constructor and setters, and then attaches the coupon
 * data. A JSON parse failure is logged and replaced by a bare info that holds only the pay type,
 * so a parse error never yields null.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.huawei.hiskytone.base.common.util.JsonUtils;
import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.model.bo.pay.CastToCoupons;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.skytone.framework.ability.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class AliWeixinPayInfoParser implements PayProvider {
    private static final String TAG = "AliWeixinPayInfoParser";
    private final PayType payType;

    public AliWeixinPayInfoParser(PayType payType) {
        this.payType = payType;
    }

    @Override
    public PayType getPayType() {
        return payType;
    }

    @Override
    public PayInfo createPayInfo(@NonNull String productId, String orderId, @NonNull ProductType productType, String extraData,
            Pair<String, Integer> couponInfo) {
        AliWeixinPayInfo productInfo = null;
        try {
            // The productId argument is treated as JSON object text, not as a plain id. A string
            // that is not valid JSON throws JSONException and skips to the fallback below.
            JSONObject json = new JSONObject(productId);
            // fee and totalFee are integer cent amounts that CurrencyUtil.formatIntCents later
            // turns into strings. A missing key gives 0 for both, even though they are read
            // through different helpers.
            int fee = JsonUtils.getIntOrDefault(json, "fee", 0);
            int developUserFee = json.optInt("totalFee", 0);
            String totalDevsign = json.optString("totalDevsign", "");

            // Absent string keys default to null, except sdkChannel, urlver, extReserved and
            // totalDevsign. Those four default to the empty string, so their setters are not
            // handed null for a missing key.
            String currency = JsonUtils.getStringOrDefault(json, "currency", null);
            String userId = JsonUtils.getStringOrDefault(json, "userid", null);
            String applicationId = JsonUtils.getStringOrDefault(json, "applicationid", null);
            String partnerId = JsonUtils.getStringOrDefault(json, "partnerid", null);
            String productName = JsonUtils.getStringOrDefault(json, "productname", null);
            String signature = JsonUtils.getStringOrDefault(json, "devsign", null);
            String signType = JsonUtils.getStringOrDefault(json, "signType", null);
            String serviceCatalog = JsonUtils.getStringOrDefault(json, "servicecatalog", null);
            String sdkChannel = JsonUtils.getStringOrDefault(json, "sdkChannel", "");
            Logger2.debug(TAG, "sdkChannel:" + sdkChannel);
            String urlVer = JsonUtils.getStringOrDefault(json, "urlver", "");
            String sysReservedInfor = JsonUtils.getStringOrDefault(json, "sysReservedInfor", null);
            String extReserved = JsonUtils.getStringOrDefault(json, "extReserved", "");
            // The guard keeps the string concatenation from running unless debug logging is on.
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(TAG, "sysReservedInfor= " + sysReservedInfor);
                Logger2.debug(TAG, "developUserFee= " + developUserFee);
                Logger2.debug(TAG, "totalDevsign= " + totalDevsign);
            }
            String reservedInfor = JsonUtils.getStringOrDefault(json, "reservedInfor", null);
            productInfo = new AliWeixinPayInfo(getPayType(), CurrencyUtil.formatIntCents(fee), userId, applicationId,
                    productName, extraData, orderId, signature, partnerId, signType,
                    serviceCatalog, currency, sysReservedInfor, extReserved);
            productInfo.setSdkChannel(sdkChannel);
            productInfo.setTotalFee(CurrencyUtil.formatIntCents(developUserFee));
            productInfo.setTotalDevSign(totalDevsign);
            productInfo.setReservedInfo(reservedInfor);
            productInfo.setUrlVer(urlVer);
            // Coupon data is optional. Its second element is mapped from null to 0 before
            // unboxing, so Pair("c1", null) sets a count of 0 instead of throwing.
            if (couponInfo != null) {
                productInfo.setCouponInfo(couponInfo.first);
                productInfo.setCouponCount(couponInfo.second == null ? 0 : couponInfo.second);
            }
        } catch (JSONException e) {
            Logger2.error("vsimpay", TAG, "AliWeixinPayInfoParser err ");
            Logger2.debug(TAG, "Details: " + e.getMessage());
        }

        // 解析失败时返回默认支付信息
        if (productInfo == null) {
            // The fallback carries only the pay type, so every parsed field stays unset.
            productInfo = new AliWeixinPayInfo(getPayType());
        }

        return productInfo;
    }

    @Override
    public PayInfo createPayInfoFromBean(PayOrder payOrder, @NonNull ProductType productType) {
        // The coupons are converted before parsing starts, so this conversion runs even when the
        // product JSON later fails to parse.
        Pair<String, Integer> couponInfo = CastToCoupons.castCashCoupons(payOrder.getCashCoupons());
        return createPayInfo(payOrder.getProductId(), payOrder.getOrderId(), productType, payOrder.getExtra(), couponInfo);
    }
}
