/*
 * Decodes the login response. VSimResponse.decode handles the shared envelope first, and a zero
 * code leads to reading the "uat" string, which getUat3 returns.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginRsp
 *
 */
public class LoginRsp extends VSimResponse {
    private String uat;

    public String getUat3() {
        return uat;
    }

    @Override
    public JSONObject decode(String jsonStr) throws SkytoneResDecodeException {
        try {
            JSONObject boby = super.decode(jsonStr);
            if (getCode() != 0) {
                return null;
            }
            // getString throws when "uat" is missing, and that becomes a SkytoneResDecodeException
            // carrying the JSON message; a nonzero code leaves uat null.
            uat = boby.getString("uat");
            return null;
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse loginbycs:" + e.getMessage());
        }
    }
}
