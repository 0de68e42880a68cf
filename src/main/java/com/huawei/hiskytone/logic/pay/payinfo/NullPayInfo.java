/*
 * Stands in for an unknown pay type: it sends no parameters and holds an empty OrderInfo, so the
 * base orderInfo check passes.
 */
package com.huawei.hiskytone.logic.pay.payinfo;

import com.huawei.android.vsim.model.OrderInfo;
import com.huawei.hiskytone.logic.pay.contants.PayType;

import java.util.HashMap;
import java.util.Map;

/**
 * 未知支付方式的空实现
 */
public class NullPayInfo extends PayInfo {
    /**
     * 构造方法.
     */
    public NullPayInfo() {
        super(PayType.UNKNOWNPAY);
        setOrderInfo(new OrderInfo());
    }

    @Override
    public Map<String, Object> toParams() {
        return new HashMap<>(0);
    }
}
