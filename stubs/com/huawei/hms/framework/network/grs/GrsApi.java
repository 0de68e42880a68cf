/*
 * Stand-in for GrsApi of HMS network kit / restclient (com.huawei.hms.framework.network.grs), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.grs;

public class GrsApi {
    public static void forceExpire() {
    }
    public static void grsSdkInit(android.content.Context a0, com.huawei.hms.framework.network.grs.GrsBaseInfo a1) {
    }
}
