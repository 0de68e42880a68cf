/*
 * Stand-in for NSPClient of opengw (com.huawei.opengw.android), the client of the GAF service gateway, outside code
 * that no Maven registry serves: only the members this app calls, written from its callers. call() posts the service
 * name, the access token and the body (as JSON) as a form to the gateway address set with setApiUrl and answers the
 * reply body; an HTTP 401 is the gateway refusing the access token (NSPException 6), any other failure the service
 * being unavailable (NSPException 2).
 */
package com.huawei.opengw.android;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class NSPClient {
    private String accessToken;

    private String apiUrl;

    private String apiHost;

    public NSPClient(java.lang.String accessToken) {
        this.accessToken = accessToken;
    }
    public NSPClient() {
    }

    /**
     * Calls a service of the gateway.
     *
     * @param service the service name
     * @param body the parameters, sent as JSON
     * @param connectTimeout connect timeout in ms
     * @param readTimeout read timeout in ms
     * @return the reply body
     * @throws NSPException 6 when the gateway refuses the access token, 2 on any other failure
     */
    public java.lang.String call(java.lang.String service, java.util.HashMap body, int connectTimeout,
        int readTimeout) throws NSPException {
        if (apiUrl == null) {
            throw new NSPException(2, "no gateway address");
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            String form = "nsp_svc=" + encode(service) + "&access_token=" + encode(accessToken) + "&nsp_ts="
                + System.currentTimeMillis() / 1000 + "&nsp_params=" + encode(JSON.toJSONString(body));
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw new NSPException(6, "access token refused");
            }
            if (status != HttpURLConnection.HTTP_OK) {
                throw new NSPException(2, "gateway status " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                    reply.write(buffer, 0, read);
                }
                return new String(reply.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new NSPException(2, "gateway unavailable: " + e.getMessage());
        }
    }

    public void setApiUrl(java.lang.String apiUrl) {
        this.apiUrl = apiUrl;
    }

    /**
     * The Host the calls name (kept; the connection names the address's own host).
     */
    public void setAPIHOST(java.lang.String apiHost) {
        this.apiHost = apiHost;
    }

    private static String encode(String value) throws IOException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
}
