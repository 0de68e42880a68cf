/*
 * Parameters for a ping request that carries a keyword. The constructor fills base with a new Base
 * and aID from AccountInfo.getAID(). Callers may then add sign and tokenType, and toJsonString
 * serializes the whole object through CommonUtils.toJson.
 */
package com.huawei.cloudwifi.logic.synservertime.request;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.logic.account.AccountInfo;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.servermgr.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;

public class PingParams implements IFStr, INonObfuscateable {
    private String aID;
    private Base base;
    private String keyword;
    private String sign;
    private int tokenType;

    /**
     * aID is read from AccountInfo only here, so later account changes do not reach this object
     * unless setAID is called. There is no paramsIsOk, so a null or empty aID is not checked in
     * this class.
     */
    public PingParams(String keyword) {
        this.keyword = keyword;
        this.base = new Base();
        this.aID = AccountInfo.getAID();
    }

    public String toJsonString() {
        return CommonUtils.toJson(this);
    }

    public String getAID() {
        return aID;
    }

    public Base getBase() {
        return base;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSign() {
        return sign;
    }

    public int getTokenType() {
        return tokenType;
    }

    public void setAID(String aID) {
        this.aID = aID;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    @Override
    public String toString() {
        // sign is left out of the log text, and tokenType shows 0 when it was never set.
        StringBuffer sbf = new StringBuffer();
        sbf.append(" base:" + this.base);
        sbf.append(" keyword:" + this.keyword);
        sbf.append(" tokenType:" + this.tokenType);
        sbf.append(" aID:" + this.aID);
        return sbf.toString();
    }
}
