/*
 * Stand-in for HiAnalyticsInstance of HiAnalytics (com.huawei.hianalytics.process), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hianalytics.process;

public class HiAnalyticsInstance {
    public void onEvent(java.lang.String a0, java.util.LinkedHashMap a1) {
    }
    public void onPause(android.content.Context a0, java.util.LinkedHashMap a1) {
    }
    public void onPause(java.lang.String a0, java.util.LinkedHashMap a1) {
    }
    public void onReport(int a0) {
    }
    public void onResume(android.content.Context a0, java.util.LinkedHashMap a1) {
    }
    public void onResume(java.lang.String a0, java.util.LinkedHashMap a1) {
    }
    public void setAccountBrandId(java.lang.String a0) {
    }
    public void setAppBrandId(java.lang.String a0) {
    }
    public void setAppid(java.lang.String a0) {
    }
    public void setHandsetManufacturer(java.lang.String a0) {
    }
    public void setHansetBrandId(java.lang.String a0) {
    }
    public static class Builder {
        private final android.content.Context context;
        private HiAnalyticsConfig operConf;

        public Builder(android.content.Context context) {
            this.context = context;
        }

        public Builder setOperConf(HiAnalyticsConfig conf) {
            this.operConf = conf;
            return this;
        }

        /**
         * The stand-in instance records nothing; it only lets the app's report calls run.
         */
        public HiAnalyticsInstance create(String tag) {
            return new HiAnalyticsInstance();
        }
    }

}
