/*
 * Sends the refresh-operator request to the server and turns the JSON reply into a
 * RefreshOpResult. request checks the params, sends them through ServerReqMgr as a login-required
 * call, and hands a non-empty reply to parseResult. parseResult reads the result code, the
 * operator entries and the version. Every failure path ends in a null return, which RefreshOpLogic
 * treats as a failed refresh.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.refreshop.request;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.been.Operator;
import com.huawei.hiskytone.base.service.serverinterface.been.ResWithDef;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新Op请求
 */
public class RefreshOpRequest {

    /**
     * Returns null when params fail paramsIsOk, when the reply is empty, when it is not valid JSON
     * or parsing fails, or on any other exception; no exception leaves this method.
     */
    public RefreshOpResult request(RefreshOpParams params) {
        RefreshOpResult result = null;
        try {
            if (!params.paramsIsOk()) {
                Logger.d("RefreshOpRequest", "param valid");
            } else {
                ServerReqBean refsh = new ServerReqBean("refreshOpResReq", "tmodule.service.res.v5.refreshOpRes",
                        params);
                // Timeout 15000 and retry count 999 are passed to ServerReqBean as they are; how
                // they are applied is up to ServerReqMgr.
                refsh.setTimeout(15000);
                refsh.setNeedLogin(true);
                refsh.setRetryCount(999);
                String response = ServerReqMgr.getInstance().execute(refsh);
                if (TextUtils.isEmpty(response)) {
                    Logger.d("RefreshOpRequest", "response is empty");
                } else {
                    JSONObject body = new JSONObject(response);
                    result = parseResult(body);
                }
            }
        } catch (JSONException e) {
            Logger.d("RefreshOpRequest", "JSONException" + e.getMessage());
        } catch (Exception e) {
            Logger.d("RefreshOpRequest", "Exception");
        }
        return result;
    }

    /**
     * Returns null when resultCode is missing or empty. An absent ops key leaves the operator list
     * null, and an absent ver gives 0.
     */
    protected RefreshOpResult parseResult(JSONObject body) throws JSONException {
        RefreshOpResult result = new RefreshOpResult();

        String resultCode = JsonTool.getString(body,"resultCode",null);
        if(TextUtils.isEmpty(resultCode)) {
            Logger.e("RefreshOpRequest","resultCode is null");
            return null;
        }

        result.setResultCode(resultCode);

        if(body.has("ops")) {
            // If ops is not an array, or any entry lacks a res object, a JSONException is thrown
            // and the whole result is dropped.
            JSONArray ops = body.getJSONArray("ops");
            List<Operator> opList = new ArrayList<Operator>();

            int count = ops.length();
            for(int i=0;i<count;i++) {
                Operator o = new Operator();
                JSONObject jsonOp = ops.getJSONObject(i);
                // The JSON keys do not match the setter names: op goes to priority, type to
                // ssidCount, serType to duration, accType to status, authType to opType, integType
                // to level and status to flags. Missing numbers default to 0 and missing strings
                // to an empty string; RefreshOpDbMgr deletes on flags 0.
                o.setPriority(JsonTool.getInt(jsonOp,"op",0));

                JSONObject jsonRes = jsonOp.getJSONObject("res");
                ResWithDef resWithDef = new ResWithDef();
                resWithDef.setKey(JsonTool.getString(jsonRes,"resKey",""));
                resWithDef.setType(JsonTool.getInt(jsonRes,"resType",0));
                resWithDef.setValue(JsonTool.getString(jsonRes,"resValue",""));
                resWithDef.setDefValue(JsonTool.getString(jsonRes,"resValueDef",""));
                o.setResource(resWithDef);

                o.setSsidCount(JsonTool.getInt(jsonOp,"type",0));
                o.setDuration(JsonTool.getInt(jsonOp,"serType",0));

                o.setStatus(JsonTool.getInt(jsonOp,"accType",0));
                o.setOpType(JsonTool.getInt(jsonOp,"authType",0));
                o.setLevel(JsonTool.getInt(jsonOp,"integType",0));

                o.setFlags(JsonTool.getInt(jsonOp,"status",0));
                opList.add(o);
            }

            result.setOperators(opList);
        }

        result.setVer(JsonTool.getLong(body,"ver",0L));
        return result;
    }
}
