/*
 * Stand-in for GwX509HttpClient of Huawei ID SDK (com.huawei.hwidauth.http), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. request GETs the
 * url on a worker thread and answers the body text, or the HTTP status / -1 and a message.
 */
package com.huawei.hwidauth.http;

import android.content.Context;

import com.huawei.hms.network.networkkit.api.GwRequestCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class GwX509HttpClient {
    private static final int TIMEOUT_MS = 10000;

    public void request(Context context, String url, GwRequestConfig config, GwRequestCallback callback) {
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    callback.onFailure(code, connection.getResponseMessage());
                    return;
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    callback.onSuccess(new String(out.toByteArray(), StandardCharsets.UTF_8));
                }
            } catch (IOException | RuntimeException e) {
                callback.onFailure(-1, e.getClass().getSimpleName());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "GwX509HttpClient").start();
    }
}
