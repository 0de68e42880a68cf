/*
 * Compile-time constants for the refresh-view widget: package name, release build type, debug off,
 * region, app id and two online package suffixes.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * As compile-time constants, these values are inlined into the classes that use them, so those
 * classes must be rebuilt when a value changes.
 */
public final class RefreshViewBuildConfig {
    // 包名
    public static final String REFRESH_VIEW_PACKAGE = "com.huawei.hiskytone.widget.refreshview";
    // 构建类型
    public static final String BUILD_TYPE = "release";
    // 是否为debug构建
    public static final boolean DEBUG = false;
    // 地区
    public static final String REGION = "china";
    // 应用ID
    public static final String APP_ID = "YOUR_APP_ID";
    // 在线包后缀_online
    public static final String ONLINE_SUFFIX = "_online";
    // 国内，在线包后缀
    public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";
}
