/*
 * Holds the fields sent with a refresh-operator request and turns them into JSON through JsonTool.
 * RefreshOpLogic fills version, condition, query type, type and account ID, while base is taken
 * from AccountInfo when the object is created. paramsIsOk is the gate RefreshOpRequest checks
 * before sending.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refreshop.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

import java.util.List;

/**
 * refresh op request params
 */
public class RefreshOpParams implements INonObfuscateable,IFStr {
    /**
     * Captured once at construction; later changes in AccountInfo are not seen unless setBase is
     * called. Its language also keys the resource value that RefreshOpLogic stores.
     */
    private Base base = AccountInfo.getBase();

    /**
     * Boxed, so it stays null until setVer is called.
     */
    private Long ver;

    private Integer type;

    private List<Integer> condition;

    private Integer queryType;

    private String aID;

    private int tokenType;

    private String sign;

    public RefreshOpParams() {

    }

    public Base getBase() {
        return base;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public Long getVer() {
        return ver;
    }

    public void setVer(Long ver) {
        this.ver = ver;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<Integer> getCondition() {
        return condition;
    }

    public void setCondition(List<Integer> condition) {
        this.condition = condition;
    }

    public Integer getQueryType() {
        return queryType;
    }

    public void setQueryType(Integer queryType) {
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
     * True only when base reports all required fields set and the account ID is non-null and
     * non-empty. A null base throws here, and RefreshOpRequest's catch turns that into a null
     * result.
     */
    public boolean paramsIsOk() {
        return base.allMustFieldIsOK() && !TextUtils.isEmpty(aID);
    }

}
