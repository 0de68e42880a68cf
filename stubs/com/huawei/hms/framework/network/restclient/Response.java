/*
 * Stand-in for Response of HMS network kit / restclient (com.huawei.hms.framework.network.restclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient;

/**
 * A converted HTTP response: the status code and the body the converter made of it.
 *
 * @param <T> body type
 */
public class Response<T> {
    private final int code;

    private final T body;

    Response(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public T getBody() {
        return body;
    }

    public static class CloseUtils {
    }
}
