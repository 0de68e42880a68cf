/*
 * Wraps an IVSimService that may not be bound yet, so callers always have a non-null object to
 * call. callApi goes through a VsimReqRouter, which picks the rapid or the blocking path by method
 * name. The other methods forward straight to the wrapped service when one is set; otherwise they
 * log and do nothing or return an error. setService connects both the direct reference and the
 * router, and until it is called every call falls back.
 */
package com.huawei.hiskytone.vsim.interfaces.aidl.core;

import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.android.vsim.service.IVSimCallback;
import com.huawei.android.vsim.service.IVSimService;
import com.huawei.skytone.framework.ability.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VSimService的不为NULL的实现
 *
 */
public class NotNullVsimService implements IVSimService {
    private static final String LOG_TAG = "NotNullVSimService";

    private final VsimReqInvoker router;

    /**
     * Kept alongside the router because the callback and listener methods bypass it.
     */
    private IVSimService service;

    /**
     * 构造方法，初始化路由器
     */
    public NotNullVsimService() {
        router = VsimReqRouter.create();
    }

    @Override
    public IBinder asBinder() {
        if (service != null) {
            return service.asBinder();
        }
        Logger2.info(LOG_TAG, "asBinder not implement in NullVSimAidlInterface");
        return null;
    }

    /**
     * 设置实现服务
     *
     * @param service 服务实例
     */
    public void setService(IVSimService service) {
        // Both this field and the router are updated, so direct and routed calls see the same
        // service; passing null returns both to the fallback behavior.
        this.service = service;
        router.setService(service);
    }

    @Override
    public String callApi(String method, int action, int type, String param) throws RemoteException {
        return router.callApi(method, action, type, param);
    }

    @Override
    public String callApiWithCallback(String method, int action, int type, String param,
        IVSimCallback callback) throws RemoteException {
        // Callback calls are forwarded directly, skipping the router's semaphore and timeout.
        if (service != null) {
            return service.callApiWithCallback(method, action, type, param, callback);
        }

        // Same error shape the request invokers return: code -1 with a not-initialized
        // description.
        JSONObject json = new JSONObject();
        try {
            json.put("code", -1);
            json.put("desc", "service not init.");
            return json.toString();
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "catch JSONException int NullVSimAidlInterface: ");
            Logger2.debug(LOG_TAG, "Details: " + e.getMessage());
        }
        // Reached only if building the JSON throws, so callers must also cope with null.
        return null;
    }

    @Override
    public void registerListener(IVSimCallback callback, String param) throws RemoteException {
        if (service != null) {
            service.registerListener(callback, param);
            return;
        }
        // Without a service, the listener is dropped rather than queued, so it must be registered
        // again after setService.
        Logger2.info(LOG_TAG, "registerListener not implement in NullVSimAidlInterface");
    }

    @Override
    public void unregisterListener(IVSimCallback callback) throws RemoteException {
        if (service != null) {
            service.unregisterListener(callback);
            return;
        }
        Logger2.info(LOG_TAG, "unregisterListener not implement in NullVSimAidlInterface");
    }

}
