/*
 * Fixed build constants for a status bar widget package: a release build type, debugging off, and
 * the package name.
 */
package com.huawei.hms.network.networkkit.api;

public final class StatusBarConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.huawei.skytone.widget.statusbar";
}
