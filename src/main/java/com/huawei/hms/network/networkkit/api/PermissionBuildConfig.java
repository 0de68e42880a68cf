/*
 * Compile-time build constants for the permission module: a release build with debugging off, plus
 * its app id, region name, online suffixes and permission package name.
 */
package com.huawei.hms.network.networkkit.api;

public final class PermissionBuildConfig {
    public static final String appId = "YOUR_APP_ID";
    public static final String buildType = "release";
    public static final String chinaRegion = "china";
    public static final boolean debugEnabled = false;
    public static final String onlineChinaSuffix = "_onlineChina";
    public static final String onlineSuffix = "_online";
    public static final String permissionPackage = "com.huawei.hiskytone.permission";
}
