/*
 * Holds the fields of a message-content request, namely app ID, base info, message list, signature
 * and token type, and turns the whole object into the request string through
 * CommonUtils.objectToString.
 */
package com.huawei.message.logic;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;

import java.util.List;

public class MessageContentReq implements IFStr, INonObfuscateable {
    private String aID;
    private Base base;
    private List<String> msgList;
    private String sign;
    private int tokenType;

    /**
     * The string is built from this object's own fields at call time, so every setter call made
     * before it shapes the request.
     */
    public String toRequestString() {
        return CommonUtils.objectToString(this);
    }

    public String getAID() {
        return this.aID;
    }

    public void setAID(String ID) {
        this.aID = ID;
    }

    public Base getBase() {
        return this.base;
    }

    public void setBase(Base base) {
        this.base = base;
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

    public List<String> getMsgList() {
        return this.msgList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in the next request
     * string.
     */
    public void setMsgList(List<String> msgList) {
        this.msgList = msgList;
    }
}
