/*
 * Stand-in for DNManager of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.hwhttp.dns), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.hwhttp.dns;

public class DNManager {
    public static Object getInstance() {
        return null;
    }
}
