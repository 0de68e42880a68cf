/*
 * Stand-in for LocalBroadcastHolder of HwCloudJs (com.huawei.hwCloudJs.common), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwCloudJs.common;

public class LocalBroadcastHolder {
    public static android.support.v4.content.LocalBroadcastManager getLocalBroadcastManager() {
        // Null in this stub, unlike the SDK, which gives its LocalBroadcastManager.
        return null;
    }
}
