/*
 * Stand-in for PermissionUtils of HMS ML kit (com.huawei.hms.ml.common.utils), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.ml.common.utils;

public class PermissionUtils {
    public static boolean checkPermission(android.content.Context a0, java.lang.String a1) {
        // Always false, even for a granted permission, unlike the real check.
        return false;
    }
}
