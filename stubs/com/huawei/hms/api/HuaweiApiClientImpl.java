/*
 * Stand-in for HuaweiApiClientImpl of the HMS Core SDK (com.huawei.hms.api), outside code that no
 * Maven registry serves: written from its caller IPCTransport. There is no HMS Core to bind to, so
 * the client has no session and no service (a request through it fails).
 */
package com.huawei.hms.api;

import android.content.Context;
import android.os.RemoteException;

import com.huawei.hms.support.api.client.ApiClient;

public class HuaweiApiClientImpl implements ApiClient {
    private final Context context;

    public HuaweiApiClientImpl(Context context) {
        this.context = context;
    }

    /**
     * The bound HMS Core service: sends a request with its callback.
     */
    public interface Service {
        void a(com.huawei.hms.core.aidl.b request, com.huawei.hms.core.aidl.d callback) throws RemoteException;
    }

    @Override
    public String getAppID() {
        return null;
    }

    @Override
    public String getPackageName() {
        return context == null ? null : context.getPackageName();
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Always false in this stub, so getService and getSessionId give null where HMS returns the
     * bound service's values.
     */
    @Override
    public boolean isConnected() {
        return false;
    }

    public String getSessionId() {
        return null;
    }

    /**
     * Not connected: no service.
     */
    public Service getService() {
        return null;
    }
}
