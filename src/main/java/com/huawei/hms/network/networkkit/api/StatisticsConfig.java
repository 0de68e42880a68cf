/*
 * Compile-time constants for a module: its package name, an app id, a region name, two suffix
 * strings, the debug flag and the build type. Nothing in this class joins them together.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 模块构建配置常量
 *
 */
public final class StatisticsConfig {

    public static final String PACKAGE_NAME = "com.huawei.hiskytone.controller.statistics";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String CHINA_REGION = "china";
    public static final String CHINA_SUFFIX = "_onlineChina";
    public static final String ONLINE_SUFFIX = "_online";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
