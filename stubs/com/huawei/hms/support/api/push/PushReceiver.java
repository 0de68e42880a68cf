/*
 * Stand-in for PushReceiver of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.push), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.push;

public class PushReceiver extends android.content.BroadcastReceiver {
    public boolean onPushMsg(android.content.Context a0, byte[] a1, android.os.Bundle a2) {
        return false;
    }
    /**
     * Does nothing in this stub, unlike HMS, where it reads the push broadcast and calls onToken
     * or onPushMsg.
     */
    public void onReceive(android.content.Context a0, android.content.Intent a1) {
    }
    public void onToken(android.content.Context a0, java.lang.String a1) {
    }
    public void onToken(android.content.Context a0, java.lang.String a1, android.os.Bundle a2) {
    }
}
