/*
 * Stand-in for RestClientGlobalInstance of HMS network kit / restclient (com.huawei.hms.framework.network.restclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient;

public class RestClientGlobalInstance {
    public static Object getInstance() {
        return null;
    }
}
