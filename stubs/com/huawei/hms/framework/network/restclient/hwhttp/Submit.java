/*
 * Stand-in for Submit of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.hwhttp), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

public class Submit {
    public com.huawei.hms.framework.network.restclient.hwhttp.Response execute() {
        return null;
    }
    public com.huawei.hms.framework.network.restclient.hwhttp.Request request() {
        return null;
    }
}
