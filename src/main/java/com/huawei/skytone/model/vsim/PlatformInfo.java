/*
 * Configuration model holding one string setting, with a plain getter and setter.
 */
package com.huawei.skytone.model.vsim;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

/**
 * Registers the class with the configuration framework under the name PlatformInfo; Keep stops
 * code shrinking from removing or renaming it.
 */
@Configurable(value = "PlatformInfo")
@Keep
public class PlatformInfo extends AbstractConfigurable {
    private String newDoubleCardPlatformWithOldDevId;

    public void setNewDoubleCardPlatformWithOldDevId(String newDoubleCardPlatformWithOldDevId) {
        this.newDoubleCardPlatformWithOldDevId = newDoubleCardPlatformWithOldDevId;
    }

    public String getNewDoubleCardPlatformWithOldDevId() {
        return newDoubleCardPlatformWithOldDevId;
    }
}
