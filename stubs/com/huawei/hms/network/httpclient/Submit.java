/*
 * Stand-in for Submit of HMS network kit / restclient (com.huawei.hms.network.httpclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. HTTP goes
 * through OkHttp.
 */
package com.huawei.hms.network.httpclient;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * One call of a rest service method: sends the request with OkHttp and converts a successful body
 * to the method's body type (a String as is, any other type from JSON with Gson).
 *
 * @param <T> body type
 */
public class Submit<T> {
    private final okhttp3.Call call;

    private final Type bodyType;

    public Submit(okhttp3.Call call, Type bodyType) {
        this.call = call;
        this.bodyType = bodyType;
    }

    @SuppressWarnings("unchecked")
    public Response<T> execute() throws IOException {
        try (okhttp3.Response raw = call.execute()) {
            okhttp3.ResponseBody rawBody = raw.body();
            byte[] bytes = rawBody == null ? new byte[0] : rawBody.bytes();
            if (!raw.isSuccessful()) {
                return new Response<>(raw.code(), raw.message(), null, new ResponseBody(bytes));
            }
            String text = new String(bytes, StandardCharsets.UTF_8);
            T body;
            if (bodyType == null || bodyType == String.class) {
                body = (T) text;
            } else {
                try {
                    body = new com.google.gson.Gson().fromJson(text, bodyType);
                } catch (com.google.gson.JsonParseException e) {
                    throw new IOException("cannot convert body", e);
                }
            }
            return new Response<>(raw.code(), raw.message(), body, null);
        }
    }

    public void enqueue(final Callback<T> callback) {
        new Thread(() -> {
            Response<T> response;
            try {
                response = execute();
            } catch (IOException | RuntimeException e) {
                callback.onFailure(this, e);
                return;
            }
            callback.onResponse(this, response);
        }, "RestClient-Submit").start();
    }

    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    public boolean isExecuted() {
        return call.isExecuted();
    }
}
