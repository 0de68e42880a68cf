/*
 * Builds PayInfo objects for the Huawei UnionPay pay type. createPayInfoFromBean always starts
 * from a SignedPayRequest for this type. It fills the sign only when the order passes the type
 * check and its product name parses as a JSON object; in every other case the request comes back
 * unsigned. createPayInfo returns null.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hiskytone.base.common.util.JsonUtils;
import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.skytone.framework.ability.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiUnionPayInfoParser implements PayProvider {

    private static final String TAG = "HuaweiUnionPayInfoParser";

    @Override
    public PayType getPayType() {
        return PayType.HUAWEI_UNIONPAY;
    }

    /**
     * create PayInfo
     *
     * @param payRequest PayOrder
     * @param productType ProductType
     * @return PayInfo
     */
    @Override
    public PayInfo createPayInfoFromBean(@NonNull PayOrder payRequest, @NonNull ProductType productType) {
        // 构建支付对象
        SignedPayRequest signedPayRequest = new SignedPayRequest(getPayType());
        // Compares the pay type's id with the order amount; when they differ the request is
        // returned unsigned and nothing is parsed.
        if (getPayType().getTypeId() != payRequest.getAmount()) {
            Logger2.error(TAG, "start Huawei Union Pay is not support.");
            return signedPayRequest;
        }

        // 获取扩展字段
        String extensionInfo = payRequest.getProductName();
        if (!StringUtils.isEmpty(extensionInfo)) {
            try {
                JSONObject extensionJSON = new JSONObject(extensionInfo);
                // A JSON object without a "sign" key sets the sign to null through the default.
                signedPayRequest.setSign3(JsonUtils.getStringOrDefault(extensionJSON, "sign", null));
            } catch (JSONException e) {
                // Malformed JSON is logged, with details only at debug level, and the unsigned
                // request is still returned.
                Logger2.error("vsimpay", TAG, "HuaweiUnionPayInfo err ");
                Logger2.debug(TAG, "Details: " + e.getMessage());
            }
        }
        return signedPayRequest;
    }

    @Override
    public PayInfo createPayInfo(@NonNull String accountId, String payUrl, @NonNull ProductType productType, String params, Pair<String, Integer> productId) {
        return null;
    }
}
