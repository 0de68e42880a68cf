package com.huawei.hms.api.internal;

import android.os.Bundle;

import com.huawei.hms.api.HuaweiApiClientImpl;
import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.RequestHeader;
import com.huawei.hms.core.aidl.d;
import com.huawei.hms.core.aidl.f;
import com.huawei.hms.support.api.client.ApiClient;
import com.huawei.hms.support.api.transport.DatagramTransport;

/**
 * Ipc transport provide the ability to transmit data
 * in the ipc way.
 *
 */
public class IPCTransport implements DatagramTransport {
    /**
     * api name
     */
    private final String apiName;

    /**
     * requestEntity.
     */
    private final IMessageEntity requestEntity;

    /**
     * entityClass.
     */
    private final Class<? extends IMessageEntity> entityClass;

    /**
     * IPCTransport's CONSTRUCTOR.
     *
     * @param apiName name of the api
     * @param requestEntity request entity
     * @param entityClass entity class
     */
    public IPCTransport(
            String apiName,
            IMessageEntity requestEntity,
            Class<? extends IMessageEntity> entityClass) {
        this.apiName = apiName;
        this.requestEntity = requestEntity;
        this.entityClass = entityClass;
    }

    /**
     * send the request, reporting a failure code to the callback.
     *
     * @param client api client.
     * @param callback result callback.
     */
    @Override
    public final void a(ApiClient client, DatagramTransport.a_2 callback) {
        d mCallback =
                new b(entityClass, callback);
        int retCode = sendRequest(client, mCallback);
        if (retCode != 0) {
            // A nonzero code means the request was never sent, so the callback gets it here with a
            // null result; on success the result comes through the wrapping callback.
            callback.a(retCode, null);
        }
    }

    /**
     * send the request the same way as {@link #a}.
     *
     * @param client api client.
     * @param callback result callback.
     */
    @Override
    public final void b(ApiClient client, DatagramTransport.a_2 callback) {
        a(client, callback);
    }

    /**
     * send request.
     *
     * @param client api client.
     * @param callback result callback.
     * @return 0 on success, otherwise an error code
     */
    private int sendRequest(ApiClient client, d callback) {
        com.huawei.hms.core.aidl.b request = new com.huawei.hms.core.aidl.b(apiName, c.a().b());
        // The serializer is chosen from the request object, then both the body entity and the
        // header are written into bundles with it.
        f serializer = com.huawei.hms.core.aidl.a_2.a(request.c());
        request.a(serializer.a(requestEntity, new Bundle()));

        RequestHeader header = new RequestHeader();
        header.appId = client.getAppID();
        header.packageName = client.getPackageName();
        // Fixed SDK version code sent in every request header.
        header.sdkVersion = 20501300;
        if (client instanceof HuaweiApiClientImpl) {
            // Only the concrete client has a session id; other clients leave it unset.
            header.sessionId = ((HuaweiApiClientImpl) client).getSessionId();
        }
        request.b = serializer.a(header, new Bundle());

        // The cast assumes the client is HuaweiApiClientImpl; any other client, or a failure in
        // the call, gives the error code instead of an exception.
        try {
            ((HuaweiApiClientImpl) client).getService().a(request, callback);
            return 0;
        } catch (Exception exp) {
            return 907135001;
        }
    }
}
