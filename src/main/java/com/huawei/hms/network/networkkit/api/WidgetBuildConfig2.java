/*
 * Compile-time constants for the widget resources build: release type, debugging off and its
 * resource package name.
 */
package com.huawei.hms.network.networkkit.api;

public final class WidgetBuildConfig2 {
    public static final String buildType = "release";
    public static final boolean debugEnabled = false;
    public static final String resourcePackage = "com.huawei.skytone.widget.resources";
}
