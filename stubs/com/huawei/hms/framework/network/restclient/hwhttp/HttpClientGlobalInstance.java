/*
 * Stand-in for HttpClientGlobalInstance of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.hwhttp), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

public class HttpClientGlobalInstance {
    public static Object getInstance() {
        return null;
    }
}
