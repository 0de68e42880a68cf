/*
 * Stand-in for HiAnalyticTools of HiAnalytics (com.huawei.hianalytics.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hianalytics.util;

public class HiAnalyticTools {
    public static void enableLog(android.content.Context a0, int a1) {
    }
}
