/*
 * Runs the getRandom call. It sends a GetrandomReq as a secure call to the API server through
 * ServerReqMgr and parses resultCode, servRandom, spec and serversTime from the JSON answer into a
 * GetrandomRsp. On success it hands the server random to the native layer. Unlike getToken, no
 * parameters are checked first, and no login or retry options are set. Null is returned only when
 * sending or parsing throws; otherwise the response is returned whatever its result code.
 */
package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.token.dhnegotiation;

import com.huawei.cloudwifi.a.NativeInterface;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.EServerType;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.HWAccountSDKMgr;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONObject;

/**
 * 获取 random
 *
 */
public final class GetrandomRequest {
    private GetrandomRequest() {
    }

    /**
     * 请求getRandom
     *
     * @return GetrandomRsp，请求或解析失败时返回null
     */
    public static GetrandomRsp request() {
        // Created before the try so that the parsed fields stay available after it.
        GetrandomRsp getRandomRsp = new GetrandomRsp();
        try {
            GetrandomReq req = new GetrandomReq();
            ServerReqBean bean = new ServerReqBean("getrandomReq", "getRandom", req);
            bean.setTimeout(10000);
            bean.setServerType(EServerType.SERVER_TYPE_APISERVER);
            bean.setSecure(true);

            String result = ServerReqMgr.getInstance().execute(bean);

            // Missing keys fall back to null or 0 through the JsonTool defaults; a result that is
            // not a JSON object throws, and the method returns null.
            JSONObject json = new JSONObject(result);
            getRandomRsp.setResultCode(JsonTool.getString(json, "resultCode", null));
            getRandomRsp.setServRandom(JsonTool.getString(json, "servRandom", null));
            getRandomRsp.setSpec(JsonTool.getInt(json, "spec", 0));
            getRandomRsp.setServersTime(JsonTool.getLong(json, "serversTime", 0L));
        }
        catch (Exception e) {
            Logger.error("GetrandomRequest", "paser err:" + e.getMessage());
            return null;
        }
        if (getRandomRsp.isResultOk()) {
            // Success here depends only on the result code, not on servRandom being present; a
            // non-zero return from setToken is logged and not treated as failure.
            int ret = NativeInterface.getInstance().setToken(getRandomRsp.getServRandom(), 2);
            if (ret != 0) {
                Logger.warn("GetrandomRequest", "on getDhkey: setToken fail:" + ret);
            }
        }
        else {
            String resultCode = getRandomRsp.getResultCode();
            // Only this code triggers the account re-initialization; any other failure code is
            // simply returned to the caller.
            if ((resultCode != null) && resultCode.equals("100020")) {
                // 结果码100020时重新获取帐号信息
                HWAccountSDKMgr.getSdkInterface().initHWAccount(false, true, null);
            }
        }
        return getRandomRsp;
    }
}
