/*
 * Stand-in for HiAnalyticsConfig of HiAnalytics (com.huawei.hianalytics.process), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hianalytics.process;

public class HiAnalyticsConfig {
    public static class Builder {
    }

}
