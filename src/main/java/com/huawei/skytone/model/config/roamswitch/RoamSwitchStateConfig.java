/*
 * Holds two boolean flags for the roaming switch: the switch state, false by default, and
 * enterOff, true by default, each with a plain setter and getter.
 */
package com.huawei.skytone.model.config.roamswitch;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

/**
 * 继承AbstractConfigurable抽象类,定义配置参数。
 */
@Keep
@Configurable(value = "RoamSwitchStateConfig")
public class RoamSwitchStateConfig extends AbstractConfigurable {
    /**
     * 开关是否打开
     */
    private boolean roamSwitchState = false;

    /**
     * enterOff标志，默认为true
     */
    private boolean enterOff = true;

    /**
     * 设置enterOff标志
     */
    public void setEnterOff(boolean enterOff) {
        this.enterOff = enterOff;
    }

    /**
     * 设置开关是否打开
     */
    public void setRoamSwitchState(boolean roamSwitchState) {
        // Setting the switch state leaves enterOff unchanged; the two flags are independent.
        this.roamSwitchState = roamSwitchState;
    }

    /**
     * 判断开关是否打开
     */
    public boolean isRoamSwitchState() {
        return roamSwitchState;
    }

    /**
     * 获取enterOff标志
     */
    public boolean isEnterOff() {
        return enterOff;
    }
}
