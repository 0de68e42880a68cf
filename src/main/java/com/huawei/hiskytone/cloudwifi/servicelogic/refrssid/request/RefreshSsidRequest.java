/*
 * Sends the SSID refresh request and turns the server's JSON reply into a RefreshSsidResult.
 * requestRefreshSsid checks the params, builds a ServerReqBean that needs login, runs it
 * synchronously through ServerReqMgr and hands the parsed reply to parseResult. Bad params, an
 * empty reply and any exception all end in a null return, so callers must null-check the result
 * before calling isSuccess.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refrssid.request;

import android.text.TextUtils;
import com.huawei.cloudwifi.logic.refrssid.request.RefreshSsidParams;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.been.SsIDDetail;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.Urls;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 触发刷新支持的SSID信息  请求
 *
 */
public class RefreshSsidRequest {
    private final static String TAG = "RefreshSsidRequest";
    private static final String url = Urls.refreshSsidResUrl;

    /**
     * 触发刷新支持的SSID信息  请求
     *
     * @param params 入参
     * @return 出参
     */
    public RefreshSsidResult requestRefreshSsid(RefreshSsidParams params) {
        // Stays null until parseResult runs, and parseResult can itself return null when the reply
        // has no result code.
        RefreshSsidResult result = null;
        try {
            // A null params object throws here, and the generic catch below turns that into a null
            // return.
            if (!params.paramsIsOk()) {
                Logger.i(TAG, "param valid");
                return null;
            }
            ServerReqBean serverReqBean = new ServerReqBean("refrSsidResReq", url, params);
            serverReqBean.setNeedLogin(true);
            serverReqBean.setRetryCount(999);
            serverReqBean.setTimeout(15000);
            String resultString = ServerReqMgr.getInstance().execute(serverReqBean);
            if (TextUtils.isEmpty(resultString)) {
                Logger.i(TAG, "response is empty");
                return null;
            }

            // A reply that is not a JSON object throws JSONException, which is logged and turned
            // into null.
            JSONObject resJson = new JSONObject(resultString);
            result = parseResult(resJson);

        } catch (JSONException e1) {
            Logger.i(TAG, "JSONException" + e1.getMessage());
            return null;
        } catch (Exception e) {
            Logger.i(TAG, "Exception");
            return null;
        }
        return result;
    }

    /**
     * 解析返回json
     *
     * @param resJson 返回json
     * @return RefreshSsidResult
     * @throws JSONException JSONException
     */
    protected RefreshSsidResult parseResult(JSONObject resJson) throws JSONException {
        RefreshSsidResult result = new RefreshSsidResult();
        String resultCode = JsonTool.getString(resJson, "resultCode", null);
        // Without a result code the whole reply is rejected, even if it carries SSIDs.
        if (TextUtils.isEmpty(resultCode)) {
            Logger.e(TAG, "resultCode is null");
            return null;
        }
        result.setResultCode(resultCode);
        // When the key is absent the list is never set, so getSsidList returns null rather than an
        // empty list; a present value that is not an array throws JSONException to the caller.
        if (resJson.has("ssids")) {
            JSONArray ssidArray = resJson.getJSONArray("ssids");
            List<SsIDDetail> ssidList = new ArrayList<>();
            int ssidLen = ssidArray.length();
            for (int index = 0; index < ssidLen; index++) {
                SsIDDetail ssid = new SsIDDetail();
                // Each element must be a JSON object, otherwise getJSONObject throws and the whole
                // parse fails.
                JSONObject ssidJson = ssidArray.getJSONObject(index);
                // ssid索引
                ssid.setSsidKey(JsonTool.getString(ssidJson, "ssID", ""));
                // ssid类型
                ssid.setCount(JsonTool.getInt(ssidJson, "type", 0));
                // Keys go to setters exactly as written here (regn to setSsid, op to setPriority,
                // status to setType); the last argument is the fallback passed to JsonTool.
                ssid.setSsid(JsonTool.getString(ssidJson, "regn", ""));
                ssid.setPriority(JsonTool.getInt(ssidJson, "op", 0));
                ssid.setType(JsonTool.getInt(ssidJson, "status", 0));
                ssidList.add(ssid);
            }
            result.setSsidList(ssidList);
        }
        // ssid版本号
        result.setVersion(JsonTool.getLong(resJson, "ver", 0L));
        return result;
    }
}
