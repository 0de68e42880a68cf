/*
 * Stand-in for GrsUtils of HMS ML kit (com.huawei.hms.ml.grs), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.ml.grs;

public class GrsUtils {
    public static java.util.List addHttpsHeaders(java.util.List a0) {
        return null;
    }
    public static java.util.List getVisionSearchUrls(com.huawei.hms.framework.network.grs.GrsClient a0) {
        return null;
    }
}
