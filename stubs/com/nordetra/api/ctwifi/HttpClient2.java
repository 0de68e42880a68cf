package com.nordetra.api.ctwifi;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the China Telecom Wi-Fi SDK's small HTTP client (outside code, not served), over
 * HttpURLConnection: a request answers its HTTP status, or -1 when no status came back.
 */
public class HttpClient2 {
    private final String userAgent;

    private final int connectTimeout;

    private final int readTimeout;

    private final boolean followRedirects;

    public HttpClient2(String userAgent, int connectTimeout, int readTimeout, boolean followRedirects) {
        this.userAgent = userAgent;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.followRedirects = followRedirects;
    }

    /**
     * One request to url: GET when get is true, else POST without a body.
     */
    public Response execute(String url, boolean get) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(get ? "GET" : "POST");
            connection.setRequestProperty("User-Agent", userAgent);
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setInstanceFollowRedirects(followRedirects);
            return new Response(connection, connection.getResponseCode());
        } catch (IOException | RuntimeException e) {
            return new Response(connection, -1);
        }
    }

    public static class Response {
        private final HttpURLConnection connection;

        private final int statusCode;

        Response(HttpURLConnection connection, int statusCode) {
            this.connection = connection;
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void close() {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
