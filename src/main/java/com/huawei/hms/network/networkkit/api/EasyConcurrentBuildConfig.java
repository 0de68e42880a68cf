/*
 * Fixed build constants for the easy concurrent module: debug off, release build type and package
 * name.
 */
package com.huawei.hms.network.networkkit.api;

public final class EasyConcurrentBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.huawei.skytone.easy.concurrent";
    public static final String BUILD_TYPE = "release";
}
