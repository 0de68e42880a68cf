/*
 * Stand-in for HiAnalyticsConf of HiAnalytics (com.huawei.hianalytics.hms), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hianalytics.hms;

public class HiAnalyticsConf {
    public static class Builder {
    }

}
