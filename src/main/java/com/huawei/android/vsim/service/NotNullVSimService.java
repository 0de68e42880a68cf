/*
 * Wraps an optional IVSimService so that calls made before a service is set get a log line, a null
 * or a JSON error instead of a NullPointerException. callApi goes through a VsimServiceReqClient,
 * which picks a fast or a blocking path by method name. The other methods call the wrapped service
 * directly. setService is the only place that feeds the service to both the wrapper and the
 * strategy, so it must be called before any call can reach the service.
 */
package com.huawei.android.vsim.service;

import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

//CHECKSTYLE:OFF

/**
 * IVSimService实现类，负责callApi逻辑转发
 *
 */

public class NotNullVSimService implements IVSimService {
    private static final String TAG = "NotNullVSimService";
    private IVSimService vsimServiceStub;
    /**
     * Created per wrapper instance. It holds its own binder reference, which only setService
     * updates.
     */
    private IVsimServiceReq mVsimServiceReqStrategy = VsimServiceReqClient.createReqClient();

    @Override
    public IBinder asBinder() {
        // Returns null while no service is set.
        if (vsimServiceStub != null) {
            return vsimServiceStub.asBinder();
        }
        Logger.warn(TAG, "asBinder not implement in NullVSimAidlInterface");
        return null;
    }

    @Override
    public String callApi(String action, int multiIccId,
                          int subId, String serviceProtocol) throws RemoteException {
        // Unlike the other methods, this does not check vsimServiceStub itself. The strategy holds
        // the null check and the thread handling.
        return mVsimServiceReqStrategy.callApi(action, multiIccId, subId, serviceProtocol);
    }

    @Override
    public String callApiWithCallback(String action, int multiIccId,
                                      int subId, String serviceProtocol, IVSimCallback callback) throws RemoteException {
        if (vsimServiceStub != null) {
            return vsimServiceStub.callApiWithCallback(action, multiIccId, subId, serviceProtocol, callback);
        }
        // Same error shape that the request strategies return: code -1 with a description.
        JSONObject result = new JSONObject();
        try {
            result.put("code", -1);
            result.put("desc", "service not init.");
            return result.toString();
        } catch (JSONException e) {
            Logger.error(TAG, "catch JSONException int NullVSimAidlInterface: ");
            Logger.info(TAG, "Details: " + e.getMessage());
        }

        return null;
    }

    @Override
    public void unregisterListener(IVSimCallback listener) throws RemoteException {
        if (vsimServiceStub != null) {
            vsimServiceStub.unregisterListener(listener);
            return;
        }
        Logger.warn(TAG, "unregisterListener not implement in NullVSimAidlInterface");
    }

    @Override
    public void registerListener(IVSimCallback listener, String action) throws RemoteException {
        if (vsimServiceStub != null) {
            vsimServiceStub.registerListener(listener, action);
            return;
        }
        Logger.warn(TAG, "registerListener not implement in NullVSimAidlInterface");
    }

    /**
     * Passing null returns both this wrapper and the strategy to their not-initialised behaviour.
     */
    public void setService(IVSimService service) {
        vsimServiceStub = service;
        mVsimServiceReqStrategy.setBinderHandler(service);
    }
}

//CHECKSTYLE:ON
