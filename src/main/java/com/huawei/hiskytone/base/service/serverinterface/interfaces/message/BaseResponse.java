/*
 * Reads the common head of a server reply: the result code string, its int form and an optional
 * server time. It returns the JSONObject so subclasses can read more fields from it, or null if
 * the text is not JSON, lacks resultCode or holds a code that will not decode.
 */
package com.huawei.hiskytone.base.service.serverinterface.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse {
    private String resultCode; //resultCode
    private long serversTime; //serversTime
    private int code = -1; //String resultCode 转换成int的值
    /**
     * 解析JSON字符串
     *
     * @param responseStr 待解析的JSON字符串
     * @return JSONObject
     */
    public JSONObject parse(String responseStr) {
        JSONObject json;
        try {
            json = new JSONObject(responseStr);
            this.resultCode = json.getString("resultCode");
            Logger.info("BaseResponse", "Server Response code: " + this.getResultCode());
            // Integer.decode reads a leading 0 as octal, so "000006" gives 6; after a leading 0, a
            // digit 8 or 9 throws, resultCode stays set and code stays -1.
            this.code = Integer.decode(this.resultCode);

            if (json.has("serversTime")) {
                this.serversTime = json.getLong("serversTime");
            }
        } catch (JSONException e) {
            Logger.error("BaseResponse", "catch JSONException when create res:");
            return null;
        } catch (NumberFormatException e) {
            Logger.error("BaseResponse", "catch NumberFormatException when create res:" + e.getMessage());
            return null;
        }
        return json;
    }
    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        return ServerErrorCode.SERVER_OP_SUCC.equals(resultCode) ||
                "000006".equals(resultCode);
    }
}
