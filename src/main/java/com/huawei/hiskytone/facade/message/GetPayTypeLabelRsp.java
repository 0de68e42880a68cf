/*
 * Decodes the pay type label reply. Once the base decode reports code 0, the whole reply object is
 * handed to PayTypeLabelCacheData.decode and the result is kept for getPayTypeLabelCacheData.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.model.http.skytone.response.PayTypeLabelCacheData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询支付方式标签返回
 *
 */
public class GetPayTypeLabelRsp extends VSimResponse {
    private static final String TAG = "GetPayTypeLabelRsp";

    /**
     * Left null when the code is non-zero.
     */
    private PayTypeLabelCacheData payTypeLabelCacheData;

    public PayTypeLabelCacheData getPayTypeLabelCacheData() {
        return payTypeLabelCacheData;
    }

    @Override
    public JSONObject decode(String msg) throws SkytoneResDecodeException {
        try {
            JSONObject jsonObject = super.decode(msg);
            if (getCode() == 0) {
                payTypeLabelCacheData = PayTypeLabelCacheData.decode(jsonObject);
                return null;
            }
        } catch (JSONException e) {
            // The base decode already wraps its own JSON errors, so a JSONException here comes
            // from PayTypeLabelCacheData.decode.
            throw new SkytoneResDecodeException("catch JSONException when create GetPayTypeLabelRsp");
        }
        return null;
    }
}
