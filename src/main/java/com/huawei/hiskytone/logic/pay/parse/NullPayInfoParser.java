/*
 * Fallback parser for pay type ids with no registered parser. It reports UNKNOWNPAY and, after
 * logging the product type, returns an empty NullPayInfo without reading the order.
 */
package com.huawei.hiskytone.logic.pay.parse;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.model.OrderInfo;
import com.huawei.hiskytone.contants.ProductType;
import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.hiskytone.logic.pay.payinfo.NullPayInfo;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 空支付方式对应的支付参数解析器
 *
 */
public class NullPayInfoParser implements IPayInfoParser {

    @Override
    public PayType getPayType() {
        return PayType.UNKNOWNPAY;
    }

    @Override
    public PayInfo parsePayInfo(@NonNull final OrderInfo orderInfo, @NonNull ProductType productType) {
        Logger.moduleInfo("vsimpay", "NullPayInfoParser", "parsePayInfo productType:" + productType);
        // Returning an object rather than null lets the manager call setters on the result without
        // checking it.
        return new NullPayInfo();
    }

}
