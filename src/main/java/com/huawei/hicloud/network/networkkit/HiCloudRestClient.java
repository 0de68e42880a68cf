/*
 * Wraps a RestClient service proxy that makes blocking GET and POST calls with per-call connect
 * and read timeouts and no connection retries. Given a non-null context, each constructor first
 * initialises the shared DNS manager with a DNKeeper on a 10 s timeout, then builds the client
 * with a string converter. The second constructor also installs a caller-supplied socket factory,
 * trust manager and hostname verifier. Results come back as a ClientResponse that pairs the string
 * response with the IP the request finally succeeded on.
 */
package com.huawei.hicloud.network.networkkit;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.ToStringConverterFactory;
import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager;

import java.io.IOException;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

class HiCloudRestClient {
    private static final String TAG = "HiCloudRestClient";

    /** DNKeeper超时时间为10s */
    private static final int DN_KEEPER_TIMEOUT = 10 * 1000;

    private final RestClientService mRestClientService;

    HiCloudRestClient(Context context) {
        // A null context skips DNS manager setup, but the REST client is still built.
        if (context != null) {
            DNManager.getInstance()
                .init(context, DefaultDNKeeper.getInstance(context).init(DN_KEEPER_TIMEOUT));
        }
        mRestClientService = new RestClient.Builder().addConverterFactory(new ToStringConverterFactory())
            .httpClient(new HttpClient.Builder().build())
            .build()
            .create(RestClientService.class);
    }

    HiCloudRestClient(Context context, SSLSocketFactory sslSocketFactory, X509TrustManager trustManager,
        HostnameVerifier hostnameVerifier) {
        if (context != null) {
            DNManager.getInstance()
                .init(context, DefaultDNKeeper.getInstance(context).init(DN_KEEPER_TIMEOUT));
        }
        mRestClientService = new RestClient.Builder().addConverterFactory(new ToStringConverterFactory())
            .httpClient(new HttpClient.Builder().sslSocketFactory(sslSocketFactory, trustManager)
                .hostnameVerifier(hostnameVerifier)
                .build())
            .build()
            .create(RestClientService.class);
    }

    /**
     * Timeouts pass unchanged into the client configuration, and execute runs on the calling
     * thread and may throw IOException to the caller.
     */
    ClientResponse get(String url, Map<String, String> headers, int timeout, int readTimeout) throws IOException {
        if (mRestClientService == null) {
            Logger.e(TAG, "mRestClientService is null");
            return new ClientResponse(null, null);
        }
        final ClientConfiguration clientConfig = new ClientConfiguration.Builder().connectTimeout(timeout).readTimeout(
            readTimeout).retryTimeOnConnectionFailure(0).build();
        Submit<String> submit = mRestClientService.get(url, headers, clientConfig);
        Response<String> response = submit.execute();
        // The success IP is read from the request's finished-info metrics after execution, so it
        // reflects the address actually used.
        String xtraIp = submit.request().getRequestFinishedInfo().getMetrics().getSuccessIp();
        return new ClientResponse(response, xtraIp);
    }

    ClientResponse post(String url, Map<String, String> headers, String body, int timeout, int readTimeout) throws IOException {
        if (mRestClientService == null) {
            Logger.e(TAG, "mRestClientService is null");
            return new ClientResponse(null, null);
        }
        final ClientConfiguration clientConfig = new ClientConfiguration.Builder().connectTimeout(timeout).readTimeout(
            readTimeout).retryTimeOnConnectionFailure(0).build();
        Submit<String> submit;
        // A null or empty body selects the overload declared without a @Body parameter.
        if (TextUtils.isEmpty(body)) {
            submit = mRestClientService.post(url, headers, clientConfig);
        } else {
            submit = mRestClientService.post(url, headers, body, clientConfig);
        }
        Response<String> response = submit.execute();
        String xtraIp = submit.request().getRequestFinishedInfo().getMetrics().getSuccessIp();
        return new ClientResponse(response, xtraIp);
    }

    /**
     * Pairs the response with its success IP; both are null when the service proxy was missing.
     */
    public static class ClientResponse {
        final Response<String> response;
        final String successIp;

        public ClientResponse(Response<String> response, String successIp) {
            this.response = response;
            this.successIp = successIp;
        }
    }
}
