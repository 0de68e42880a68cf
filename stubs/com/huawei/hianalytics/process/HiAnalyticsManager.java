/*
 * Stand-in for HiAnalyticsManager of HiAnalytics (com.huawei.hianalytics.process), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hianalytics.process;

public class HiAnalyticsManager {
    public static Object SettingUtil;
    public static void setAppid(java.lang.String a0) {
    }
}
