package com.huawei.hms.network.networkkit.api;

/**
 * 常用的一些变量
 *
 */
public interface CommonConstants {
    /**
     * 数量为零的string表示
     */
    String ZERO_CODE = "0";
}
