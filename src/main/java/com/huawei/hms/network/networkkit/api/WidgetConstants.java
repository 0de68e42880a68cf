/*
 * Build constants for the widget subtab module: release build type, debug off, and its package
 * name.
 */
package com.huawei.hms.network.networkkit.api;

public final class WidgetConstants {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_MODE = false;
    public static final String PACKAGE_NAME = "com.huawei.skytone.widget.subtab";
}
