/*
 * Release build constants with DEBUG off and this module's package name.
 */
package com.huawei.hms.network.networkkit.api;

public final class SwitchBuildConfig {
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.huawei.skytone.widget.hwswitch";

    public static final String BUILD_TYPE = "release";
}
