/*
 * Stand-in for RequestFinishedInfo of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.hianalytics), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.hianalytics;

public class RequestFinishedInfo {
    public com.huawei.hms.framework.network.restclient.hianalytics.RequestFinishedInfo.Metrics getMetrics() {
        return null;
    }
    public static class Metrics {
        public java.lang.String getDnsType() {
            return null;
        }
        public java.lang.String getProtocol() {
            return null;
        }
    }

}
