/*
 * Stand-in for PushEventReceiver of EMUI framework ext com.huawei.android.* (com.huawei.android.pushagent.api), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.pushagent.api;

public class PushEventReceiver extends android.content.BroadcastReceiver {
    public void onPushMsg(android.content.Context a0, byte[] a1, java.lang.String a2) {
    }
    /**
     * Empty in this stub, so a broadcast that reaches this receiver never leads to onToken or
     * onPushMsg. In the push SDK, this receiver's onReceive turns the push agent's broadcasts into
     * calls to those methods.
     */
    public void onReceive(android.content.Context a0, android.content.Intent a1) {
    }
    public void onToken(android.content.Context a0, java.lang.String a1, android.os.Bundle a2) {
    }
}
