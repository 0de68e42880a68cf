/*
 * Sends the operator priority query to the server and turns the JSON reply into a
 * RefreshOpProResult. request validates the params, builds a ServerReqBean with a fixed interface
 * name, runs it through ServerReqMgr and hands the parsed body to parseResult.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refreshopprio.request;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.been.OpPrio;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefreshOpProRequest {

    public RefreshOpProRequest() {
    }

    /**
     * Returns null on invalid params, on an empty response, or on any exception, including a
     * JSONException from parsing; the caller treats null as failure.
     */
    public RefreshOpProResult request(RefreshOpProParams params) {
        RefreshOpProResult result = null;
        try {
            if (!params.paramsIsOk()) {
                Logger.error("RefreshOpProRequest", "param valid");
                return result;
            }
            ServerReqBean reqBean = new ServerReqBean("refreshOpPrioResReq",
                    "tmodule.service.res.v5.refreshOpPrioRes", params);
            // The request needs login and uses a timeout of 15000 and a retry count of 999, all
            // passed on to ServerReqMgr.
            reqBean.setTimeout(15000);
            reqBean.setNeedLogin(true);
            reqBean.setRetryCount(999);
            String response = ServerReqMgr.getInstance().execute(reqBean);
            if (TextUtils.isEmpty(response)) {
                Logger.error("RefreshOpProRequest", "response is empty");
                return result;
            }
            JSONObject jsonObject = new JSONObject(response);
            result = parseResult(jsonObject);
        } catch (JSONException e) {
            Logger.error("RefreshOpProRequest", "JSONException" + e.getMessage());
        } catch (Exception e) {
            Logger.error("RefreshOpProRequest", "Exception");
        }
        return result;
    }

    /**
     * Returns null when resultCode is absent or empty, so such a reply counts as failure rather
     * than as a result with a null code.
     */
    protected RefreshOpProResult parseResult(JSONObject jsonObject) throws JSONException {
        RefreshOpProResult result = new RefreshOpProResult();
        String result_Code = JsonTool.getString(jsonObject, "resultCode", null);
        if (TextUtils.isEmpty(result_Code)) {
            Logger.warn("RefreshOpProRequest", "resultCode is null");
            return null;
        }
        result.setResultCode(result_Code);
        // opPrs is optional; when it is absent, the result's list stays null.
        if (jsonObject.has("opPrs")) {
            JSONArray opPrioArr = jsonObject.getJSONArray("opPrs");
            List<OpPrio> opPrioList = new ArrayList<>();
            int length = opPrioArr.length();
            for (int i = 0; i < length; i++) {
                OpPrio opPrio = new OpPrio();
                JSONObject jsonItem = opPrioArr.getJSONObject(i);
                // Server keys map onto differently named OpPrio fields: op to rank, prio to cost,
                // regn to name, status to prio and type to count; missing keys become 0 or "".
                opPrio.setRank(JsonTool.getInt(jsonItem, "op", 0));
                opPrio.setCost(JsonTool.getInt(jsonItem, "prio", 0));
                opPrio.setName(JsonTool.getString(jsonItem, "regn", ""));
                opPrio.setPrio(JsonTool.getInt(jsonItem, "status", 0));
                opPrio.setCount(JsonTool.getInt(jsonItem, "type", 0));

                opPrioList.add(opPrio);
            }
            result.setOpPrios(opPrioList);
        }

        // A missing ver reads as 0.
        long ver = JsonTool.getLong(jsonObject, "ver", 0L);
        result.setVer(ver);
        return result;
    }
}
