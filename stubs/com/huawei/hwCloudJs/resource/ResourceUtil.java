/*
 * Stand-in for ResourceUtil of HwCloudJs (com.huawei.hwCloudJs.resource), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwCloudJs.resource;

public class ResourceUtil {
    /** The string's id looked up by name in the host app's package; 0 when the app has none. */
    public static int getStringId(android.content.Context a0, java.lang.String a1) {
        return a0.getResources().getIdentifier(a1, "string", a0.getPackageName());
    }
}
