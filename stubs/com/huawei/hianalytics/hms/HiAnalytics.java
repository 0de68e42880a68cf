/*
 * Stand-in for HiAnalytics of HiAnalytics (com.huawei.hianalytics.hms), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hianalytics.hms;

public class HiAnalytics {
    public static boolean isInitialized() {
        return false;
    }
}
