/*
 * Stand-in for the Huawei FAQ/feedback SDK's analytics helper (com.huawei.phoneservice.faq.base.tracker), outside code that no
 * Maven registry serves: the builder collects an API call's fields into a map; trackEvent writes the event
 * to the log (analytics are plain here).
 */
package com.huawei.phoneservice.faq.base.tracker;

import android.util.Log;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HiAnalyticsUtils {
    private static final String TAG = "FaqHiAnalytics";

    private HiAnalyticsUtils() {
    }

    public static void trackEvent(String eventId, Map<String, String> values) {
        Log.d(TAG, eventId + " " + values);
    }

    public static class Builder {
        private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

        public Builder setType(String type) {
            values.put("type", type);
            return this;
        }

        public Builder setResultSucceed() {
            values.put("result", "0");
            return this;
        }

        public Builder setResultSucceed(int code) {
            values.put("result", "0");
            values.put("code", String.valueOf(code));
            return this;
        }

        public Builder setResultFailed() {
            values.put("result", "1");
            return this;
        }

        public Builder setResultFailed(int code) {
            values.put("result", "1");
            values.put("code", String.valueOf(code));
            return this;
        }

        public Builder setNetType(String netType) {
            values.put("netType", netType);
            return this;
        }

        public Builder setURL(String url) {
            values.put("url", url);
            return this;
        }

        public Builder setTotalTime(long totalTime) {
            values.put("totalTime", String.valueOf(totalTime));
            return this;
        }

        public Builder setErrInfo(String errInfo) {
            values.put("errInfo", errInfo);
            return this;
        }

        public LinkedHashMap<String, String> build() {
            return new LinkedHashMap<>(values);
        }
    }
}
