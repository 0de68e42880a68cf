/*
 * Stand-in for Response of HMS network kit / restclient (com.huawei.hms.framework.network.restclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient;

/**
 * A converted HTTP response: the status code, message and headers, the body the converter made of
 * it and, when the code is no 2xx, the raw error body.
 *
 * @param <T> body type
 */
public class Response<T> {
    private final int code;

    private final String message;

    private final Headers headers;

    private final T body;

    private final byte[] errorBody;

    Response(int code, String message, Headers headers, T body, byte[] errorBody) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.errorBody = errorBody;
    }

    public int getCode() {
        return code;
    }

    public T getBody() {
        return body;
    }

    public String getMessage() {
        return message;
    }

    public Headers getHeaders() {
        return headers;
    }

    public byte[] getErrorBody() {
        return errorBody;
    }

    public boolean isOK() {
        return code >= 200 && code < 300;
    }

    public static class CloseUtils {
    }
}
