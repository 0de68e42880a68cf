/*
 * Pay info for the UNKNOWNPAY type; it is built with an empty PayOrder attached and contributes no
 * request parameters.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hiskytone.model.bo.pay.PayOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Pay info of an unknown pay type.
 *
 */
public class UnknownPayOrder extends PayInfo {
    public UnknownPayOrder() {
        super(PayType.UNKNOWNPAY);
        // An order object is attached from the start rather than left unset.
        setOrderInfo(new PayOrder());
    }

    @Override
    public Map<String, Object> toParams() {
        // Returns a new empty map on each call, so a caller can add to it without affecting later
        // calls.
        return new HashMap<>(0);
    }
}
