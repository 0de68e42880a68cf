/*
 * Builds a RestClient for a base URL, using the Context and MLApplicationSetting that the
 * RestHeaderProvider made in the constructor holds. createRestClient resolves the base URL, calls
 * createHttpClient for the transport and hands both to RestClient.Builder.
 */
package com.huawei.hms.mlsdk.internal.client.rest;

import android.content.Context;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.restclient.RestClient;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.secure.android.common.ssl.h;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.List;

/**
 * Set the method for obtaining the network client
 *
 */
public abstract class AbstractRestClientProvider implements RestClientProvider {

    /**
     * Created once per provider; it supplies both the fallback service URLs and the Context used
     * for the socket factory.
     */
    protected RestHeaderProvider headerProvider;

    public AbstractRestClientProvider(MLApplication app) {
        headerProvider = new RestHeaderProvider(app);
    }

    public RestClient createRestClient(String baseUrl) {
        RestClient client = null;
        try {
            // A null or empty base URL falls back to the first entry of the setting's service URL
            // list, so an empty string with list [A, B] gives A; with no setting or an empty list
            // the literal placeholder below is used.
            if (baseUrl == null || "".equals(baseUrl)) {
                MLApplicationSetting setting = headerProvider.getSetting();
                if (setting != null) {
                    List<String> urls = setting.getMLServiceUrls();
                    if (urls != null && !urls.isEmpty()) {
                        baseUrl = urls.get(0);
                    } else {
                        baseUrl = "Unkonwn";
                    }
                } else {
                    baseUrl = "Unkonwn";
                }
            }
            HttpClient httpClient = createHttpClient();
            client = new RestClient.Builder().baseUrl(baseUrl).httpClient(httpClient).build();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            SmartLog.e("AbstractRestClientProvider", "Failure to get rest client", e);
        }
        return client;
    }

    private HttpClient createHttpClient() {
        Context context = headerProvider.getContext();
        HttpClient.Builder clientBuilder = new HttpClient.Builder();
        try {
            // Each checked exception below only logs its message, and the builder then continues
            // without the socket factory and trust manager instead of failing.
            clientBuilder.sslSocketFactory(h.g(context),
                    new SecureX509TrustManager(context));
        } catch (IOException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        } catch (CertificateException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        } catch (KeyStoreException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        } catch (IllegalAccessException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        } catch (KeyManagementException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        }
        // The hostname verifier and all three timeouts are applied whether or not the socket
        // factory step succeeded.
        clientBuilder.hostnameVerifier(h.j).connectTimeout(
                20000).callTimeout(
                20000).readTimeout(
                20000);
        return clientBuilder.build();
    }
}
