/*
 * Builds a RestClient for a base URL after initializing the global rest client instance with the
 * same context.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.RestClientGlobalInstance;

public class RestClientFactory {
    /**
     * 创建restClient
     *
     * @param ctx ctx
     * @param baseUrl baseUrl
     * @return RestClient
     */
    public static RestClient createRestClient(Context ctx, String baseUrl) {
        // Initialization runs before build on every call, so callers need no separate setup step
        // first.
        RestClientGlobalInstance.getInstance().init(ctx);
        return new RestClient.Builder(ctx).baseUrl(baseUrl).build();
    }
}
