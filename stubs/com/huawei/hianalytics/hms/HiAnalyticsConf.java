/*
 * Stand-in for HiAnalyticsConf of HiAnalytics (com.huawei.hianalytics.hms), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. Analytics are
 * plain: the settings are kept, nothing is reported.
 */
package com.huawei.hianalytics.hms;

import android.content.Context;

import android.util.SparseArray;

public class HiAnalyticsConf {
    public static class Builder {
        private final Context context;

        private boolean appTag;

        private boolean appVersion;

        private boolean sdkVersion;

        private final SparseArray<String> regions = new SparseArray<>();

        public Builder() {
            this(null);
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableAppTag(boolean enable) {
            appTag = enable;
            return this;
        }

        public Builder enableAppVersion(boolean enable) {
            appVersion = enable;
            return this;
        }

        public Builder enableSdkVersion(boolean enable) {
            sdkVersion = enable;
            return this;
        }

        public Builder setRegion(int index, String region) {
            regions.put(index, region);
            return this;
        }

        /**
         * Sets the analytics up; the plain stand-in reports nowhere, so it stays uninitialized.
         */
        public void create() {
        }

        public void refresh(boolean refresh) {
        }
    }

}
