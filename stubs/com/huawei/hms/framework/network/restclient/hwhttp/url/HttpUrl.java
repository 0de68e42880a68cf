/*
 * Stand-in for the HMS network kit class hwhttp.url.HttpUrl, outside code that no Maven registry
 * serves: only the members this app calls, written from its callers. HTTP goes through OkHttp.
 */
package com.huawei.hms.framework.network.restclient.hwhttp.url;

import java.net.URI;

/**
 * A request URL.
 */
public class HttpUrl {
    private final String url;

    public HttpUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getHost() {
        try {
            return URI.create(url).getHost();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return url;
    }
}
