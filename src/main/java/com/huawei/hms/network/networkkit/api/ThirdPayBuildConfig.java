/*
 * Fixed constants for a release, non-debug build: a package name, an app identifier, a region and
 * two online suffix strings. All members are compile-time constants, so other code inlines their
 * values when it is compiled.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 构建参数
 */
public final class ThirdPayBuildConfig {

    /**
     * 包名
     */
    public static final String PACKAGE_NAME = "com.huawei.hiskytone.services.thirdpay";

    /**
     * 调试模式
     */
    public static final boolean DEBUG = false;

    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";

    public static final String APP_ID = "YOUR_APP_ID";

    public static final String REGION = "china";

    /**
     * 在线标签
     */
    public static final String ONLINE_SUFFIX = "_online";

    /**
     * 国内在线标签
     */
    public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";
}
