/*
 * Fixed build constants for the download module: debug off, release build type, package name, and
 * version code and name.
 */
package com.huawei.hms.network.networkkit.api;

public final class DownloadBuildConfig {
    /**
     * Holds the same string as PACKAGE_NAME.
     */
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.huawei.android.download";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.huawei.android.download";
    public static final String BUILD_TYPE = "release";
    public static final String SUFFIX = "";
    public static final int VERSION_CODE = 80001304;
    public static final String VERSION_NAME = "8.0.1.304";
}
