/*
 * Stand-in for GrsClient of HMS network kit / restclient (com.huawei.hms.framework.network.grs), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. The real client asks the GRS
 * route service for the address of a service key; this one answers from the system property
 * "skytone.server.url" (the base address of a server that stands in for the app's own, e.g. the loopback server
 * com.huawei.hiskytone.stub.server.SkytoneServer): each key gets "<base>/<key>". Without the property it knows no
 * address, and the app falls back to its local route table.
 */
package com.huawei.hms.framework.network.grs;

public class GrsClient {
    /** The system property holding the base address every service key resolves under. */
    public static final String SERVER_URL_PROPERTY = "skytone.server.url";

    public GrsClient(android.content.Context a0, com.huawei.hms.framework.network.grs.GrsBaseInfo a1) {
    }
    public GrsClient() {
    }

    /**
     * Looks the key up as synGetGrsUrl does and answers through the callback: success with the address, or
     * failure (-1) when there is none.
     */
    public Object ayncGetGrsUrl(java.lang.String a0, java.lang.String a1, IQueryUrlCallBack a2) {
        String url = synGetGrsUrl(a0, a1);
        if (a2 != null) {
            if (url == null) {
                a2.onCallBackFail(-1);
            } else {
                a2.onCallBackSuccess(url);
            }
        }
        return null;
    }
    public Object forceExpire() {
        return null;
    }

    /**
     * The address of a service key: "<base>/<key>" under the base address the system property names, or
     * null when it names none.
     */
    public java.lang.String synGetGrsUrl(java.lang.String a0, java.lang.String a1) {
        String base = System.getProperty(SERVER_URL_PROPERTY);
        if (base == null || base.isEmpty() || a1 == null) {
            return null;
        }
        return (base.endsWith("/") ? base : base + "/") + a1;
    }
}
