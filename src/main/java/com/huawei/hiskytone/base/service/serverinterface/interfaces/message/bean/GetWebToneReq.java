/*
 * Builds the body of the web-token request: construction takes the account id and Base from
 * AccountInfo, and toRequestString turns the whole object into JSON.
 */
package com.huawei.hiskytone.base.service.serverinterface.interfaces.message.bean;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

/**
 * toRequestString serializes the whole object with JsonTool, so field names are part of the wire
 * format.
 */
public class GetWebToneReq implements INonObfuscateable, IFStr {
    private Base base;
    private String aID;
    /**
     * Stays 0 and sign stays null when WLANServerInterface builds the request, since it calls no
     * setter.
     */
    private int tokenType;
    private String sign;

    /**
     * Reads AccountInfo at the moment of construction, so the request carries whatever AccountInfo
     * returns then.
     */
    public GetWebToneReq(){
        aID = AccountInfo.getAid();
        base = AccountInfo.getBase();
    }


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
    public String toRequestString() {
        return JsonTool.toJson(this);
    }

}
