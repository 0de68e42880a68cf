/*
 * Holds the header map for one request: the builder fills it with RestHeaderProvider's default
 * headers when constructed, addHeader adds or replaces entries, and build wraps the map.
 */
package com.huawei.hms.mlsdk.internal.client.rest;

import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Request header
 *
 */
public class RequestHeaders {
    private Map<String, String> headers = null;

    RequestHeaders(RequestHeadersBuilder builder, RequestHeadersMarker marker) {
        // Keeps the builder's own map, not a copy, so headers added to the builder after build()
        // also appear in the built instance.
        headers = builder.headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class RequestHeadersBuilder {
        private Map<String, String> headers = new HashMap<>();
        private RestHeaderProvider config = null;
        public RequestHeadersBuilder() {
            MLApplication app = MLApplication.getInstance();
            config = new RestHeaderProvider(app);
            // Add default data
            headers = config.buildHeaders(this);
        }

        public RequestHeadersBuilder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public RequestHeaders build() {
            return new RequestHeaders(this, null);
        }
    }
}
