/*
 * Carries the guide-remind request. Callers fill aID, wifiList, tokenType and sign through
 * setters, and the constructor supplies a fresh Base. toRequestString() hands the whole object to
 * CommonUtils.toJson, and toString() builds a space-separated dump of the same fields for logging.
 */
package com.huawei.cloudwifi.logic.wifiremind.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.been.WifiBaseInfo;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.servermgr.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;

import java.util.List;

/**
 * Request body for the guide remind call, serialized to JSON by toRequestString(); paramsIsOk()
 * requires a valid base, a non-empty aID and at least one wifi entry.
 */
public class GuideRemindParams implements IFStr,INonObfuscateable {
    private Base base;
    private String aID;
    private List<WifiBaseInfo> wifiList;
    private int tokenType;
    private String sign;

    /**
     * Each instance gets its own Base, so the request id and timestamp come from construction
     * time, not from when the request is sent.
     */
    public GuideRemindParams() {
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
     * The checks short-circuit left to right, so allMustFieldIsOK() runs only when base is
     * non-null. An aID of null or "" fails, and so does a wifi list that is null or has zero
     * entries.
     */
    public boolean paramsIsOk() {
        return base != null && base.allMustFieldIsOK() && !TextUtils.isEmpty(aID) &&
            wifiList != null && !wifiList.isEmpty();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(" base:" + base);
        builder.append(" aID:" + aID);
        if (wifiList != null) {
            for (WifiBaseInfo wifiBaseInfo : wifiList) {
                builder.append(" WifiBaseInfo:" + wifiBaseInfo.toString());
            }
        }
        builder.append(" tokenType:" + tokenType);
        builder.append(" sign:" + sign);

        return builder.toString();
    }
}
