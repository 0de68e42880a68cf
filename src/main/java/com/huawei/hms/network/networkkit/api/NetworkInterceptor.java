/*
 * Provides plug-in hooks for requests and responses. get streams every interceptor registered with
 * ServiceHub and keeps those whose supports returns true for the URI. Both intercept methods pass
 * their argument through unchanged by default, so an implementation overrides only the side it
 * alters.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.skytone.servicehub.core.ServiceHub;

import java.util.stream.Stream;

public interface NetworkInterceptor extends Comparable<NetworkInterceptor> {
    static Stream<NetworkInterceptor> get(String uri) {
        return ServiceHub.getServiceStream(NetworkInterceptor.class).filter(operation -> accepts(uri, operation));
    }

    private static boolean accepts(String uri, NetworkInterceptor operation) {
        return operation.supports(uri);
    }

    @Override
    default int compareTo(NetworkInterceptor op) {
        return this.hashCode() - op.hashCode();
    }

    boolean supports(String uri);

    default Request interceptRequest(Request request) {
        return request;
    }

    default Response interceptResponse(Response response) {
        return response;
    }

}
