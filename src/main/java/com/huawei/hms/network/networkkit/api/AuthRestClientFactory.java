/*
 * Builds a RestClient on top of a new HttpClient whose connect and read timeouts are both ten
 * seconds. A null context or an empty url gets null instead, so every caller must check the result
 * before use.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;

/**
 * The ID auth SDK's rest-client factory (written from AuthWebViewManager): createRestClient gives a
 * client for the url, none when the url or context is missing.
 */
public final class AuthRestClientFactory {
    /**
     * Milliseconds, shared by both timeouts: 10000 is ten seconds.
     */
    private static final int TIMEOUT_MS = 10000;

    private AuthRestClientFactory() {
    }

    public static RestClient createRestClient(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        HttpClient httpClient = new HttpClient.Builder().connectTimeout(TIMEOUT_MS).readTimeout(TIMEOUT_MS).build();
        return new RestClient.Builder().httpClient(httpClient).build();
    }
}
