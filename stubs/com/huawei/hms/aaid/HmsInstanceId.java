/*
 * Stand-in for HmsInstanceId of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.aaid), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.aaid;

public class HmsInstanceId {
    public static Object getInstance(android.content.Context a0) {
        return null;
    }
}
