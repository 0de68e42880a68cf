/*
 * Stand-in for PushManager of EMUI framework ext com.huawei.android.* (com.huawei.android.pushagent), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.pushagent;

public class PushManager {

    /** Asks the push agent for a token; push is plain here, so no token comes back. */
    public static void requestToken(android.content.Context context) {
    }
}
