/*
 * Parses a server reply into a JSONObject and copies its errorCode and errorMessage into the
 * response's code and description before returning the object. Subclasses call this through super
 * and then read their own keys from the returned object. Encoding is not supported: encode throws
 * on every call.
 */
package com.huawei.hiskytone.http.tms.messge;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;
import com.huawei.skytone.framework.ability.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseResponse
 *
 */
public class BaseResponse extends SkytoneResponse {

    protected static final String responseTag = "PrivacyResponse";

    @Override
    public JSONObject decode(String rspInfo) throws SkytoneResDecodeException {
        JSONObject resObject = null;
        try {
            resObject = new JSONObject(rspInfo);
            // getInt throws JSONException when errorCode is missing or not a number, so such a
            // reply fails decoding as a whole; optString does not fail when errorMessage is
            // absent.
            setCode(resObject.getInt("errorCode"));
            setDesc(resObject.optString("errorMessage"));
            Logger2.info(responseTag, "Server Response code: " + getCode());
        } catch (JSONException exp) {
            throw new SkytoneResDecodeException("catch JSONException when create res.");
        }
        return resObject;
    }

    @Override
    public String encode() throws SkytoneResEncodeException {
        throw new SkytoneResEncodeException("Not implemented");
    }
}
