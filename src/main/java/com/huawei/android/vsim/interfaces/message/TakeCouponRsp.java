/*
 * Reads the integer "result" from the decoded coupon reply after the parent has parsed it, and
 * keeps it for getResult.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONObject;

/**
 * 领券请求响应结果
 */
public class TakeCouponRsp extends VSimResponse {
    /**
     * 领券结果码，缺省为-1
     */
    private int result;

    public int getResult() {
        return result;
    }

    @Override
    public JSONObject decode(String data) throws SkytoneResDecodeException {
        JSONObject param = super.decode(data);
        // A missing or non-numeric "result" gives -1; before decode runs, the field holds 0.
        result = param.optInt("result", -1);
        return param;
    }

    public interface ResultType {
    }
}
