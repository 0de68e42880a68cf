/*
 * Request body for the wifiBaseReport call. The constructor fills the standard header from
 * AccountInfo.buildBase. Callers set the aID, the Wi-Fi list, sign and token type.
 * WifiBaseReportRequest checks paramsIsOk before sending.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.wifireport.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.been.WifiBaseInfo;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

import java.util.List;

/**
 * wifiBaseReport接口请求的参数
 */
public class WifiBaseReportParams implements INonObfuscateable, IFStr {

    // 标准头
    private Base base;

    // 用户的aID信息
    private String aID;

    // WiFi信息列表
    private List<WifiBaseInfo> wifiList;

    // 校验字段
    private String sign;

    private int tokenType;

    public WifiBaseReportParams() {
        // The header is built once, at construction. setBase may replace it, and a null header
        // fails paramsIsOk.
        base = AccountInfo.buildBase();
    }

    public Base getBase() {
        return base;
    }

    public void setBase(Base base1) {
        base = base1;
    }

    public String getAID() {
        return aID;
    }

    public void setAID(String at) {
        aID = at;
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
     * 基本字段是否OK
     *
     * @return 是否OK
     */
    public boolean paramsIsOk() {

        // Only the header and aID are checked, so a null or empty wifiList or sign still passes.
        return base != null && base.allMustFieldIsOK() && !TextUtils.isEmpty(aID);
    }

    public String toRequestString() {
        return JsonTool.toJson(this);
    }
}
