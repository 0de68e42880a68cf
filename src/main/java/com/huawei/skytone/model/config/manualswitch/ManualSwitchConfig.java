/*
 * Holds both the tuning limits for manual switching, namely the maximum count, the interval and
 * the network registration timeout, and the running state of a manual switch: a counter, the last
 * trigger timestamp, an in-progress flag and an order id. config copies only the tuning limits
 * from another instance, so refreshing limits leaves the running state as it was, and getManual
 * reports the in-progress flag as 1 or 0.
 */
package com.huawei.skytone.model.config.manualswitch;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

/**
 * 手动无感知开关机配置文件
 */
@Configurable(name = "ManualSwitchConfig")
@Keep
public class ManualSwitchConfig extends AbstractConfigurable {

    /**
     * 1：手动开关机中，0：非手动开关机
     */
    private static final int MANUAL = 1;
    private static final int NOT_MANUAL = 0;

    /**
     * 手工开关SDK最大的控制次数
     */
    @SerializedName(value = "maxCount")
    private int maxCount = 3;

    /**
     * 手工无感知开关机间隔时间
     */
    @SerializedName(value = "manualSwitchInterval")
    private long manualSwitchInterval = 1800;

    /**
     * 注册网络超时时间
     */
    @SerializedName(value = "registerTimeOut")
    private long registerTimeOut = 120;

    /**
     * 统计手动开关SDK的次数
     */
    @SerializedName(value = "manualCount")
    private int manualCount = 0;

    /**
     * 最后一次触发的手动开关SDK的时间戳
     */
    @SerializedName(value = "lastManualTs")
    private long lastManualTs = 0;

    /**
     * 是否手动开关SDK中
     */
    @SerializedName(value = "inManualProcess")
    private boolean inManualProcess = false;

    /**
     * 当前手动开关SDK的订单号
     */
    @SerializedName(value = "manual_orderId")
    private String manualOrderId = "";

    public void setInManualProcess(boolean inManualProcess) {
        this.inManualProcess = inManualProcess;
    }

    public void setLastManualTs(long lastManualTs) {
        this.lastManualTs = lastManualTs;
    }

    /**
     * The count is stored without being compared to maxCount, and no method here increments it.
     */
    public void setManualCount(int manualCount) {
        this.manualCount = manualCount;
    }

    /**
     * The JSON key for this value is manual_orderId, unlike the field name.
     */
    public void setManualOrderId(String manualOrderId) {
        this.manualOrderId = manualOrderId;
    }

    public void setManualSwitchInterval(long manualSwitchInterval) {
        this.manualSwitchInterval = manualSwitchInterval;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setRegisterTimeOut(long registerTimeOut) {
        this.registerTimeOut = registerTimeOut;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public long getManualSwitchInterval() {
        return manualSwitchInterval;
    }

    public long getRegisterTimeOut() {
        return registerTimeOut;
    }

    /**
     * 根据Config更新参数
     *
     * @param config 更新的配置
     */
    public void config(ManualSwitchConfig config) {
        // A null source leaves every field unchanged rather than failing.
        if (config != null) {
            // Only these three limits are copied; manualCount, lastManualTs, inManualProcess and
            // manualOrderId keep their current values.
            this.maxCount = config.maxCount;
            this.manualSwitchInterval = config.manualSwitchInterval;
            this.registerTimeOut = config.registerTimeOut;
        }
    }

    public int getManualCount() {
        return manualCount;
    }

    public long getLastManualTs() {
        return lastManualTs;
    }

    public boolean isInManualProcess() {
        return inManualProcess;
    }

    public String getManualOrderId() {
        return manualOrderId;
    }

    /**
     * Gives the in-progress flag as an int, 1 while inManualProcess is true and 0 otherwise.
     */
    public int getManual() {
        return inManualProcess ? MANUAL : NOT_MANUAL;
    }
}
