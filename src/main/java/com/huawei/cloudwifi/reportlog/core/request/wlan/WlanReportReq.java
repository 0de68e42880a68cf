/*
 * Carries a WLAN log upload. The constructor seeds base from BaseInfoManager and aID from
 * AccountInfo, callers set logList, tokenType and sign, and toRequestString() turns the object
 * into JSON via CommonUtils.
 */
package com.huawei.cloudwifi.reportlog.core.request.wlan;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.logic.account.AccountInfo;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.servermgr.BaseInfoManager;
import com.huawei.cloudwifi.servermgr.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;

import java.util.List;

/**
 * Request body for WLAN log upload, serialized to JSON by toRequestString().
 */
public class WlanReportReq  implements IFStr,INonObfuscateable {
    /**
     * base
     */
    private Base base;
    
    /**
     * account id
     */
    private String aID;
    
    /**
     * WLAN上报消息list
     */
    private List<String> logList;
    
    /**
     * tokenType stays 0 and sign stays null until their setters run.
     */
    private int tokenType;
    private String sign;

    /**
     * constructor method
     */
    public WlanReportReq() {
        // Unlike the report params classes, no new Base is built here; the request uses whatever
        // BaseInfoManager returns, so its request id and timestamp depend on that manager.
        base = BaseInfoManager.getInstance().getBase();
        // The account id is read once at construction; setAID() can replace it later.
        aID = AccountInfo.getAccountId();
    }
    
    public String toRequestString() {
        return CommonUtils.toJson(this);
    }

    /**
     * @return aID
     */
    public String getAID() {
        return aID;
    }

    /**
     * @return base
     */
    public Base getBase() {
        return base;
    }

    /**
     * @return List<String>
     */
    public List<String> getLogList() {
        return logList;
    }

    public String getSign() {
        return sign;
    }

    public int getTokenType() {
        return tokenType;
    }

    /**
     * @param aid aID
     */
    public void setAID(String aid) {
        aID = aid;
    }

    /**
     * @param mBase base
     */
    public void setBase(Base mBase) {
        base = mBase;
    }

    /**
     * @param logListStr List<String>
     */
    public void setLogList(List<String> logListStr) {
        logList = logListStr;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }
}
