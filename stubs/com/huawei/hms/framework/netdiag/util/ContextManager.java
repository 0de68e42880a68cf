/*
 * Stand-in for ContextManager of HMS network kit / restclient (com.huawei.hms.framework.netdiag.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.netdiag.util;

public class ContextManager {
    public static Object getContext() {
        return null;
    }
}
