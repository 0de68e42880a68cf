package com.huawei.hms.network.networkkit.api;

public final class PercentBuildConfig {
    /**
     * Whether it is in Debug mode.
     */
    public static final boolean DEBUG = false;
    /**
     * Application ID.
     */
    public static final String APPLICATION_ID = "com.huawei.skytone.widget.percent";
    /**
     * Build type: debug/release.
     */
    public static final String BUILD_TYPE = "release";
}
