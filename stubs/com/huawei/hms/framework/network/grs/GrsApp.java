/*
 * Stand-in for GrsApp of HMS network kit / restclient (com.huawei.hms.framework.network.grs), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.grs;

public class GrsApp {
    public static Object getInstance() {
        return null;
    }
}
