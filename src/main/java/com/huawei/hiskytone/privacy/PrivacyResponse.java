/*
 * Parses a server reply from JSON text, copies the integer errorCode into the response code and
 * errorMessage into the description, then returns the whole JSON object for callers to read
 * further. Encoding is not supported and always throws.
 */
package com.huawei.hiskytone.privacy;

import com.huawei.hms.network.networkkit.api.SkytoneResponse;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyResponse extends SkytoneResponse {
    @Override
    public String encode() throws SkytoneResEncodeException {
        throw new SkytoneResEncodeException("Not implemented");
    }

    @Override
    public JSONObject decode(String res) throws SkytoneResDecodeException {
        try {
            JSONObject jsonResBody = new JSONObject(res);
            // getInt makes errorCode required: a missing or non-numeric value raises
            // JSONException, which becomes SkytoneResDecodeException, while a missing errorMessage
            // just yields an empty string.
            setCode(jsonResBody.getInt("errorCode"));
            setDesc(jsonResBody.optString("errorMessage"));
            Logger.info("PrivacyResponse", "Server Response code: " + getCode());
            return jsonResBody;
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when create res.");
        }
    }
}
