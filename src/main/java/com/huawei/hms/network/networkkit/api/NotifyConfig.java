package com.huawei.hms.network.networkkit.api;

/**
 * 模块构建配置常量
 *
 */
public final class NotifyConfig {

    public static final String PACKAGE_NAME = "com.huawei.skytone.notify";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
