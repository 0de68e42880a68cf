/*
 * Compile-time constants for the api module's build: its application id, an app id, a release
 * build type with debugging off, the flavor, and the suffixes for the online and online-China
 * variants.
 */
package com.huawei.hms.network.networkkit.api;

public final class ApiBuildConfig {
    public static final String APPLICATION_ID = "com.huawei.hiskytone.services.api";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "china";
    public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";
    public static final String ONLINE_SUFFIX = "_online";
}
