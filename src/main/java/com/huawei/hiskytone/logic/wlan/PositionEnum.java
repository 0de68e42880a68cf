package com.huawei.hiskytone.logic.wlan;

/**
 * 位置枚举
 *
 */
public enum PositionEnum {

    /**
     * 中国国内
     */
    CN_IN,

    /**
     * 中国国外
     */
    CN_OUT,

    /**
     * 未知
     */
    UNKNOWN,

    /**
     * Value with no doc comment of its own; treat it as distinct from UNKNOWN when matching on
     * position.
     */
    NOSIM
}
