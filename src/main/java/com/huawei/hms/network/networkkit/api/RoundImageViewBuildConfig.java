/*
 * Compile-time constants naming the package and marking a release, non-debug build.
 */
package com.huawei.hms.network.networkkit.api;

public final class RoundImageViewBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.huawei.skytone.widget.roundimageview";
}
