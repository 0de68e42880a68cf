/*
 * Payment request that carries a signature string alongside the pay type inherited from PayInfo;
 * toPayParams exposes just those two values under payType and sign, while toParams returns a new
 * empty map.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.model.bo.pay.PayInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 带有验签的支付请求数据
 *
 */
public class SignedPayRequest extends PayInfo {
    /**
     * Initialised to an empty string, so toPayParams puts that under sign until setSign3 is
     * called.
     */
    private String sign4 = "";

    public SignedPayRequest(PayType payType) {
        super.setPayType(payType);
    }

    public Map<String, String> toPayParams() {
        Map<String, String> params = new HashMap<>();
        params.put("payType", getPayType().getTypeValue());
        params.put("sign", sign4);
        return params;
    }

    public String getSign3() {
        return sign4;
    }

    public void setSign3(String sign3) {
        this.sign4 = sign3;
    }

    @Override
    public Map<String, Object> toParams() {
        return new HashMap<>();
    }
}
