package com.huawei.skytone.service.grs;

/**
 * 服务器环境：GRS 按此选择应用名与本地地址
 */
public enum ServerEnv {
    /**
     * 现网
     */
    ONLINE,

    /**
     * 测试环境
     */
    TEST,

    /**
     * 开发环境
     */
    DEVELOP,

    /**
     * 安全测试环境
     */
    SAFE_TEST
}
