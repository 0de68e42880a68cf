/*
 * Request body for the guide-remind call, serialized whole by toRequestString. The constructor
 * takes base from AccountInfo. The caller sets the account id, WiFi list, token type and
 * signature. GuideRemindRequest calls paramsIsOk before sending and sends nothing if it returns
 * false.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.wifiremind.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.been.WifiBaseInfo;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

import java.util.List;

/**
 * guide remind request params
 */
public class GuideRemindParams implements INonObfuscateable, IFStr {

    private Base base;

    /**
     * account id
     */
    private String aID;

    /**
     * List<WifiBaseInfo>
     */
    private List<WifiBaseInfo> wifiList;

    /**
     * token Type
     */
    private int tokenType;

    /**
     * signature of the request
     */
    private String sign;

    public GuideRemindParams() {
        // base is read once here. A later change to the account is not picked up unless setBase is
        // called.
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

    public List<WifiBaseInfo> getWifiList() {
        return wifiList;
    }

    public void setWifiList(List<WifiBaseInfo> wifiList) {
        this.wifiList = wifiList;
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

    /**
     * check if the request params all right
     *
     * @return true is all right, false is not all right
     */
    public boolean paramsIsOk() {
        // Needs a non-null base with all mandatory fields, a non-empty aID and a non-null,
        // non-empty wifiList. tokenType and sign are not checked, so 0 and null still pass.
        return base != null && base.allMustFieldIsOK() && !TextUtils.isEmpty(aID) && wifiList != null && !wifiList.isEmpty();
    }

    @Override
    public String toRequestString() {
        // Serializes this whole object with JsonTool, so every field, including base and sign,
        // goes into the request.
        return JsonTool.toJson(this);
    }
}
