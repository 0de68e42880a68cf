/*
 * Calls the remote service directly on the caller's thread with no concurrency limit or timeout.
 * It returns a code -1 JSON error only when no service has been set.
 */
package com.huawei.hiskytone.vsim.interfaces.aidl.core;

import android.os.RemoteException;

import com.huawei.android.vsim.service.IVSimService;
import com.huawei.skytone.framework.ability.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速处理类型的IPC接口实现
 *
 */
class RapidVsimReqImpl implements VsimReqInvoker {
    private static final String LOG_TAG = "RapidVsimReqImpl";

    private IVSimService service;

    @Override
    public void setService(IVSimService service) {
        this.service = service;
    }

    @Override
    public String callApi(String method, int action, int type, String param) throws RemoteException {
        JSONObject json = new JSONObject();
        try {
            json.put("code", -1);
            json.put("desc", "service not init.");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "catch JSONException in NullVSimAidlInterface");
        }

        // The only guarded case is a missing service.
        if (service == null) {
            Logger2.error(LOG_TAG, "service stub is null");
            return json.toString();
        }

        // RemoteException is not caught here and propagates to the caller.
        return service.callApi(method, action, type, param);
    }

}
