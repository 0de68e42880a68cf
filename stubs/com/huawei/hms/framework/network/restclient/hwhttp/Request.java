/*
 * Stand-in for the HMS network kit class hwhttp.Request, outside code that no Maven registry
 * serves: only the members this app calls, written from its callers. HTTP goes through OkHttp.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

import com.huawei.hms.framework.network.restclient.Headers;
import com.huawei.hms.framework.network.restclient.hianalytics.RequestFinishedInfo;
import com.huawei.hms.framework.network.restclient.hwhttp.url.HttpUrl;

/**
 * An HTTP request: method, URL, headers and body.
 */
public class Request {
    private final String method;
    private final HttpUrl url;
    private final Headers headers;
    private final RequestBody body;
    private RequestFinishedInfo requestFinishedInfo;

    Request(Builder b) {
        this.method = b.method;
        this.url = b.url;
        this.headers = b.headers.copy();
        this.body = b.body;
    }

    public String getMethod() {
        return method;
    }

    public HttpUrl getUrl() {
        return url;
    }

    public Headers getHeaders() {
        return headers;
    }

    public RequestBody getBody() {
        return body;
    }

    void setRequestFinishedInfo(RequestFinishedInfo info) {
        this.requestFinishedInfo = info;
    }

    /** Metrics of the finished request (set once it has been executed), or null. */
    public RequestFinishedInfo getRequestFinishedInfo() {
        return requestFinishedInfo;
    }

    /** Extra info of the request: the stand-in has only the finished info. */
    public Object getRequestExtraInfo() {
        return requestFinishedInfo;
    }

    public Builder newBuilder() {
        Builder b = new Builder();
        b.method = method;
        b.url = url;
        b.headers = headers.copy();
        b.body = body;
        return b;
    }

    public static class Builder {
        private String method = "GET";
        private HttpUrl url;
        private Headers headers = new Headers();
        private RequestBody body;

        public Builder url(String url) {
            this.url = new HttpUrl(url);
            return this;
        }

        public Builder url(HttpUrl url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.add(name, value);
            return this;
        }

        public Builder header(String name, String value) {
            headers.set(name, value);
            return this;
        }

        public Builder removeHeader(String name) {
            headers.remove(name);
            return this;
        }

        public Builder requestBody(RequestBody body) {
            this.body = body;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
