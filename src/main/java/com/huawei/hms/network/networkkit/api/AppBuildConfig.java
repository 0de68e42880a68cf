/*
 * Compile-time build constants for a release build with DEBUG off: a region name, two online
 * suffixes, a service id string and a behavior package name.
 */
package com.huawei.hms.network.networkkit.api;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;

    public static final String CHINA_REGION = "china";

    public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";

    public static final String ONLINE_SUFFIX = "_online";

    public static final String SERVICE_ID = "YOUR_APP_ID";

    public static final String BUILD_TYPE = "release";

    public static final String BEHAVIOR_PACKAGE = "com.huawei.hiskytone.service.behavior";
}
