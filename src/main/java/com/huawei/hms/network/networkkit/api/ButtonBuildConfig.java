/*
 * Fixed build constants for the button widget module: debug off, release build type and its
 * package name.
 */
package com.huawei.hms.network.networkkit.api;

public final class ButtonBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.huawei.skytone.widget.button";
    public static final String BUILD_TYPE = "release";
}
