/*
 * Request body for the operator priority query, turned into JSON through JsonTool by toJson.
 * fetchOpPrio fills ver, condition, queryType, type and aID, while the constructor takes base from
 * AccountInfo.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refreshopprio.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

import java.util.List;

public class RefreshOpProParams implements INonObfuscateable, IFStr {

    private Base base;

    private long ver;

    private int type;

    private List<Integer> condition;

    private int queryType;

    private String aID;

    private int tokenType;

    private String sign;

    /**
     * base is filled from the current account at construction, so a later setBase replaces it.
     */
    public RefreshOpProParams() {
        base = AccountInfo.getBase();
    }

    public Base getBase() {
        return base;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public long getVer() {
        return ver;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Integer> getCondition() {
        return condition;
    }

    public void setCondition(List<Integer> condition) {
        this.condition = condition;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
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

    public String toJson() {
        return JsonTool.toJson(this);
    }

    /**
     * Prints only type, queryType, ver and each condition entry in brackets, e.g. " type:1
     * queryType:2 ver:5 condition:[7][8]"; base, aID, tokenType and sign are left out, and a null
     * condition leaves just "condition:".
     */
    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append( " type:" + type);
        ret.append( " queryType:" + queryType);
        ret.append( " ver:" + ver);
        ret.append( " condition:" );
        if (condition != null) {
            for (Integer n : condition) {
                ret.append( "[" + n + "]");
            }
        }
        return ret.toString();
    }

    /**
     * RefreshOpProRequest.request calls this before sending. base must report that its required
     * fields are present, and aID must be non-empty. A null base throws here, and the catch in
     * request turns that into a null result.
     */
    public boolean paramsIsOk() {
        boolean isOk = base.allMustFieldIsOK() && !TextUtils.isEmpty(aID);
        return isOk;
    }
}
