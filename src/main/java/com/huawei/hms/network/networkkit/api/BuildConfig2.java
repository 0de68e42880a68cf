/*
 * Holds compile-time build constants: a debug flag fixed to false, the build type and a package
 * name.
 */
package com.huawei.hms.network.networkkit.api;

public final class BuildConfig2 {
    public static final boolean DEBUG = false;
    // 表示版本的构建类型
    public static final String BUILD_TYPE = "release";
    // 包名
    public static final String WIDGET_PACKAGE = "com.huawei.skytone.widget.seekbar";
}
