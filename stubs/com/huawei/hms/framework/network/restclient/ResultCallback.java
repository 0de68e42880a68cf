/*
 * Stand-in for ResultCallback of HMS network kit / restclient (com.huawei.hms.framework.network.restclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient;

/**
 * Receives the outcome of an asynchronous submit: the response, or the failure.
 *
 * @param <T> body type
 */
public class ResultCallback<T> {
    public java.lang.String b(Object a0) {
        return null;
    }

    public void onFailure(java.lang.Throwable a0) {
    }

    public void onResponse(Response<T> a0) {
    }
}
