/*
 * Holds the parameters of the getSubAccount request: the constructor takes base and the app id
 * from AccountInfo, the caller adds the binding code, token type and sign, paramsIsOk decides
 * whether the request may be sent, and toRequestString turns the object into JSON.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.ipassaccountinfo.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

/**
 * getSubAccount协议请求参数
 */
public class GetSubAccountParams implements INonObfuscateable, IFStr {

    private Base base;
    /**
     * 应用标识
     */
    private String aID;

    /**
     * 用户绑定码
     */
    private String ub;

    /**
     * Stays 0 when never set.
     */
    private int tokenType;

    private String sign;

    /**
     * Fills base and aID from AccountInfo at construction, so callers only need to set ub,
     * tokenType and sign before validating.
     */
    public GetSubAccountParams() {
        base = AccountInfo.buildBase();
        setAID(AccountInfo.getAid());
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

    public String getUb() {
        return ub;
    }

    public void setUb(String ub) {
        this.ub = ub;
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
     * Passes only when base is non-null and reports all its required fields set, and aID and ub
     * are non-empty; tokenType and sign are not checked, so a value of 0 or a null sign still
     * passes.
     */
    public boolean paramsIsOk() {
        if (!(null != base && base.allMustFieldIsOK())) {
            return false;
        }

        if (TextUtils.isEmpty(aID)) {
            return false;
        }
        if (TextUtils.isEmpty(ub)) {
            return false;
        }

        return true;
    }

    /**
     * Serializes this whole object, including base and any unset fields, through JsonTool.
     */
    public String toRequestString() {
        return JsonTool.toJson(this);
    }
}
