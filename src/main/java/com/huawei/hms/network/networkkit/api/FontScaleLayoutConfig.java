/*
 * Fixed constants for a release, non-debug build of a font-scale layout package.
 */
package com.huawei.hms.network.networkkit.api;

public final class FontScaleLayoutConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.huawei.skytone.easy.widget.fontscalelayout";
    public static final String BUILD_TYPE = "release";
}
