/*
 * Stand-in for ReflectionUtils of HMS network kit / restclient (com.huawei.hms.framework.common), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.common;

public class ReflectionUtils {
    public static java.lang.Object getFieldObj(android.content.res.AssetManager a0, java.lang.String a1) {
        return null;
    }
}
