/*
 * Holds the push token response fields and serialises them in two ways. toJson hands the whole
 * object to CommonUtils. toMap ignores the fields and returns only tmID, read from PushTokenStore.
 */
package com.huawei.skytone.push;

import com.huawei.cloudwifi.format.IEnStr;
import com.huawei.cloudwifi.format.IFStr;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.servermgr.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * the return body of push token
 */
public class PushTokenInfo implements IEnStr, IFStr, INonObfuscateable {
    private String aID;
    private Base base;
    private String sign;
    private String tmID;
    private int tokenType;

    /**
     * get the string form of this object.
     */
    @Override
    public String toJson() {
        // The fields are not read here; the JSON produced depends entirely on CommonUtils.toJson.
        return CommonUtils.toJson(this);
    }

    /**
     * add the PushToken info to Map
     */
    @Override
    public Map<String, String> toMap() {

        // The tmID field is not used: the single entry always carries the token currently in
        // PushTokenStore, so setTmID has no effect on this map.
        Map<String, String> map = new HashMap<>(1);
        map.put("tmID", PushTokenStore.getToken());
        return map;
    }

    public String getAID() {
        return aID;
    }

    public Base getBase() {
        return base;
    }

    public String getSign() {
        return sign;
    }

    public String getTmID() {
        return tmID;
    }

    public int getTokenType() {
        return tokenType;
    }

    /**
     * The field keeps the name aID while the accessors use AID; JSON keys come from whatever
     * CommonUtils.toJson reads.
     */
    public void setAID(String aid) {
        aID = aid;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTmID(String tmID) {
        this.tmID = tmID;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }
}
