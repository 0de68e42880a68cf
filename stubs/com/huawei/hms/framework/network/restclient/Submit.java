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
            return new Response<>(raw.getCode(), (T) converter.convert(raw.getBody()));
        } finally {
            raw.close();
        }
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
