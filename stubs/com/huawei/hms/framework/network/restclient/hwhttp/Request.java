/*
 * Stand-in for Request of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.hwhttp), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

public class Request {
    public com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody getBody() {
        return null;
    }
    public java.util.Map getHeaders() {
        return null;
    }
    public Object getMethod() {
        return null;
    }
    public boolean getRequestExtraInfo() {
        return false;
    }
    public com.huawei.hms.framework.network.restclient.hianalytics.RequestFinishedInfo getRequestFinishedInfo() {
        return null;
    }
    public com.huawei.hms.framework.network.restclient.hwhttp.url.HttpUrl getUrl() {
        return null;
    }
    public Object newBuilder() {
        return null;
    }
    public static class Builder {
    }

    public static class HubServices {
    }

    public static class Promise {
    }

}
