/*
 * Configuration entity for OTA upgrade policy, registered under the name "OtaPolicy". It holds a
 * global switch, a check interval, task and package identifiers, a begin/end time pair and a list
 * of ModelPolicies entries. getModelPolicies resolves which entry applies to a given device model,
 * and copy loads another instance's values into this one.
 */
package com.huawei.skytone.model.config.ota;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Ota升级策略配置内容实体类
 */
@Configurable("OtaPolicy")
@Keep
public class OtaPolicy extends AbstractConfigurable {

    @SerializedName("switch")
    private boolean otaSwitch = false;

    /**
     * 升级策略检测,单位秒，默认120H,3600*120
     */
    @SerializedName("checkInterval")
    private long checkInterval = 432000L;

    @SerializedName("taskId")
    private long taskId = 0L;

    @SerializedName("package")
    private String pkgName = "";

    @SerializedName("beginTime")
    private long beginTime = 0L;

    @SerializedName("endTime")
    private long endTime = 0L;

    @SerializedName("modelPolicies")
    private List<ModelPolicies> policies = new ArrayList<>();

    public void setBeginTime(final long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCheckInterval(final long checkInterval) {
        this.checkInterval = checkInterval;
    }

    public void setEndTime(final long endTime) {
        this.endTime = endTime;
    }

    public void setOtaSwitch(final boolean otaSwitch) {
        this.otaSwitch = otaSwitch;
    }

    public void setPkgName(final String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPolicies(final List<ModelPolicies> policies) {
        this.policies = policies;
    }

    public void setTaskId(final long taskId) {
        this.taskId = taskId;
    }

    public boolean isOtaSwitch() {
        return otaSwitch;
    }

    public long getCheckInterval() {
        return checkInterval;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<ModelPolicies> getPolicies() {
        return policies;
    }

    /**
     * 获取指定设备的配置策略
     *
     * @param model 设备型号
     * @return 包含该型号的策略，无则返回null
     */
    public ModelPolicies getModelPolicies(final String model) {
        if (ArrayUtils.isEmpty4(policies)) {
            return null;
        }

        // Walks the entries in list order and returns the first one that contains the model, so
        // when two entries list the same model, the earlier one wins. For example, entries
        // [{models:[A]}, {models:[A,B]}] resolve A to the first entry and B to the second.
        for (final ModelPolicies mode : policies) {
            if (mode.containsModel(model)) {
                return mode;
            }
        }
        return null;
    }

    /**
     * Shallow copy of the seven fields declared here. policies is assigned by reference, so
     * afterwards both objects share one list and the same ModelPolicies instances, and a change
     * made through either is seen by both.
     */
    public void copy(@NonNull final OtaPolicy src) {
        this.otaSwitch = src.isOtaSwitch();
        this.checkInterval = src.getCheckInterval();
        this.taskId = src.getTaskId();
        this.pkgName = src.getPkgName();
        this.beginTime = src.getBeginTime();
        this.endTime = src.getEndTime();
        this.policies = src.getPolicies();
    }
}
