package com.huawei.hms.network.networkkit.api;

/**
 * 编译宏定义
 *
 */
public final class AwarenessConfig {
    /**
     * 是否可调试
     */
    public static final boolean DEBUG_ENABLED = false;

    /**
     * 编译类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * awareness的包名
     */
    public static final String AWARENESS_PACKAGE = "com.huawei.hiai.awareness.opensdk";
}
