/*
 * Stand-in for ResourceLoader of Huawei ID SDK (com.huawei.hwid.core.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwid.core.util;

public class ResourceLoader {
    public static Object getDrawableId(Object a0, java.lang.String a1) {
        return null;
    }
    public static Object getLayoutId(Object a0, java.lang.String a1) {
        return null;
    }
    public static Object getStringId(Object a0, java.lang.String a1) {
        return null;
    }
    public static Object getViewId(Object a0, java.lang.String a1) {
        return null;
    }
}
