/*
 * Stand-in for RequestFinishedInfo of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.hianalytics), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.hianalytics;

/** What a finished request measured: the address it reached and the protocol it spoke. */
public class RequestFinishedInfo {
    private final Metrics metrics;

    public RequestFinishedInfo(Metrics metrics) {
        this.metrics = metrics;
    }

    public com.huawei.hms.framework.network.restclient.hianalytics.RequestFinishedInfo.Metrics getMetrics() {
        return metrics;
    }

    public static class Metrics {
        private final String successIp;

        private final String protocol;

        public Metrics(String successIp, String protocol) {
            this.successIp = successIp;
            this.protocol = protocol;
        }

        /**
         * Always null in this stub, unlike the library's metrics, which name the DNS type used to
         * resolve the request's host.
         */
        public java.lang.String getDnsType() {
            return null;
        }

        public java.lang.String getProtocol() {
            return protocol;
        }

        /** The IP address of the server the request was answered by. */
        public java.lang.String getSuccessIp() {
            return successIp;
        }
    }

}
