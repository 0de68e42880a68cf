/*
 * Stand-in for b of the HMS Core base SDK's IPC layer (com.huawei.hms.core.aidl), outside code that
 * no Maven registry serves: written from its caller IPCTransport. One request to HMS Core: the API
 * name, the protocol version, the header and body bundles.
 */
package com.huawei.hms.core.aidl;

import android.os.Bundle;

public class b {
    public final String apiName;

    public Bundle b;

    private final int protocol;

    private Bundle body;

    public b(String apiName, int protocol) {
        this.apiName = apiName;
        this.protocol = protocol;
    }

    public void a(Bundle body) {
        this.body = body;
    }

    public int c() {
        return protocol;
    }
}
