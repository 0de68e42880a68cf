/*
 * Stand-in for HttpClient of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.hwhttp), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

public class HttpClient {
    public com.huawei.hms.framework.network.restclient.hwhttp.Submit newSubmit(com.huawei.hms.framework.network.restclient.hwhttp.Request a0) {
        return null;
    }
    public static class Builder {
    }

}
