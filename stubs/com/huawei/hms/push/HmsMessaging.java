/*
 * Stand-in for HmsMessaging of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.push), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.push;

public class HmsMessaging {
    public static Object getInstance(android.content.Context a0) {
        return null;
    }
}
