/*
 * Stand-in for NetworkUtil of HMS network kit / restclient (com.huawei.hms.framework.common), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.common;

public class NetworkUtil {
    public static int getMobileRsrp(java.lang.Object a0) {
        return 0;
    }
    public static int getNetworkType(java.lang.Object a0) {
        return 0;
    }
    public static int getWifiRssi(java.lang.Object a0) {
        return 0;
    }
}
