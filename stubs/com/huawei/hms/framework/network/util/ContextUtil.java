/*
 * Stand-in for ContextUtil of HMS network kit / restclient (com.huawei.hms.framework.network.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.util;

/**
 * In this stub getContext always returns null and setContext ignores its argument, unlike the
 * library class, which gives back the context it was set with.
 */
public class ContextUtil {
    public static android.content.Context getContext() {
        return null;
    }
    public static void setContext(android.app.Application a0) {
    }
}
