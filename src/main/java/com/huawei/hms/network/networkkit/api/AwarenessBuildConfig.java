package com.huawei.hms.network.networkkit.api;

public final class AwarenessBuildConfig {
    /**
     * Whether it is in Debug mode.
     */
    public static final boolean DEBUG = false;
    /**
     * Application ID.
     */
    public static final String APPLICATION_ID = "com.huawei.skytone.awareness";
    /**
     * Build type: debug/release.
     */
    public static final String BUILD_TYPE = "release";
    /**
     * Product type in China.
     */
    public static final String SERVER_SUFFIX_CHINA = "_onlineChina";
    /**
     * Product type in other countries.
     */
    public static final String SERVER_SUFFIX = "_online";
    /**
     * Product market type.
     */
    public static final String FLAVOR_REGION = "china";
    /**
     * Version ID.
     */
    public static final String VERSION_ID = "10397175";
}
