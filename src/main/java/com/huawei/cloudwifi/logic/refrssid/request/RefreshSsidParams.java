/*
 * Parameters for the hotspot sync request. The setters fill the request, paramsIsOk checks that
 * base and aID are usable, and toJsonString serializes the object through CommonUtils.toJson.
 * toString builds a log line from type, queryType, ver and each condition entry.
 */
package com.huawei.cloudwifi.logic.refrssid.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.cloudwifi.util.CommonUtils;

import java.util.List;

/**
 * 同步热点
 */
public class RefreshSsidParams implements IFStr, INonObfuscateable {
    private String aID;
    /**
     * base is read from AccountInfo.getBase() once, when the object is built, so it reflects the
     * account state at that moment. paramsIsOk treats a null result as invalid.
     */
    private Base base = AccountInfo.getBase();
    /**
     * Stays null until setCondition is called; toString handles the null case.
     */
    private List<Integer> condition;
    private int queryType;
    private String sign;
    private int tokenType;
    private int type;
    private long ver;

    public String toJsonString() {
        return CommonUtils.toJson(this);
    }

    public String getAID() {
        return this.aID;
    }

    public Base getBase() {
        return this.base;
    }

    public List<Integer> getCondition() {
        return this.condition;
    }

    public int getQueryType() {
        return this.queryType;
    }

    public String getSign() {
        return this.sign;
    }

    public int getTokenType() {
        return this.tokenType;
    }

    public int getType() {
        return this.type;
    }

    public long getVer() {
        return this.ver;
    }

    public boolean paramsIsOk() {
        // Yields false when base is null, when base.allMustFieldIsOK() is false, or when aID is
        // null or empty. The null test comes first, so a null base gives false rather than an
        // exception. Example: a valid base with aID "" gives false.
        return (this.base == null || !this.base.allMustFieldIsOK() || TextUtils.isEmpty(this.aID)) ? false : true;
    }

    public void setAID(String aID) {
        this.aID = aID;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public void setCondition(List<Integer> condition) {
        this.condition = condition;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        StringBuffer sbf = new StringBuffer();
        sbf.append(" type:" + this.type);
        sbf.append(" queryType:" + this.queryType);
        sbf.append(" ver:" + this.ver);
        sbf.append(" codition:");
        // With a null list only the " codition:" label is printed. Otherwise each element is
        // wrapped in brackets, so [1, 2] gives " codition:[1][2]".
        if (this.condition != null) {
            for (Integer c : this.condition) {
                sbf.append("[" + c + "]");
            }
        }
        return sbf.toString();
    }
}
