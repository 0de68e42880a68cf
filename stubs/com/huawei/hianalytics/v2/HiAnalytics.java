/*
 * Stand-in for HiAnalytics of HiAnalytics (com.huawei.hianalytics.v2), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hianalytics.v2;

public class HiAnalytics {
    public static void onEvent(android.content.Context a0, java.lang.String a1, java.lang.String a2) {
    }
    public static void onReport(android.content.Context a0) {
    }
}
