package com.huawei.hms.network.networkkit.api;

/**
 * These constants are fixed for the release build, with debugging off.
 */
public final class ImageLoaderBuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.huawei.skytone.imageloader";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
