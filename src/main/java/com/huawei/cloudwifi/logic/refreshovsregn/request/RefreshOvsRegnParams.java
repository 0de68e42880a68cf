/*
 * Request parameters for a refresh call. Callers fill the fields through the setters, and
 * paramsIsOk checks the required ones before toJsonString hands the whole object to
 * CommonUtils.toJson. toString gives a short log text.
 */
package com.huawei.cloudwifi.logic.refreshovsregn.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.servermgr.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;

public class RefreshOvsRegnParams implements IFStr, INonObfuscateable {

    private String aID;
    /**
     * Each instance starts with its own new Base, so base stays non-null unless setBase is given
     * null.
     */
    private Base base = new Base();
    private String sign;
    private int tokenType;
    private long ver;

    public String toJsonString() {
        return CommonUtils.toJson(this);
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

    public int getTokenType() {
        return tokenType;
    }

    public long getVer() {
        return ver;
    }

    /**
     * 判断必选的公共字段及aID是否有效
     */
    public boolean paramsIsOk() {
        // True only when base.allMustFieldIsOK() holds and aID is neither null nor empty. base is
        // dereferenced first, so it must be non-null when this is called.
        return base.allMustFieldIsOK()
                && !TextUtils.isEmpty(aID);
    }

    public void setAID(String aID) {
        this.aID = aID;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        // Only ver goes into the log text; aID, sign, tokenType and base are left out.
        StringBuffer sbf = new StringBuffer();
        sbf.append(" ver:" + ver);
        return sbf.toString();
    }
}
