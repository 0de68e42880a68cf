/*
 * Stand-in for GrsClient of HMS network kit / restclient (com.huawei.hms.framework.network.grs), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.grs;

public class GrsClient {
    public GrsClient(android.content.Context a0, com.huawei.hms.framework.network.grs.GrsBaseInfo a1) {
    }
    public GrsClient() {
    }
    public Object ayncGetGrsUrl(java.lang.String a0, java.lang.String a1, Object a2) {
        return null;
    }
    public Object forceExpire() {
        return null;
    }
    public java.lang.String synGetGrsUrl(java.lang.String a0, java.lang.String a1) {
        return null;
    }
}
