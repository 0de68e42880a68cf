/*
 * Parses the loginbycs reply. After the base class decodes the JSON and sets the code, the "uat"
 * string is stored only when the code is 0, and callers read it through getUat. decode always
 * returns null.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * loginbycs 接口的响应体
 *
 */
public class LoginByCsRsp extends VSimResponse {
    /**
     * Remains null after a reply whose code is not 0.
     */
    private String uat;

    /**
     * 返回Uat
     *
     * @return Uat
     */
    public String getUat() {
        return this.uat;
    }

    @Override
    public JSONObject decode(String jsonRsp) throws SkytoneResDecodeException {
        try {
            JSONObject jsonObject = super.decode(jsonRsp);

            if (getCode() != 0) {
                return null;
            }

            // getString throws if "uat" is missing, and that failure surfaces as
            // SkytoneResDecodeException.
            this.uat = jsonObject.getString("uat");

        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse loginbycs:" + e.getMessage());
        }
        return null;
    }
}
