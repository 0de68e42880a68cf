/*
 * Sends a wifiBaseReport call and turns the reply into a WifiBaseReportResult. request2 first
 * validates the params. It then builds a ServerReqBean carrying them, runs it through
 * ServerReqMgr, and hands the reply, parsed as JSON, to parseResult. Each failure path (invalid
 * params, empty reply, bad JSON, missing resultCode) yields null, so callers must null-check
 * before calling isSuccess.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.wifireport.request;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.EServerType;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WifiBaseReport请求
 */
public class WifiBaseReportRequest {

    private static final String TAG = "WifiBaseReportRequest";

    private WifiBaseReportParams reportParams;

    public WifiBaseReportRequest(WifiBaseReportParams reportParams1) {
        reportParams = reportParams1;
    }

    public WifiBaseReportResult request2() {
        WifiBaseReportResult result = null;
        // Invalid params skip the server call entirely and return null.
        if (!reportParams.paramsIsOk()) {
            Logger.info(TAG, "wifiBaseReport params invalid");
        } else {
            try {
                final ServerReqBean bean =
                    new ServerReqBean("wifiBaseReportReq", "wifiBaseReport", reportParams);
                bean.setServerType(EServerType.SERVER_TYPE_APISERVER);
                bean.setNeedLogin(true);
                bean.setRetryCount(999);
                bean.setPriority(1);
                // The retry count of 999 and the timeout of 15 * 1000 = 15000 are passed to the
                // request manager as given.
                bean.setTimeout(15 * 1000);

                final String response = ServerReqMgr.getInstance().execute(bean);
                if (TextUtils.isEmpty(response)) {
                    Logger.warn(TAG, "response is empty");
                } else {
                    // A reply that is not a JSON object throws JSONException, which is caught
                    // below and leaves the result null.
                    final JSONObject jsonObject = new JSONObject(response);
                    result = parseResult(jsonObject);
                }
            } catch (JSONException e) {
                Logger.error(TAG, "WifiBaseReportResult request() JSONException:");
            }
        }
        return result;
    }

    /**
     * 解析返回结果
     *
     * @param jsonObject 返回结果
     * @return WifiBaseReportResult
     */
    protected WifiBaseReportResult parseResult(JSONObject jsonObject) {
        WifiBaseReportResult result = null;
        // Only resultCode is read. It is kept even when it is not a success code, so a non-null
        // result may still fail isSuccess.
        String resultCode = JsonTool.getString(jsonObject, "resultCode", null);
        if (TextUtils.isEmpty(resultCode)) {
            Logger.error(TAG, "resultCode is null");
        } else {
            result = new WifiBaseReportResult();
            result.setResultCode(resultCode);
            Logger.info(TAG, "result:" + result.toString());
        }
        return result;
    }
}
