/*
 * Sends the log upload call. getParams wraps the stored logs in a fresh LogReportParams with the
 * current aID. parseResult turns the server JSON into a LogReportResult.
 */
package com.huawei.cloudwifi.logic.wifis.request.logreport;

import android.text.TextUtils;

import com.huawei.cloudwifi.logic.wifis.request.BaseParams;
import com.huawei.cloudwifi.logic.wifis.request.BaseRequest;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.cloudwifi.been.ClientLog;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

import org.json.JSONObject;

/**
 * 
 * <日志上报接口 >
 *  
 */
public class LogReportRequest extends BaseRequest{
    private List<ClientLog> logs;
    
    public LogReportRequest (List<ClientLog> logs){
        this.logs = logs;
    }
    @Override
    public Object parseResult(JSONObject json) {
        return parseLogReportResult(json);
    }

    /**
     * Returns null instead of a result when resultCode is absent or empty, so callers must
     * null-check before calling isSuccess. Otherwise only resultCode is copied over.
     */
    protected LogReportResult parseLogReportResult(JSONObject json) {
        LogReportResult result = new LogReportResult();
        String resultCode = JsonTool.getString(json, "resultCode", null);
        if (TextUtils.isEmpty(resultCode)) {
            Logger.w("LogReportRequest", "resultCode is null");
            return null;
        }
        result.setResultCode(resultCode);
       
        return result;
    }

    @Override
    public String getServiceName() {
        return "tmodule.service.res.v5.logReport";
    }

    @Override
    public BaseParams getParams() {
        // A new params object is built on each call, so base and aID reflect the account state
        // when the request is sent, not when this object was created.
        LogReportParams params = new LogReportParams(logs);
        params.setAID(AccountInfo.getAID());
        return params;
    }

    @Override
    public String getRequestName() {
        return "logReportReq";
    }

    @Override
    public int getTimeout() {
        return 30000;
    }

}
