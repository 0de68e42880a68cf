package com.huawei.cloudwifi.logic.wifis.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Template for a server call: builds params, sends them, and parses the JSON reply into T.
 */
public abstract class BaseRequest<T> {

    /**
     * Returns null when params are missing or invalid, the reply is empty, or any exception is
     * thrown; callers must handle null.
     */
    public T execute() {
        T response = null;
        try {
            String name = getRequestName();
            BaseParams params = getParams();
            if (null != params && params.paramsIsOk()) {
                // The server id starts at 1 and drops to 0 only when no signature is required.
                ServerReqBean reqData = new ServerReqBean(name, getServiceName(), params);
                reqData.setServerId(1);
                // Params that implement IFStr are sent as reliable at level 999.
                if (params instanceof IFStr) {
                    reqData.setReliable(true);
                    reqData.setReliabilityLevel(999);
                }
                if (!isSignRequired()) {
                    reqData.setServerId(0);
                }
                reqData.setTimeout(getTimeout());
                String respStr = ServerReqMgr.getInstance().sendRequest(reqData);
                if (TextUtils.isEmpty(respStr)) {
                    Logger.i("BaseRequest", "response is empty");
                } else {
                    JSONObject respJson = new JSONObject(respStr);
                    response = parseResponse(respJson);
                }
            }
        } catch (JSONException ex) {
            Logger.w("BaseRequest", (Object) "request JSONException:");
        } catch (Exception ex) {
            Logger.d("BaseRequest", "Exception:", ex.getMessage());
        }
        return response;
    }

    /**
     * Called only with a non-empty reply that parsed as JSON.
     */
    protected abstract T parseResponse(JSONObject response);

    protected abstract String getServiceName();

    protected abstract BaseParams getParams();

    protected abstract String getRequestName();

    protected boolean isSignRequired() {
        return true;
    }

    protected int getTimeout() {
        // Timeout in milliseconds: 15 * 1000 = 15 seconds.
        return 15 * 1000;
    }

}
