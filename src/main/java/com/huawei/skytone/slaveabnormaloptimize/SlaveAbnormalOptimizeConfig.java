/*
 * Holds the settings for the slave abnormal optimization: a switch and two intervals that Gson
 * maps through their serialized names and that otherwise keep their built-in defaults, plus two
 * timestamps for the last optimization and the last no-need-to-change mark.
 */
package com.huawei.skytone.slaveabnormaloptimize;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
@Configurable(name = "SlaveAbnormalOptimizeConfig")
@Keep
@EqualsAndHashCode(callSuper = true)
public class SlaveAbnormalOptimizeConfig extends AbstractConfigurable {
    /**
     * 功能开关
     */
    @SerializedName(value = "optimizeSwitch")
    private int optimizeSwitch = 1;

    /**
     * 切换主卡的冷却时间
     */
    @SerializedName(value = "switchMasterColdTime")
    private int switchMasterColdTime = 1800;

    /**
     * 副卡不需要切卡的间隔
     */
    @SerializedName(value = "slaveNoNeedChangeInterval")
    private int slaveNoNeedChangeInterval = 1800;

    /**
     * 上次触发切换的时间
     */
    private long lastOptimizeTime = 0L;

    /**
     * 上次设置不需要切卡的时间
     */
    private long lastSetNoNeedChangeTime = 0L;

    /**
     * Setters store values as given with no range check; both timestamps read 0 until they are
     * set.
     */
    public void setLastOptimizeTime(long lastOptimizeTime) {
        this.lastOptimizeTime = lastOptimizeTime;
    }

    public void setLastSetNoNeedChangeTime(long lastSetNoNeedChangeTime) {
        this.lastSetNoNeedChangeTime = lastSetNoNeedChangeTime;
    }

    public void setOptimizeSwitch(int optimizeSwitch) {
        this.optimizeSwitch = optimizeSwitch;
    }

    public void setSlaveNoNeedChangeInterval(int slaveNoNeedChangeInterval) {
        this.slaveNoNeedChangeInterval = slaveNoNeedChangeInterval;
    }

    public void setSwitchMasterColdTime(int switchMasterColdTime) {
        this.switchMasterColdTime = switchMasterColdTime;
    }
}
