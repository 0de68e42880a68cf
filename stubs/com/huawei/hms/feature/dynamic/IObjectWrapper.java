/*
 * Stand-in for IObjectWrapper of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.feature.dynamic), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.feature.dynamic;

public class IObjectWrapper {
    public static Object Stub;
    public boolean asBinder() {
        return false;
    }
}
