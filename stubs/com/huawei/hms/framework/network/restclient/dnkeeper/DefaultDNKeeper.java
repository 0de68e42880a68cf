/*
 * Stand-in for DefaultDNKeeper of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.dnkeeper), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.dnkeeper;

public class DefaultDNKeeper {
    public static Object getInstance(android.content.Context a0) {
        return null;
    }
}
