/*
 * Holds the request body for a log upload: the account base, the client log entries, and aID,
 * tokenType and sign, serialized through JsonTool.toJson. The public constructor reads base from
 * AccountInfo when the object is built. aID must be set afterwards, as LogReportRequest.getParams
 * does. paramsIsOk then gates the request.
 */
package com.huawei.cloudwifi.logic.wifis.request.logreport;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.logic.wifis.request.BaseParams;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.cloudwifi.been.ClientLog;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <日志上报参数>
 *  
 */
public class LogReportParams extends BaseParams implements IFStr{
    private Base base;
    /**
     * This empty list survives only when the private no-argument constructor is used. The public
     * constructor replaces it with the caller's list, which may be null.
     */
    private List<ClientLog> logs = new ArrayList<ClientLog>(6);
    private String aID;
    private int tokenType;
    private String sign;
    
    private LogReportParams(){}

    public LogReportParams (List<ClientLog> logs){
        base = AccountInfo.getBase();
        this.logs = logs;
    } 
    
    public void setBase(Base base) {
        this.base = base;
    }

    public Base getBase() {
        return base;
    }

    public void setLogs(List<ClientLog> logs) {
        this.logs = logs;
    }

    public List<ClientLog> getLogs() {
        return logs;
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

    @Override
    public boolean paramsIsOk() {
        // The checks short-circuit left to right, so logs is tested for null before isEmpty runs.
        // An empty list or an empty aID fails even when base passes.
        return base.allMustFieldIsOK() && logs!= null && !logs.isEmpty() && !TextUtils.isEmpty(aID);
    }


}
