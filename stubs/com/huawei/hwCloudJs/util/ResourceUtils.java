/*
 * Stand-in for ResourceUtils of HwCloudJs (com.huawei.hwCloudJs.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwCloudJs.util;

public class ResourceUtils {
    public static int getColor(Object a0, java.lang.String a1) {
        return 0;
    }
    public static int getId(Object a0, java.lang.String a1) {
        return 0;
    }
    public static Object getLayout(Object a0, java.lang.String a1) {
        return null;
    }
}
