/*
 * Keeps one process-wide auto-refresh flag in a static field. It is enabled by default, is not
 * persisted and returns to true after a restart.
 */
package com.huawei.feedskit.utils;

public class AutoRefreshSettingUtil {

    private static final String LOG_TAG = "AutoRefreshSettingUtil";

    private static boolean isEnableAutoRefresh = true;

    public static boolean getIsEnableAutoRefresh() {
        return isEnableAutoRefresh;
    }

    public static void setIsEnableAutoRefresh(boolean enable) {
        isEnableAutoRefresh = enable;
    }
}
