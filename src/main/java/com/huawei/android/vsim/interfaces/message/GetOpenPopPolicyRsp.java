/*
 * Parses the getopenpoppolicy reply by handing the whole JSON to OpenPopPolicyCacheData.decode and
 * keeping the result for getPopPolicyData. decode always returns null.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.android.vsim.cache.OpenPopPolicyCacheData;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getopenpoppolicy 响应报文
 *
 */
public class GetOpenPopPolicyRsp extends VSimResponse {
    /**
     * Null until a decode with code 0 succeeds, so callers must check for null.
     */
    private OpenPopPolicyCacheData popPolicyData;

    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        try {
            final JSONObject json = super.decode(content);
            if (getCode() != 0) {
                return null;
            }
            // The whole response JSON is handed to OpenPopPolicyCacheData.decode; on a non-zero
            // code popPolicyData stays null.
            popPolicyData = OpenPopPolicyCacheData.decode(json);
        } catch (final JSONException e) {
            // A JSONException raised inside the try is rethrown as SkytoneResDecodeException, so
            // callers see one exception type.
            throw new SkytoneResDecodeException("catch JSONException when parse order information");
        }
        return null;
    }

    public OpenPopPolicyCacheData getPopPolicyData() {
        return popPolicyData;
    }
}
