/*
 * Holds the parameters for the getToken call: the constructor fills the base info from
 * ServerReqMgr and the account id from AccountInfo, and the token type and sign are set
 * afterwards. paramsIsOk checks the required fields before toRequestString turns the object into
 * JSON with JsonTool.
 */
package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.token.bussinesstoken;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

/**
 * getToken的参数
 *
 */
public class GetTokenReq implements INonObfuscateable, IFStr {
    private Base base;
    private String aID;

    /**
     * Stays 0 unless setTokenType is called, and GetTokenRequest does not call it, so the requests
     * it builds carry 0.
     */
    private int tokenType;

    /**
     * 签名信息
     */
    private String sign;

    /**
     * 构造函数
     */
    public GetTokenReq() {
        // Both values are read once at construction, so later changes to the base info or the
        // account id reach this request only through the setters.
        base = ServerReqMgr.getInstance().getBaseInfo();
        aID = AccountInfo.getAid();
    }

    public Base getBase() {
        return base;
    }

    public String getAID() {
        return aID;
    }

    public String getSign() {
        return sign;
    }

    public int getTokenType() {
        return tokenType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public void setAID(String aid) {
        this.aID = aid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean paramsIsOk() {
        // True only when base is present, base passes its required-field check that leaves out the
        // uid, and the account id is non-empty; sign and tokenType are not checked.
        return (base != null) && (base.allMustFieldExcludeUidIsOK() && !TextUtils.isEmpty(aID));
    }

    @Override
    public String toRequestString() {
        return JsonTool.toJson(this);
    }
}
