/*
 * Compile-time constants for the bundle-code module: application id, release build type and
 * debugging off.
 */
package com.huawei.hms.network.networkkit.api;

public final class BundleCodeBuildConfig {
    public static final String APPLICATION_ID = "com.huawei.skytone.easy.bundlecodecc";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
