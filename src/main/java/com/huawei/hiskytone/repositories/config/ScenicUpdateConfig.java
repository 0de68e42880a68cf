/*
 * Holds one setting, the last update time of scenic-spot info, as an AbstractConfigurable
 * registered under "ScenicUpdateConfig". @Keep protects the class from shrinking.
 */
package com.huawei.hiskytone.repositories.config;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

/**
 * 景点信息的上次更新时间配置
 */
@Configurable(name = "ScenicUpdateConfig")
@Keep
public class ScenicUpdateConfig extends AbstractConfigurable {

    /**
     * Fixed serialization id for the stored form of this class.
     */
    private static final long serialVersionUID = -2480232072665803287L;

    /**
     * 上次更新时间
     */
    private long lastUpdateTime = 0L;

    /**
     * Returns 0 until setLastUpdateTime is called.
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(final long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

}
