/*
 * Build constants for the SSL library: package name, release build type, empty flavor, version
 * code and name, with debug turned off.
 */
package com.huawei.hms.network.networkkit.api;

public final class SslBuildConfig {
    public static final String LIBRARY_PACKAGE = "com.huawei.secure.android.common.ssl";

    public static final String BUILD_TYPE = "release";

    @Deprecated
    public static final String LEGACY_PACKAGE = "com.huawei.secure.android.common.ssl";

    public static final String FLAVOR = "";

    public static final int VERSION_CODE = 10300302;

    public static final String VERSION_NAME = "1.3.0.302";

    public static final boolean DEBUG = false;
}
