package com.huawei.hiskytone.service.region;

/**
 * Supported regions.
 *
 */
public enum Region {
    /**
     * Any
     */
    ALL,

    /**
     * China
     */
    CHINA,

    /**
     * Southeast Asia
     */
    SOUTHEAST_ASIA,

    /**
     * Default
     */
    DEFAULT
}
