/*
 * Stand-in for Callback of HMS network kit / restclient (com.huawei.hms.network.httpclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. HTTP goes
 * through OkHttp.
 */
package com.huawei.hms.network.httpclient;

/**
 * Receives the outcome of {@link Submit#enqueue}.
 *
 * @param <T> body type
 */
public interface Callback<T> {
    void onResponse(Submit<T> submit, Response<T> response);

    void onFailure(Submit<T> submit, Throwable throwable);
}
