/*
 * Sends the guide-remind request and turns the JSON reply into a GuideRemindResult. execute checks
 * the params and builds a ServerReqBean for the API server. It waits for ServerReqMgr to return
 * the response string, then passes the parsed object to parseResult. Invalid params, an empty
 * reply, a JSON error or a missing result code all give null instead of an exception.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.wifiremind.request;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.EServerType;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * get the remind or not remind result from the server
 */
public class GuideRemindRequest {

    private static final String TAG = "GuideRemindRequest";

    private GuideRemindParams params;

    /**
     * GuideRemindRequest
     *
     * @param params the GuideRemindParams
     */
    public GuideRemindRequest(GuideRemindParams params) {
        this.params = params;
    }


    /**
     * request guide remind
     *
     * @return the GuideRemindResult
     */
    public GuideRemindResult execute() {
        // params must be non-null. Params that fail paramsIsOk return null before any network
        // call.
        if (!params.paramsIsOk()) {
            Logger.i(TAG, "guideRemind params invalid");
            return null;
        }

        try {
            // Login is required. The retry count, priority and timeout values go straight to the
            // bean, and ServerReqMgr reads them.
            ServerReqBean bean =
                    new ServerReqBean("guideRemindReq", "guideRemind", params);
            bean.setServerType(EServerType.SERVER_TYPE_APISERVER);
            bean.setNeedLogin(true);
            bean.setRetryCount(999);
            bean.setPriority(1);
            bean.setTimeout(15000);

            String response = ServerReqMgr.getInstance().execute(bean);
            // A null or empty response string gives null.
            if (TextUtils.isEmpty(response)) {
                Logger.i(TAG, "response is empty");
                return null;
            }
            JSONObject resp = new JSONObject(response);
            return parseResult(resp);

        } catch (JSONException e) {
            Logger.e(TAG, "GuideRemindResult request JSONException:");
            return null;
        }
    }

    /**
     * parse the result to the GuideRemindResult
     *
     * @param resp the response json object
     * @return GuideRemindResult
     */
    protected GuideRemindResult parseResult(JSONObject resp) {
        // A missing or empty resultCode gives null, so any non-null result always carries a code.
        String resultCode = JsonTool.getString(resp, "resultCode", null);
        if (TextUtils.isEmpty(resultCode)) {
            Logger.e(TAG, "resultCode is null");
            return null;
        }
        GuideRemindResult result = new GuideRemindResult();
        result.setResultCode(resultCode);
        // ifRemind is read only for a success code and only when the key is present; otherwise it
        // stays -1. {"resultCode":"000000","ifRemind":1} gives 1, while
        // {"resultCode":"000001","ifRemind":1} gives -1.
        if (result.isSuccess()) {
            if (resp.has("ifRemind")) {
                result.setIfRemind(JsonTool.getInt(resp, "ifRemind", -1));
            }
        }
        Logger.i(TAG, "result:" + result.toString());
        return result;
    }
}
