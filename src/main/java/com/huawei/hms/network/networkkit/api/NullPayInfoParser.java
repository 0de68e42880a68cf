/*
 * Fallback pay provider reporting an unknown pay type. Both factory methods log the product type
 * under the "vsimpay" tag and return a new UnknownPayOrder, regardless of the order or other
 * inputs.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 空支付
 */
public class NullPayInfoParser implements PayProvider {
    private static final String TAG = "NullPayInfoParser";

    @Override
    public PayType getPayType() {
        return PayType.UNKNOWNPAY;
    }

    @Override
    public PayInfo createPayInfoFromBean(@NonNull PayOrder order, @NonNull ProductType productType) {
        Logger.info("vsimpay", TAG, "parsePayInfo productType:" + productType);
        // A fresh object on each call; the order itself is not read.
        return new UnknownPayOrder();
    }

    @Override
    public PayInfo createPayInfo(
        @NonNull String productOrKey, String productName, @NonNull ProductType productType, String resultData,
        Pair<String, Integer> options) {
        Logger.info("vsimpay", TAG, "parsePayInfo productType:" + productType);
        // Apart from productType, which is only logged, every argument is ignored.
        return new UnknownPayOrder();
    }
}
