/*
 * Stand-in for HttpClient of HMS network kit / restclient (com.huawei.hms.network.httpclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. HTTP goes
 * through OkHttp.
 */
package com.huawei.hms.network.httpclient;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * An HTTP client: TLS settings, host name check and timeouts (milliseconds) over OkHttp.
 */
public class HttpClient {
    private final OkHttpClient okHttpClient;

    HttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static class Builder {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public Builder sslSocketFactory(SSLSocketFactory factory, X509TrustManager trustManager) {
            builder.sslSocketFactory(factory, trustManager);
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier verifier) {
            builder.hostnameVerifier(verifier);
            return this;
        }

        public Builder connectTimeout(int ms) {
            builder.connectTimeout(ms, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder callTimeout(int ms) {
            builder.callTimeout(ms, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder readTimeout(int ms) {
            builder.readTimeout(ms, TimeUnit.MILLISECONDS);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(builder.build());
        }
    }
}
