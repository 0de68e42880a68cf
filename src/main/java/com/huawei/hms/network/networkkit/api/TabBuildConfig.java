/*
 * Compile-time constants for a release, non-debug china-region build of the tab widget: a package
 * name, a string version code and the two online suffix strings.
 */
package com.huawei.hms.network.networkkit.api;

public final class TabBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";
    public static final String ONLINE_SUFFIX = "_online";
    public static final String PACKAGE_NAME = "com.huawei.hiskytone.widget.tab";
    public static final String REGION = "china";
    public static final String VERSION_CODE = "10397175";
}
