/*
 * Stand-in for HttpUrl of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.hwhttp.url), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.hwhttp.url;

public class HttpUrl {
    public java.lang.String getUrl() {
        return null;
    }
}
