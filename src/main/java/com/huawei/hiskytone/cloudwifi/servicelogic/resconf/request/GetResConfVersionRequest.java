/*
 * Sends the resource-configuration version query and turns the JSON reply into a
 * GetResConfVersionResult. request checks the parameters, wraps them in a ServerReqBean with fixed
 * request name, method, timeout, login requirement and retry count, and runs it through the
 * ServerReqMgr singleton before handing the reply to parseResult. Invalid parameters, an empty
 * reply, a missing resultCode and any exception all end in a null return, so callers must check
 * for null.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.resconf.request;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.been.LangConf;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetResConfVersionRequest {
    public GetResConfVersionResult request(GetResConfVersionParams getResConfVersionParams) {
        try {
            if (!getResConfVersionParams.paramsIsOk()) {
                Logger.i("GetResConfVersionRequest", "param valid");
                return null;
            }
            // The parameters object itself is passed as the body; the other two strings name the
            // request and the server method.
            ServerReqBean serverReqBean = new ServerReqBean("getResConfVersionReq", "tmodule.service.res.v5.getResConfVersion", getResConfVersionParams);
            serverReqBean.setTimeout(15000);
            serverReqBean.setNeedLogin(true);
            // The timeout, login requirement and retry count are set per request and apply only to
            // this call.
            serverReqBean.setRetryCount(999);
            String response = ServerReqMgr.getInstance().execute(serverReqBean);
            if (TextUtils.isEmpty(response)) {
                Logger.i("GetResConfVersionRequest", "response is empty");
                return null;
            }
            // Malformed JSON throws JSONException here and is caught below, turning into a null
            // result.
            return parseResult(new JSONObject(response));
        } catch (JSONException e) {
            Logger.i("GetResConfVersionRequest", "JSONException" + e.getMessage());
            return null;
        } catch (Exception e) {
            Logger.i("GetResConfVersionRequest", "Exception");
            return null;
        }
    }

    /**
     * Protected, so a subclass can change how the reply is read while keeping the sending logic in
     * request.
     */
    protected GetResConfVersionResult parseResult(JSONObject jsonObject) throws JSONException {
        String resultCode = JsonTool.getString(jsonObject, "resultCode", null);
        // A reply without a non-empty resultCode is rejected whole, even if it carries version
        // fields.
        if (TextUtils.isEmpty(resultCode)) {
            Logger.w("GetResConfVersionRequest", "resultCode is null");
            return null;
        }
        GetResConfVersionResult getResConfVersionResult = new GetResConfVersionResult();
        getResConfVersionResult.setResultCode(resultCode);
        // Any absent version field defaults to 0.
        getResConfVersionResult.setOpVer(JsonTool.getLong(jsonObject, "opVer", 0L));
        getResConfVersionResult.setOpPrVer(JsonTool.getLong(jsonObject, "opPrVer", 0L));
        getResConfVersionResult.setRgVer(JsonTool.getLong(jsonObject, "rgVer", 0L));
        getResConfVersionResult.setSsidVer(JsonTool.getLong(jsonObject, "ssidVer", 0L));
        // The list is set only when the key exists, so an absent "langconf" leaves the result's
        // list null rather than empty. Missing "lang", "serLang" or "ver" inside an element become
        // "".
        if (jsonObject.has("langconf")) {
            JSONArray jsonArray = jsonObject.getJSONArray("langconf");
            List<LangConf> arrayList = new ArrayList<>();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                LangConf langConf = new LangConf();
                JSONObject langObject = jsonArray.getJSONObject(i);
                langConf.setLang(JsonTool.getString(langObject, "lang", ""));
                langConf.setSerLang(JsonTool.getString(langObject, "serLang", ""));
                langConf.setVer(JsonTool.getString(langObject, "ver", ""));
                arrayList.add(langConf);
            }
            getResConfVersionResult.setLangconf(arrayList);
        }
        getResConfVersionResult.setPlVer(JsonTool.getLong(jsonObject, "plVer", 0L));
        // Each element must be an object with an int "value", e.g. [{"value":3},{"value":7}] gives
        // [3, 7]. A bare number element makes getJSONObject throw JSONException, and request then
        // returns null.
        if (jsonObject.has("onlActs")) {
            JSONArray jsonArray = jsonObject.getJSONArray("onlActs");
            List<Integer> arrayList2 = new ArrayList<>();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                arrayList2.add(Integer.valueOf(jsonArray.getJSONObject(i).getInt("value")));
            }
            getResConfVersionResult.setOnlActs(arrayList2);
        }
        getResConfVersionResult.setShaVer(JsonTool.getLong(jsonObject, "shaVer", 0L));
        return getResConfVersionResult;
    }
}
