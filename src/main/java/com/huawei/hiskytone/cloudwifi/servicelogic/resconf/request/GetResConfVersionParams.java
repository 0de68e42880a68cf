/*
 * Holds the body of the resource-configuration version query: the client's stored version numbers,
 * language configuration list, supported list of integers, an id, sign, token type and a Base
 * object. The Base is taken from AccountInfo when the object is created, and callers fill the
 * other fields through setters. paramsIsOk is the check a sender runs before sending, and
 * toRequestString produces the body text.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.resconf.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.been.LangConf;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

import java.util.List;

/**
 * Request body for the resource-configuration version query; toRequestString serialises all
 * fields to JSON via JsonTool.
 */
public class GetResConfVersionParams implements INonObfuscateable, IFStr {
    /**
     * Must be non-empty for paramsIsOk to pass.
     */
    private String aID;
    private List<LangConf> langconf;
    private long opPrVer;
    private long opVer;
    private long plVer;
    private long rgVer;
    private long shaVer;
    private String sign;
    private long ssidVer;
    private List<Integer> supActs;
    private int tokenType;
    /**
     * Captured once at construction, so a Base that AccountInfo holds later is not seen unless
     * setBase is called.
     */
    private Base base = AccountInfo.getBase();

    public Base getBase() {
        return base;
    }

    public String getAID() {
        return aID;
    }

    public void setAID(String aID) {
        this.aID = aID;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public long getOpVer() {
        return opVer;
    }

    public void setOpVer(long opVer) {
        this.opVer = opVer;
    }

    public long getOpPrVer() {
        return opPrVer;
    }

    public void setOpPrVer(long opPrVer) {
        this.opPrVer = opPrVer;
    }

    public long getRgVer() {
        return rgVer;
    }

    public void setRgVer(long rgVer) {
        this.rgVer = rgVer;
    }

    public long getSsidVer() {
        return ssidVer;
    }

    public void setSsidVer(long ssidVer) {
        this.ssidVer = ssidVer;
    }

    public List<LangConf> getLangconf() {
        return langconf;
    }

    public void setLangconf(List<LangConf> langconf) {
        this.langconf = langconf;
    }

    public long getPlVer() {
        return plVer;
    }

    public void setPlVer(long plVer) {
        this.plVer = plVer;
    }

    public List<Integer> getSupActs() {
        return supActs;
    }

    public void setSupActs(List<Integer> supActs) {
        this.supActs = supActs;
    }

    public long getShaVer() {
        return shaVer;
    }

    public void setShaVer(long shaVer) {
        this.shaVer = shaVer;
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
     * Performs no validation itself; GetResConfVersionRequest.request calls paramsIsOk first and
     * hands this object to the server bean.
     */
    public String toRequestString() {
        return JsonTool.toJson(this);
    }

    /**
     * Both the Base's own mandatory-field check and a non-empty aID are required. After
     * setBase(null) this throws NullPointerException instead of returning false.
     */
    public boolean paramsIsOk() {
        return base.allMustFieldIsOK() && !TextUtils.isEmpty(aID);
    }
}
