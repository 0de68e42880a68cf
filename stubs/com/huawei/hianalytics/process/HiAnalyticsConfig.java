/*
 * Stand-in for HiAnalyticsConfig of HiAnalytics (com.huawei.hianalytics.process), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hianalytics.process;

public class HiAnalyticsConfig {
    private String collectUrl;
    private boolean enableUdid;
    private boolean enableUuid;

    public String getCollectURL() {
        return collectUrl;
    }

    public static class Builder {
        private final HiAnalyticsConfig config = new HiAnalyticsConfig();

        public Builder setCollectURL(String url) {
            config.collectUrl = url;
            return this;
        }

        public Builder setEnableUDID(boolean enable) {
            config.enableUdid = enable;
            return this;
        }

        public Builder setEnableUUID(boolean enable) {
            config.enableUuid = enable;
            return this;
        }

        public HiAnalyticsConfig build() {
            return config;
        }
    }

}
