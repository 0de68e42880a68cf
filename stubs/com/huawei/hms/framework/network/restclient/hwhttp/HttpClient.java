/*
 * Stand-in for the HMS network kit class hwhttp.HttpClient, outside code that no Maven registry
 * serves: only the members this app calls, written from its callers. HTTP goes through OkHttp.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

import com.huawei.hms.framework.network.restclient.Headers;
import com.huawei.hms.framework.network.restclient.hianalytics.RequestFinishedInfo;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.OkHttpClient;

/**
 * A client that runs requests through its interceptors and then over the network with OkHttp.
 */
public class HttpClient {
    private final List<Interceptor> interceptors;
    private final OkHttpClient okHttpClient;

    @SuppressWarnings("unchecked")
    HttpClient(Builder b) {
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(b.interceptors));
        OkHttpClient.Builder ob = new OkHttpClient.Builder()
            .connectTimeout(b.connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(b.readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(b.writeTimeout, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(b.retryTimeOnConnectionFailure > 0)
            .addNetworkInterceptor(chain -> {
                // Notes the server address the exchange reached in the holder the request carries.
                AtomicReference<?> ip = chain.request().tag(AtomicReference.class);
                if (ip != null && chain.connection() != null) {
                    ((AtomicReference<String>) ip).set(
                        chain.connection().route().socketAddress().getAddress().getHostAddress());
                }
                return chain.proceed(chain.request());
            });
        if (b.sslSocketFactory != null && b.trustManager != null) {
            ob.sslSocketFactory(b.sslSocketFactory, b.trustManager);
        }
        if (b.hostnameVerifier != null) {
            ob.hostnameVerifier(b.hostnameVerifier);
        }
        this.okHttpClient = ob.build();
    }

    public Submit<ResponseBody> newSubmit(Request request) {
        return new Submit<>(this, request);
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    Response proceed(final Request request, final int index) throws IOException {
        if (index < interceptors.size()) {
            return interceptors.get(index).intercept(new Interceptor.Chain() {
                @Override
                public Request request() {
                    return request;
                }

                @Override
                public Response proceed(Request next) throws IOException {
                    return HttpClient.this.proceed(next, index + 1);
                }
            });
        }
        return network(request);
    }

    private Response<ResponseBody> network(Request request) throws IOException {
        // An address that is no URL (e.g. an empty one a route lookup gave) reaches no host.
        okhttp3.HttpUrl url = request.getUrl() == null ? null : okhttp3.HttpUrl.parse(request.getUrl().getUrl());
        if (url == null) {
            throw new java.net.UnknownHostException("no host in url: " + (request.getUrl() == null ? null : request.getUrl().getUrl()));
        }
        AtomicReference<String> successIp = new AtomicReference<>();
        okhttp3.Request.Builder rb = new okhttp3.Request.Builder().url(url).tag(AtomicReference.class, successIp);
        Headers headers = request.getHeaders();
        for (int i = 0; i < headers.size(); i++) {
            rb.addHeader(headers.name(i), headers.value(i));
        }
        okhttp3.RequestBody body = null;
        RequestBody rq = request.getBody();
        if (rq != null) {
            body = okhttp3.RequestBody.create(
                rq.contentType() == null ? null : okhttp3.MediaType.parse(rq.contentType()), rq.body());
        } else if (okhttp3.internal.http.HttpMethod.requiresRequestBody(request.getMethod())) {
            body = okhttp3.RequestBody.create(null, new byte[0]);
        }
        rb.method(request.getMethod(), body);
        okhttp3.Response resp = okHttpClient.newCall(rb.build()).execute();
        Headers out = new Headers();
        for (int i = 0; i < resp.headers().size(); i++) {
            out.add(resp.headers().name(i), resp.headers().value(i));
        }
        okhttp3.ResponseBody rbody = resp.body();
        ResponseBody responseBody = new ResponseBody.Builder()
            .inputStream(rbody == null ? null : rbody.byteStream())
            .contentLength(rbody == null ? 0 : rbody.contentLength())
            .contentType(rbody == null || rbody.contentType() == null ? null : rbody.contentType().toString())
            .build();
        Response<ResponseBody> response = new Response.Builder<ResponseBody>()
            .code(resp.code())
            .message(resp.message())
            .headers(out)
            .body(responseBody)
            .build();
        response.finishedInfo = new RequestFinishedInfo(
            new RequestFinishedInfo.Metrics(successIp.get(), resp.protocol().toString()));
        return response;
    }

    public static class Builder {
        private final List<Interceptor> interceptors = new ArrayList<>();
        private int connectTimeout = 10000;
        private int readTimeout = 10000;
        private int writeTimeout = 10000;
        private int retryTimeOnConnectionFailure = 1;
        private SSLSocketFactory sslSocketFactory;
        private X509TrustManager trustManager;
        private HostnameVerifier hostnameVerifier;

        public Builder addInterceptor(Interceptor interceptor) {
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        public Builder connectTimeout(int ms) {
            this.connectTimeout = ms;
            return this;
        }

        public Builder readTimeout(int ms) {
            this.readTimeout = ms;
            return this;
        }

        public Builder writeTimeout(int ms) {
            this.writeTimeout = ms;
            return this;
        }

        public Builder retryTimeOnConnectionFailure(int times) {
            this.retryTimeOnConnectionFailure = times;
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory factory, X509TrustManager trustManager) {
            this.sslSocketFactory = factory;
            this.trustManager = trustManager;
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier verifier) {
            this.hostnameVerifier = verifier;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
