/*
 * Request body for sending a push token to the server: base info, account id, token, token type
 * and signature, all serialized together by toJson. toParamMap does not read these fields; each
 * call builds a one-entry map holding the value PushUtils.getToken() returns.
 */
package com.huawei.hiskytone.components.push;

import com.huawei.cloudwifi.a.IEnStr;
import com.huawei.cloudwifi.a.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;

import java.util.HashMap;
import java.util.Map;

/**
 * ServerReq params
 */
public class PushTokenInfo implements INonObfuscateable, IEnStr, IFStr {
    //base参数
    private Base base;
    //帐号ID
    private String aID;
    //Push Token
    private String tmID;
    //Push Token Type
    private  int tokenType;
    //签名
    private String sign;

    public Base getBase() {
        return base;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public String getAID() {
        return aID;
    }

    public void setAID(String aID) {
        this.aID = aID;
    }

    public String getTmID() {
        return tmID;
    }

    public void setTmID(String tmID) {
        this.tmID = tmID;
    }

    /**
     * requestPushToken never sets this, so the requests it sends carry the default 0.
     */
    public int getTokenType() {
        return tokenType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Map<String, String> toParamMap() {
        // Capacity 1 matches the single tmID entry.
        Map<String, String> jsonObjectParams = new HashMap<>(1);
        jsonObjectParams.put("tmID", PushUtils.getToken());
        return jsonObjectParams;
    }

    /**
     * Serializes the whole object through JsonTool, so any field added here becomes part of the
     * request body.
     */
    public String toJson() {
        return JsonTool.toJson(this);
    }
}
