/*
 * Compile-time constants for one build: a release build type, debugging off, a package name, a
 * region, and two suffix strings for online variants.
 */
package com.huawei.hms.network.networkkit.api;

public final class ApsConfig2 {
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.huawei.aps";
    public static final String REGION = "china";
    public static final String SUFFIX_CHINA = "_onlineChina";
    public static final String SUFFIX_ONLINE = "_online";
}
