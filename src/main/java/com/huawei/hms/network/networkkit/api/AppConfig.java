/*
 * Compile-time constants for a module: its package name, its debug flag and its build type.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 模块构建配置常量
 *
 */
public final class AppConfig {

    public static final String PACKAGE_NAME = "com.huawei.skytone.widget.proportion";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
