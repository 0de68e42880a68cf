/*
 * Stand-in for ObjectWrapper of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.feature.dynamic), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.feature.dynamic;

public class ObjectWrapper {
    public static Object unwrap(com.huawei.hms.feature.dynamic.IObjectWrapper a0) {
        return null;
    }
    public static com.huawei.hms.feature.dynamic.IObjectWrapper wrap(android.content.Context a0) {
        return null;
    }
}
