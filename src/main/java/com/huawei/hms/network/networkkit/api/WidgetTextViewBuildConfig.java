/*
 * Build constants for the text view widget library: its package name, a release build type and
 * debug turned off.
 */
package com.huawei.hms.network.networkkit.api;

public final class WidgetTextViewBuildConfig {
    public static final String LIBRARY_PACKAGE = "com.huawei.skytone.easy.widget.textview";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;
}
