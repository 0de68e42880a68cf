package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hiskytone.model.bo.pay.PayOrder;

/**
 * 支付类开口提供者
 *
 */
public interface PayProvider {

    /**
     * create pay info
     *
     * @param productId   productId
     * @param productType productType
     * @param productName productName
     * @param amount      amount
     * @return PayInfo
     */
    PayInfo createPayInfo(@NonNull String productId, String productName, @NonNull ProductType productType, String amount,
            Pair<String, Integer> stringIntegerPair);

    /**
     * create pay info
     *
     * @param payOrder
     * @param payType
     * @return PayInfo
     */
    PayInfo createPayInfoFromBean(@NonNull PayOrder payOrder, @NonNull ProductType payType);

    /**
     * 获取支付类型
     *
     * @return 支付类型
     */
    PayType getPayType();
}
