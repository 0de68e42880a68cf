/*
 * Forwards callApi to the binder on the calling thread, with no timeout and no concurrency limit.
 * That suits calls expected to return quickly. Without a binder it returns the code -1 JSON error.
 */
package com.huawei.android.vsim.service;

import android.os.RemoteException;

import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 只能处理快速api类型
 *
 */

class RapidVsimReqImpl implements IVsimServiceReq {
    private static final String TAG = "RapidVsimReqImpl";

    private IVSimService mVsimServiceBinder;

    RapidVsimReqImpl(){}

    @Override
    public String callApi(final String method, final int api, final int appid, final String params)
            throws RemoteException{
        final JSONObject rsp = new JSONObject();
        try {
            rsp.put("code", -1);
            rsp.put("desc", "service not init.");
        } catch (JSONException e) {
            Logger.error(TAG, "catch JSONException in NullVSimAidlInterface");
        }

        if (mVsimServiceBinder == null) {
            Logger.error(TAG, "service stub is null");
            return rsp.toString();
        }
        // A RemoteException propagates to the caller unchanged.
        return mVsimServiceBinder.callApi(method, api, appid, params);
    }

    @Override
    public void setBinderHandler(IVSimService binderHandler) {
        mVsimServiceBinder = binderHandler;
    }
}
