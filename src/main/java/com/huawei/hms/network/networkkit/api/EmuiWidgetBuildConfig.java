/*
 * Compile-time constants naming the widget package and marking a release, non-debug build.
 */
package com.huawei.hms.network.networkkit.api;

public final class EmuiWidgetBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.huawei.skytone.widget.emui";
}
