/*
 * Callback for an asynchronous call that ends in either a typed StatusResult response or a
 * Throwable.
 */
package com.huawei.hms.network.networkkit.api;

public interface ResponseCallback<Response extends StatusResult> {
    void onFailure(Throwable th);

    void onSuccess(Response response);
}
