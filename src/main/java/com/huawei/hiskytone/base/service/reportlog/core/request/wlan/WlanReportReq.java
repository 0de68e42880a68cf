/*
 * Request body for one WLAN log upload. The constructor copies the base info from ServerReqMgr and
 * the aID from AccountInfo. The caller then sets the log list, and may set the sign and token
 * type. toRequestString turns the whole object into JSON through JsonTool. WlanReportRequest
 * builds a fresh one for each upload and wraps it in a ServerReqBean.
 */
package com.huawei.hiskytone.base.service.reportlog.core.request.wlan;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

import java.util.List;

public class WlanReportReq implements INonObfuscateable, IFStr {
    /**
     * SERVER信息
     */
    private Base base;

    /**
     * aID
     */
    private String aID;

    /**
     * 日志数组
     */
    private List<String> logList;

    /**
     * 请求消息的签名
     */
    private String sign;

    /**
     * token类型
     */
    private int tokenType;

    /**
     * Base and aID are read once, here; later changes in ServerReqMgr or AccountInfo are not seen
     * by this object unless setBase or setAID is called.
     */
    public WlanReportReq() {
        this.base = ServerReqMgr.getInstance().getBaseInfo();
        this.aID = AccountInfo.getAid();
    }

    public Base getBase() {
        return base;
    }

    public String getAID() {
        return aID;
    }

    public List<String> getLogList() {
        return logList;
    }

    public void setLogList(List<String> logList) {
        this.logList = logList;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Stays 0 until setTokenType is called; nothing in this class sets it.
     */
    public int getTokenType() {
        return tokenType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public void setAID(String aID) {
        this.aID = aID;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toRequestString() {
        return JsonTool.toJson(this);
    }
}
