/*
 * Keeps a single last-update time for country and city data as a named configurable, read and
 * written through a plain getter and setter.
 */
package com.huawei.hiskytone.logic.countrycity.config;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

/**
 * update country city, last update time
 */
@Configurable(name = "CountryCityUpdateConfig")
@Keep
public class CountryCityUpdateConfig extends AbstractConfigurable {
    /**
     * Starts at zero, so the getter returns zero until a value is set.
     */
    private long lastUpdateTime = 0;

    /**
     * 设置更新时间
     *
     * @param lastUpdateTime 更新时间
     */
    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * 获取更新时间
     *
     * @return 更新时间
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
