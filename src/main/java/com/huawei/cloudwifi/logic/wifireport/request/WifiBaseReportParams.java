/*
 * Carries the wifi base report request, with the same fields as the guide-remind body. Setters
 * fill it, toRequestString() passes it to CommonUtils.toJson, and paramsIsOk() checks only base
 * and aID.
 */
package com.huawei.cloudwifi.logic.wifireport.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.been.WifiBaseInfo;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.servermgr.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;

import java.util.List;

/**
 * Request body for the wifi base report, serialized to JSON by toRequestString().
 */
public class WifiBaseReportParams implements IFStr,INonObfuscateable {
    private Base base;
    private String aID;
    private List<WifiBaseInfo> wifiList;
    private int tokenType;
    private String sign;

    /**
     * A new Base is built for each instance, which fixes its request id and timestamp at
     * construction.
     */
    public WifiBaseReportParams() {
        base = new Base();
    }

    public String toRequestString() {
        return CommonUtils.toJson(this);
    }

    public Base getBase() {
        return base;
    }

    public String getAID() {
        return aID;
    }

    public List<WifiBaseInfo> getWifiList() {
        return wifiList;
    }

    public int getTokenType() {
        return tokenType;
    }

    public String getSign() {
        return sign;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public void setAID(String aid) {
        aID = aid;
    }

    public void setWifiList(List<WifiBaseInfo> wifiList) {
        this.wifiList = wifiList;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Unlike the guide-remind check, wifiList is not examined here, so a null or empty list still
     * yields true when base is complete and aID is non-empty.
     */
    public boolean paramsIsOk() {
        return base != null && base.allMustFieldIsOK() && !TextUtils.isEmpty(aID);
    }

    /**
     * The wifi list is left out of this dump.
     */
    public String toString() {
        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append(" base:"+base);
        stringBuffer.append(" aID:"+aID);
        stringBuffer.append(" tokenType:"+tokenType);
        stringBuffer.append(" sign:"+sign);
        return stringBuffer.toString();
    }
}
