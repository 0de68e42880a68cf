/*
 * HTTP interceptor that lets NetworkInterceptor plugins matched by the request URL rewrite the
 * request before it is sent and the response after it returns, and it logs both. Plugins run in
 * the same sorted order on both sides, and each one receives the previous one's output.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.skytone.http.link.util.HttpLinkLogger;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

public class PluginInterceptor implements Interceptor {

    /**
     * Replaces the held request with the plugin's result, so the next plugin sees the rewritten
     * request.
     */
    private static void applyRequestPlugin(AtomicReference<Request> atomicRequest,
                                            NetworkInterceptor networkInterceptor) {
        atomicRequest.set(networkInterceptor.interceptRequest(atomicRequest.get()));
    }

    private static void applyResponsePlugin(AtomicReference<Response> atomicResponse,
                                            NetworkInterceptor networkInterceptor) {
        atomicResponse.set(networkInterceptor.interceptResponse(atomicResponse.get()));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        AtomicReference<Request> atomicRequest = new AtomicReference<>(chain.request());
        // Collected into a list because the matches are walked twice, once for the request and
        // once for the response.
        List<NetworkInterceptor> interceptors = NetworkInterceptor
            .get(atomicRequest.get().getUrl().getUrl())
            .collect(Collectors.toList());
        // sorted() uses natural order, so NetworkInterceptor must be Comparable or this throws
        // ClassCastException.
        interceptors.stream()
            .sorted()
            .forEach(ni -> applyRequestPlugin(atomicRequest, ni));
        // Logged after the plugins run, so the log shows the request that is actually sent.
        HttpLinkLogger.logRequest(atomicRequest.get());
        AtomicReference<Response> atomicResponse = new AtomicReference<>(chain.proceed(atomicRequest.get()));
        interceptors.stream()
            .sorted()
            .forEach(ni -> applyResponsePlugin(atomicResponse, ni));
        // The value returned by logResponse replaces the held response and is what intercept
        // returns.
        atomicResponse.set(HttpLinkLogger.logResponse(atomicResponse.get()));
        return atomicResponse.get();
    }
}
