/*
 * Holds the request body for an account-info query: shared base info, an account ID, service
 * types, a domestic-info block, token type, account format and a signature. The constructor fills
 * defaults, callers then set the ID and any other fields, paramsIsOk gates sending, and toJson
 * renders the whole object through JsonTool.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.been.DomesticInfo;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: GetAccountInfoParams
 * @Description:获取账户信息接口参数
 */
public class GetAccountInfoParams implements INonObfuscateable, IFStr {
    private Base base;
    private String aID;
    private List<Integer> serType;
    private DomesticInfo domInfo;
    private int tokenType;
    private int accountFormat;

    /**
     * sign 类型 string 接口签名串
     */
    private String sign;

    /**
     * Defaults: base is taken from AccountInfo.getBaseInfo at construction time, domInfo gets
     * traffic mode "1.0", serType starts as an empty list and accountFormat is 1, while tokenType
     * stays 0 and aID and sign stay null.
     */
    public GetAccountInfoParams() {
        base = AccountInfo.getBaseInfo();
        domInfo = new DomesticInfo();
        domInfo.setTrafficMode("1.0");
        serType = new ArrayList<>();
        accountFormat = 1;
    }

    public Base getBase() {
        return base;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public String getAID() {
        return this.aID;
    }

    public void setAID(String aID) {
        this.aID = aID;
    }

    /**
     * Returns the held list itself, so callers can add service types to it in place.
     */
    public List<Integer> getSerType() {
        return serType;
    }

    public void setSerType(List<Integer> serType) {
        this.serType = serType;
    }

    public DomesticInfo getDomInfo() {
        return domInfo;
    }

    public void setDomInfo(DomesticInfo domInfo) {
        this.domInfo = domInfo;
    }

    public int getTokenType() {
        return tokenType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    public int getAccountFormat() {
        return accountFormat;
    }

    public void setAccountFormat(int accountFormat) {
        this.accountFormat = accountFormat;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * 入参合法性检查
     */
    public boolean paramsIsOk() {
        // False when base is null, when base reports a required field as not OK, or when aID is
        // null or empty, so a fresh instance fails this check until setAID is given non-empty
        // text.
        return base != null && base.allMustFieldIsOK() && !TextUtils.isEmpty(aID);
    }

    public String toJson() {
        return JsonTool.toJsonString(this);
    }
}
