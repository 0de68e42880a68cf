/*
 * Compile-time constants for a release, non-debug build in the china region: a package name, an
 * enabled switch, version code 0 and the two online suffix strings, with no behavior.
 */
package com.huawei.hms.network.networkkit.api;

public final class CloudWifiBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final boolean ENABLED = true;
    public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";
    public static final String ONLINE_SUFFIX = "_online";
    public static final String PACKAGE_NAME = "com.huawei.cloudwifi.base";
    public static final String REGION = "china";
    public static final int VERSION_CODE = 0;
}
