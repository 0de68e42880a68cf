/*
 * Holds the fields of a message request, namely app ID, base info, network type, signature, token
 * type and version, and serializes the whole object through CommonUtils.objectToString into the
 * request string. Unlike MessageContentReq it carries a network type and a version instead of a
 * message list.
 */
package com.huawei.message.logic;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;

public class MessageReq implements IFStr, INonObfuscateable {
    private String aID;
    private Base base;
    private int netType;
    private String sign;
    private int tokenType;
    private String ver;

    /**
     * Reads the field values at call time, so a setter used after this call does not change the
     * string already returned.
     */
    public String toRequestString() {
        return CommonUtils.objectToString(this);
    }

    public String getAID() {
        return this.aID;
    }

    public void setAID(String aID) {
        this.aID = aID;
    }

    public Base getBase() {
        return this.base;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public int getNetType() {
        return this.netType;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public int getTokenType() {
        return this.tokenType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    public String getSign() {
        return this.sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getVer() {
        return this.ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
