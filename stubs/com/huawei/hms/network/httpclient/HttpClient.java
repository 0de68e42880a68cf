/*
 * Stand-in for HttpClient of HMS network kit / restclient (com.huawei.hms.network.httpclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.network.httpclient;

public class HttpClient {
    public static class Builder {
    }

}
