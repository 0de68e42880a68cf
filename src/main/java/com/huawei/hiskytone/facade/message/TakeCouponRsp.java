/*
 * Response to a coupon claim. decode lets the base class parse the body, then copies the "result"
 * integer into claimResult, which stays -1 when the field is missing or not numeric.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONObject;

/**
 * 领券请求响应结果
 */
public class TakeCouponRsp extends VSimResponse {
    /**
     * 领券结果码，缺省为-1
     */
    private int claimResult = -1;

    public int getClaimResult() {
        return claimResult;
    }

    @Override
    public JSONObject decode(String data) throws SkytoneResDecodeException {
        JSONObject param = super.decode(data);
        // If super.decode throws, this line is never reached and claimResult keeps its earlier
        // value.
        claimResult = param.optInt("result", -1);
        return param;
    }
}
