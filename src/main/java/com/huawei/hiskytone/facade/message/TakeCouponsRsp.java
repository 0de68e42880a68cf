/*
 * Response to claiming coupons for a given activity. decode relies on the base class for parsing,
 * then reads "result" into the result field, which falls back to -1 when the field is absent or
 * not numeric.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONObject;

/**
 * 指定活动领券的响应结果
 */
public class TakeCouponsRsp extends VSimResponse {
    /**
     * 领券结果码，缺省为-1
     */
    private int result = -1;

    public int getResult() {
        return result;
    }

    @Override
    public JSONObject decode(String data) throws SkytoneResDecodeException {
        JSONObject param = super.decode(data);
        // This runs only after super.decode returns; if that throws, result is left unchanged.
        result = param.optInt("result", -1);
        return param;
    }
}
