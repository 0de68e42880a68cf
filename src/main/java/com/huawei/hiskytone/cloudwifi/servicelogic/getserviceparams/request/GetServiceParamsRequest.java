/*
 * Sends a GetServiceParams body to the API server and turns the JSON reply into a
 * GetServiceParamsResult. request validates the params, configures a ServerReqBean and executes it
 * through ServerReqMgr, then hands the parsed JSONObject to parseResult. Every failure path yields
 * null rather than an exception.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.getserviceparams.request;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.EServerType;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.getserviceparams.OpenAgreementWLAN;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * get service params request
 *
 */
public class GetServiceParamsRequest {

    private static final String TAG = "GetServiceParamsRequest";

    private GetServiceParams params = null;

    public GetServiceParamsRequest(GetServiceParams getServiceParams) {
        params = getServiceParams;
    }

    public GetServiceParamsResult request() {
        GetServiceParamsResult result = null;
        if (!params.paramsIsOk()) {
            Logger.info(TAG, "getServiceParamsResult params invalid");
            return null;
        }
        try {
            ServerReqBean bean = new ServerReqBean("getServiceParamsReq",
                    "getServiceParams", params);
            bean.setServerType(EServerType.SERVER_TYPE_APISERVER);
            // The call requires login and is configured on ServerReqBean with a retry count of 999
            // and a timeout of 15000.
            bean.setNeedLogin(true);
            bean.setRetryCount(999);
            bean.setTimeout(15000);
            String response = ServerReqMgr.getInstance().execute(bean);
            if (TextUtils.isEmpty(response)) {
                Logger.warn(TAG, "response is empty");
                return null;
            }
            JSONObject serviceParamsJson = new JSONObject(response);
            result = parseResult(serviceParamsJson);
        } catch (JSONException e) {
            Logger.error(TAG, "JSONException: failed");
        } catch (Exception e) {
            Logger.error(TAG, "Exception: failed");
        }
        return result;
    }

    protected GetServiceParamsResult parseResult(JSONObject serviceParamsJson)
            throws JSONException {
        GetServiceParamsResult result = new GetServiceParamsResult();
        String resultCode = JsonTool.getString(serviceParamsJson, "resultCode", null);
        // A missing or empty resultCode discards the whole reply; a present but non-success code
        // still returns a result, only without an agreement.
        if (TextUtils.isEmpty(resultCode)) {
            Logger.error(TAG, "resultCode is null");
            return null;
        }
        Logger.info(TAG, "resultCode =" + resultCode);
        result.setResultCode(resultCode);
        if (result.isSuccess() && serviceParamsJson.has("openAgreement")) {
            // The agreement is read as a string and parsed again; if that string is not valid
            // JSON, the JSONException propagates to request, which then returns null. optString
            // gives an empty string for a missing cnUrl or enUrl.
            String openAgreementString = JsonTool.getString(serviceParamsJson, "openAgreement", "");
            JSONObject openAgreementJson = new JSONObject(openAgreementString);
            OpenAgreementWLAN openAgreementWLAN = new OpenAgreementWLAN();
            openAgreementWLAN.setCnUrl(openAgreementJson.optString("cnUrl"));
            openAgreementWLAN.setEnUrl(openAgreementJson.optString("enUrl"));
            result.setOpenAgreement(openAgreementWLAN);
        }
        return result;
    }

}
