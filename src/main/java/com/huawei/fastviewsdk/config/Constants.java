package com.huawei.fastviewsdk.config;

/**
 * Constants define.
 */
public interface Constants {
    /**
     * fast engine package name.
     */
    String PKG_FAST_ENGINE = "com.huawei.fastapp";

    /**
     * min fast engine version supported.
     */
    int MIN_PLATFORM_VERSION = 1040;
}
