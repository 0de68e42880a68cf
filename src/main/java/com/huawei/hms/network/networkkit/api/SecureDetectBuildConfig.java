/*
 * Build constants for the secure detect library: package name, release build type, empty suffix,
 * and version code and name.
 */
package com.huawei.hms.network.networkkit.api;

public final class SecureDetectBuildConfig {
    public static final String packageName = "com.huawei.secure.android.common.detect";

    public static final boolean debug = false;

    public static final String buildType = "release";

    public static final String suffix = "";

    public static final int versionCode = 10300302;

    public static final String versionName = "1.3.0.302";

    /**
     * Deprecated alias that holds the same value as packageName.
     */
    @Deprecated
    public static final String legacyPackageName = "com.huawei.secure.android.common.detect";
}
