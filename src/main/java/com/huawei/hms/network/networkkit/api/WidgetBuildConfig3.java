/*
 * Release build constants with DEBUG off and this module's package name.
 */
package com.huawei.hms.network.networkkit.api;

public final class WidgetBuildConfig3 {
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.huawei.skytone.widget.advancedcardview";

    public static final String BUILD_TYPE = "release";
}
