package com.huawei.hms.network.networkkit.api;

/**
 * 编译宏定义
 *
 */
public final class SafeConfig {
    /**
     * 是否可调试
     */
    public static final boolean DEBUG_ENABLED = false;

    /**
     * 编译类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * safe的包名
     */
    public static final String SAFE_PACKAGE = "com.huawei.skytone.safe";
}
