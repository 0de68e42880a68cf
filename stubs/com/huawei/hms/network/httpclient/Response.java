/*
 * Stand-in for Response of HMS network kit / restclient (com.huawei.hms.network.httpclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. HTTP goes
 * through OkHttp.
 */
package com.huawei.hms.network.httpclient;

/**
 * A converted HTTP response: status code and message, the body converted on success and the raw
 * error body otherwise.
 *
 * @param <T> body type
 */
public class Response<T> {
    private final int code;

    private final String message;

    private final T body;

    private final ResponseBody errorBody;

    public Response(int code, String message, T body, ResponseBody errorBody) {
        this.code = code;
        this.message = message == null ? "" : message;
        this.body = body;
        this.errorBody = errorBody;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getBody() {
        return body;
    }

    public ResponseBody getErrorBody() {
        return errorBody;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
