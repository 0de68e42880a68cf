/*
 * Fixed build constants for the waterfall widget module: debug off, release build type and package
 * name.
 */
package com.huawei.hms.network.networkkit.api;

public final class WaterfallBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.huawei.skytone.widget.waterfall";
    public static final String BUILD_TYPE = "release";
}
