/*
 * Build constants for the china release flavor of the ucs module, including its app id and online
 * suffixes, inlined by callers at compile time.
 */
package com.huawei.hms.network.networkkit.api;

public final class UcsBuildConfig2 {
    public static final String APPLICATION_ID = "com.huawei.hiskytone.ucs";

    public static final String BUILD_TYPE = "release";

    public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";

    public static final String ONLINE_SUFFIX = "_online";

    public static final boolean DEBUG = false;

    public static final String FLAVOR = "china";

    public static final String APP_ID = "10397175";
}
