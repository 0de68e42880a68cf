package com.huawei.hms.network.networkkit.api;

/**
 * Compile-time constants are inlined into classes that use them, so those classes need recompiling
 * after a change.
 */
public final class GrsBuildConfig {

    public static final boolean DEBUG = false;

    /**
     * BUILD_TYPE : the build type, {@code release}
     */
    public static final String BUILD_TYPE = "release";

    /**
     * PACKAGE_NAME : the package name, {@code com.huawei.skytone.grs}
     */
    public static final String PACKAGE_NAME = "com.huawei.skytone.grs";
}
