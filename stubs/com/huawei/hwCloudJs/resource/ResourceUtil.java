/*
 * Stand-in for ResourceUtil of HwCloudJs (com.huawei.hwCloudJs.resource), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwCloudJs.resource;

public class ResourceUtil {
    public static Object getStringId(android.content.Context a0, java.lang.String a1) {
        return null;
    }
}
