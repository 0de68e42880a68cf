/*
 * When the response code is 0, reads "authUrl" from the decoded data and returns that data. Other
 * codes return null and leave authUrl unchanged.
 */
package com.huawei.hiskytone.facade.message;

import androidx.annotation.Keep;


import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import org.json.JSONObject;

/**
 * 免密鉴权与解约后台请求响应.
 */
@Keep
public class PasswordFreePaySignRsp extends VSimResponse {
    /**
     * 鉴权url.
     */
    private String authUrl;


    @Override
    public JSONObject decode(String netRsp) throws SkytoneResDecodeException {

        JSONObject data = super.decode(netRsp);

        if (getCode() != 0) {
            return null;
        }


        // A missing "authUrl" gives an empty string, not null.
        authUrl = data.optString("authUrl", "");

        // Unlike the other responses here, a successful decode returns the data object.
        return data;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }
}
