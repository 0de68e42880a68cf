/*
 * Stand-in for the HMS network kit class hwhttp.Response, outside code that no Maven registry
 * serves: only the members this app calls, written from its callers. HTTP goes through OkHttp.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

import com.huawei.hms.framework.network.restclient.Headers;
import java.io.Closeable;
import java.io.IOException;

/**
 * An HTTP response: code, message, headers and body.
 */
public class Response<T extends ResponseBody> implements Closeable {
    private final int code;
    private final String message;
    private final Headers headers;
    private final T body;

    /** Metrics of the network exchange that made this response (set by the client). */
    com.huawei.hms.framework.network.restclient.hianalytics.RequestFinishedInfo finishedInfo;

    Response(Builder<T> b) {
        this.code = b.code;
        this.message = b.message == null ? "" : b.message;
        this.headers = b.headers == null ? new Headers() : b.headers;
        this.body = b.body;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Headers getHeaders() {
        return headers;
    }

    public T getBody() {
        return body;
    }

    public boolean isOK() {
        return code >= 200 && code < 300;
    }

    @Override
    public void close() throws IOException {
        if (body instanceof Closeable) {
            ((Closeable) body).close();
        }
    }

    public static class Builder<T extends ResponseBody> {
        private int code;
        private String message;
        private Headers headers;
        private T body;

        public Builder<T> code(int code) {
            this.code = code;
            return this;
        }

        public Builder<T> message(String message) {
            this.message = message;
            return this;
        }

        public Builder<T> headers(Headers headers) {
            this.headers = headers;
            return this;
        }

        public Builder<T> body(T body) {
            this.body = body;
            return this;
        }

        public Response<T> build() {
            return new Response<>(this);
        }
    }
}
