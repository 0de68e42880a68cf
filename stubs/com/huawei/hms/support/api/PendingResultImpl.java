/*
 * Stand-in for PendingResultImpl of the HMS Core SDK (com.huawei.hms.support.api), outside code that
 * no Maven registry serves: written from its callers (HuaweiIapApiImpl). A call to an HMS Core API;
 * there is no HMS Core on the phone, so no reply entity comes back and the call completes with
 * onComplete(null).
 */
package com.huawei.hms.support.api;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.support.api.client.ApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.ResultCallback;

public abstract class PendingResultImpl<R extends Result> extends PendingResult<R> {
    protected final ApiClient apiClient;

    protected final String apiName;

    protected final IMessageEntity request;

    public PendingResultImpl(ApiClient apiClient, String apiName, IMessageEntity request) {
        super(null);
        this.apiClient = apiClient;
        this.apiName = apiName;
        this.request = request;
    }

    /**
     * Turns HMS Core's reply entity into the call's result.
     */
    public abstract R onComplete(IMessageEntity reply);

    @Override
    public R await() {
        return onComplete(null);
    }

    @Override
    public void setResultCallback(ResultCallback<R> callback) {
        if (callback != null) {
            callback.onResult(await());
        }
    }
}
