/*
 * Compile-time constants for the bur widget module: application id, release build type, debugging
 * off.
 */
package com.huawei.hms.network.networkkit.api;

public final class BurBuildConfig {
    public static final String APPLICATION_ID = "com.huawei.skytone.widget.bur";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
