/*
 * Request body for the service-params call, filled from AccountInfo on construction and serialized
 * to JSON by toRequestString.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.getserviceparams.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

/**
 * get service params
 *
 */
public class GetServiceParams implements INonObfuscateable, IFStr {

    private Base base;
    private String aID;
    private int tokenType;
    private String sign;

    /**
     * Only base and aID are filled here; tokenType stays 0 and sign stays null until their setters
     * are called.
     */
    public GetServiceParams() {
        base = AccountInfo.buildBase();
        setAID(AccountInfo.getAId());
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
     * Checked by GetServiceParamsRequest before sending: base must be non-null and pass
     * allMustFieldExcludeUidIsOK, and aID must be neither null nor empty, so an account without an
     * aID never reaches the server.
     */
    public boolean paramsIsOk() {
        return base != null && base.allMustFieldExcludeUidIsOK() && !TextUtils.isEmpty(aID);
    }

    /**
     * construct to json.
     *
     * @return json string
     */
    public String toRequestString() {
        return JsonTool.toJson(this);
    }
}
