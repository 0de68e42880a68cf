package com.huawei.hicloud.base.utils;

/**
 * 预置包的服务区域
 */
public enum ServiceAreaType {
    /**
     * 中国区之外的区域
     */
    EXCLUDE_CHINA_BRANCHES,

    /**
     * 固定为中国区
     */
    FORCE_CHINA
}
