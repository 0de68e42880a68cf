/*
 * Reads a web token and its expiry time from a server reply: parse rejects empty text and lets
 * BaseResponse read the head. Only when the result code is exactly "000000" does it copy webToken
 * and expireTime onto this object for the getters.
 */
package com.huawei.hiskytone.base.service.serverinterface.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWebTokenRsp extends BaseResponse {
    private String webToken;
    private long expireTime;
    // The parsed values are kept on this instance; the method itself always returns null.
    public JSONObject parse(String strRes) {
        JSONObject json = null;
        try {
            if (StringUtils.isEmpty(strRes)) {
                Logger.error("GetWebToneRsp", "res is empty");
                return null;
            }

            json = super.parse(strRes);
            // isSuccess would also accept "000006", but this check rejects it, leaving webToken
            // null and expireTime 0.
            if (!ServerErrorCode.SERVER_OP_SUCC.equals(getResultCode())) {
                Logger.error("GetWebToneRsp", "res e " + getResultCode());
                return null;
            }

            if (null == json) {
                Logger.error("GetWebToneRsp", "res data e");
                return null;
            }

            this.webToken = json.getString("webToken");
            // If expireTime is missing, the JSONException is caught after webToken was already
            // set, so webToken can be non-null while expireTime is 0.
            this.expireTime = json.getLong("expireTime");

        } catch (JSONException e) {
            Logger.error("GetWebToneRsp", "catch JSONException when create res:");
        }
        return null;
    }
    public String getWebToken() {
        return webToken;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
