/*
 * Holds two boolean flags for a virtual card, set and read through plain accessors. Lombok
 * generates toString, equals and hashCode from both fields, so two instances are equal when both
 * flags match.
 */
package com.huawei.hiskytone.logic.vsim.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 虚拟卡扩展信息
 */
@ToString
@EqualsAndHashCode
public class VSimExtInfo {
    private boolean fastAppVersionLow;
    private boolean hwLogin;

    public void setFastAppVersionLow(boolean fastAppVersionLow) {
        this.fastAppVersionLow = fastAppVersionLow;
    }

    public void setHwLogin(boolean hwLogin) {
        this.hwLogin = hwLogin;
    }

    public boolean isFastAppVersionLow() {
        return fastAppVersionLow;
    }

    public boolean isHwLogin() {
        return hwLogin;
    }
}
