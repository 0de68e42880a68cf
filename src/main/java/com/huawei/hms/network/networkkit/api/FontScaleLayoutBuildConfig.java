/*
 * Build-time constants for the font-scale layout databinding module: application id, release build
 * type and debugging off.
 */
package com.huawei.hms.network.networkkit.api;

public final class FontScaleLayoutBuildConfig {
    public static final String APPLICATION_ID = "com.huawei.skytone.widget.databinding.fontscalelayout";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
