/*
 * Template for one server call: subclasses supply request name, service name, params and a parser,
 * and execute builds a ServerReqBean, sends it through the ServerReqMgr singleton and hands the
 * JSON reply to the parser. Any failure along the way yields null instead of an exception.
 */
package com.huawei.cloudwifi.logic.wifis.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.manager.ServerReqMgr;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest<T> {

    /**
     * Returns null without sending when params are null or fail paramsIsOk; also returns null when
     * the reply is empty or when the call or JSON parsing throws.
     */
    public T execute() {
        T response = null;
        try {
            String name = getRequestName();
            BaseParams params = getParams();
            if (null != params && params.paramsIsOk()) {
                // The request is signed with the login token unless no signature is required.
                ServerReqBean reqData = new ServerReqBean(name, getServiceName(), params);
                reqData.setNeedLogin(true);
                // Params that implement IFStr are sent as reliable: retried up to 999 times.
                if (params instanceof IFStr) {
                    reqData.setRetryCount(999);
                }
                // This check runs after the IFStr branch, so it only overrides needLogin and
                // leaves the retry count as set.
                if (!isSignRequired()) {
                    reqData.setNeedLogin(false);
                }
                reqData.setTimeout(getTimeout());
                String respStr = ServerReqMgr.getInstance().execute(reqData);
                if (TextUtils.isEmpty(respStr)) {
                    Logger.i("BaseRequest", "response is empty");
                } else {
                    JSONObject respJson = new JSONObject(respStr);
                    response = parseResult(respJson);
                }
            }
        } catch (JSONException ex) {
            Logger.w("BaseRequest", "request JSONException:");
        } catch (Exception ex) {
            Logger.d("BaseRequest", "Exception:", ex.getMessage());
        }
        return response;
    }

    /**
     * Called only with a non-empty reply already parsed into a JSONObject.
     */
    protected abstract T parseResult(JSONObject response);

    protected abstract String getServiceName();

    protected abstract BaseParams getParams();

    protected abstract String getRequestName();

    /**
     * Subclasses return false to send without login.
     */
    protected boolean isSignRequired() {
        return true;
    }

    /**
     * 15 * 1000 = 15000, handed to setTimeout on the request bean.
     */
    protected int getTimeout() {
        return 15 * 1000;
    }

}
