/*
 * Stand-in for Submit of HMS network kit / restclient (com.huawei.hms.framework.network.restclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient;

import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;

import java.io.IOException;

/**
 * One call of a rest service method: runs the HTTP request through the client and converts the
 * body to a string, either on the calling thread (execute) or on a new thread (enqueue).
 *
 * @param <T> body type
 */
public class Submit<T> {
    private final com.huawei.hms.framework.network.restclient.hwhttp.Submit<ResponseBody> submit;

    private final ToStringConverterFactory converter;

    Submit(com.huawei.hms.framework.network.restclient.hwhttp.Submit<ResponseBody> submit,
        ToStringConverterFactory converter) {
        this.submit = submit;
        this.converter = converter;
    }

    @SuppressWarnings("unchecked")
    public Response<T> execute() throws IOException {
        com.huawei.hms.framework.network.restclient.hwhttp.Response<ResponseBody> raw = submit.execute();
        try {
            ResponseBody body = raw.getBody();
            byte[] errorBody = null;
            if (!raw.isOK() && body != null) {
                // The raw bytes are kept as the error body; the body is still converted from them.
                errorBody = body.bytes();
                body = new ResponseBody.Builder().inputStream(new java.io.ByteArrayInputStream(errorBody))
                    .contentLength(errorBody.length).contentType(body.getContentType()).build();
            }
            if (converter == null && body != null && errorBody == null) {
                // A raw body outlives the connection: its bytes are read before it closes.
                byte[] bytes = body.bytes();
                body = new ResponseBody.Builder().inputStream(new java.io.ByteArrayInputStream(bytes))
                    .contentLength(bytes.length).contentType(body.getContentType()).build();
            }
            return new Response<>(raw.getCode(), raw.getMessage(), raw.getHeaders(),
                converter == null ? (T) body : (T) converter.convert(body), errorBody);
        } finally {
            raw.close();
        }
    }

    /** The request this call sends; after execute it carries the finished request's metrics. */
    public com.huawei.hms.framework.network.restclient.hwhttp.Request request() throws IOException {
        return submit.request();
    }

    public void enqueue(final ResultCallback<T> callback) {
        new Thread(() -> {
            Response<T> response;
            try {
                response = execute();
            } catch (IOException | RuntimeException e) {
                callback.onFailure(e);
                return;
            }
            callback.onResponse(response);
        }, "RestClient-Submit").start();
    }

    public void cancel() {
        submit.cancel();
    }
}
