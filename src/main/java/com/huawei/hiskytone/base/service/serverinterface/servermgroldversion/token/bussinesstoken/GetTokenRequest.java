/*
 * Runs the getToken call end to end. It builds a GetTokenReq and sends it only if its parameters
 * pass the check, going to the API server as a secure call that needs login. The JSON answer is
 * parsed into a GetTokenRsp, and a successful token is handed to the native layer. Callers get
 * null for invalid parameters or any send or parse error; otherwise they get the response, even
 * when its result code is not a success.
 */
package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.token.bussinesstoken;

import com.huawei.cloudwifi.a.NativeInterface;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.EServerType;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONObject;

/**
 * getToken的请求
 *
 */
public final class GetTokenRequest {
    private GetTokenRequest() {
    }

    /**
     * 发起getToken请求.请求失败时只记录，返回null
     */
    public static GetTokenRsp request() {

        GetTokenReq req = new GetTokenReq();
        // Invalid parameters only log a warning, and control then falls through to the final
        // return null.
        if (!req.paramsIsOk()) {
            Logger.warn("GetTokenRequest", "params is invalid");
        }
        else {
            GetTokenRsp tokenRsp = new GetTokenRsp();
            try {
                ServerReqBean bean = new ServerReqBean("getTokenReq", "getToken", req);
                bean.setTimeout(10000);
                bean.setServerType(EServerType.SERVER_TYPE_APISERVER);
                bean.setNeedLogin(true);
                bean.setRetryCount(2);
                bean.setSecure(true);

                String result = ServerReqMgr.getInstance().execute(bean);

                // A result that cannot be parsed as a JSON object throws here and null is
                // returned; missing keys fall back to null or 0 through the JsonTool defaults.
                JSONObject json = new JSONObject(result);
                tokenRsp.setResultCode(JsonTool.getString(json, "resultCode", null));
                tokenRsp.setToken(JsonTool.getString(json, "token", null));
                tokenRsp.setServersTime(JsonTool.getLong(json, "serversTime", 0L));
            }
            catch (Exception e) {
                Logger.error("GetTokenRequest", "paser err:" + e.getMessage());
                return null;
            }

            // The token goes to the native layer only when isResultOk holds; a non-zero return
            // from setToken is only logged, and the response is still returned.
            if (tokenRsp.isResultOk()) {
                int ret = NativeInterface.getInstance().setToken(tokenRsp.getToken(), 0);
                if (ret != 0) {
                    Logger.warn("GetTokenRequest", "on getToken: setToken fail:" + ret);
                }
            }
            return tokenRsp;
        }
        return null;
    }
}
