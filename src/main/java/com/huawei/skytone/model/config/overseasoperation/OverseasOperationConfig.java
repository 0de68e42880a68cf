/*
 * Holds four integer timing values for overseas user operation, each with a default and a Gson key
 * set by @SerializedName, and lets another instance overwrite them all in one step through copy.
 * The getters and setters read and write the fields directly with no range checks, so zero or
 * negative values pass through unchanged.
 */
package com.huawei.skytone.model.config.overseasoperation;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

/**
 * <用户运营海外远程配置>
 */
@Keep
@Configurable(value = "OverseasOperationConfig")
public class OverseasOperationConfig extends AbstractConfigurable {

    /**
     * Default 21600; the label and activity-policy intervals default to twice this, 43200, and the
     * remote-buy pop time to four times it, 86400.
     */
    @SerializedName("overseaRptInterval")
    private int overseaRptInterval = 21600;
    @SerializedName("overseaUserLabelUpdInterval")
    private int overseaUserLabelUpdInterval = 43200;
    @SerializedName("overseaUserActivityPolicyUpdInterval")
    private int overseaUserActivityPolicyUpdInterval = 43200;
    @SerializedName("overseaRemoteBuyPopTime")
    private int overseaRemoteBuyPopTime = 86400;

    public void setOverseaRemoteBuyPopTime(int overseaRemoteBuyPopTime) {
        this.overseaRemoteBuyPopTime = overseaRemoteBuyPopTime;
    }

    public void setOverseaRptInterval(int overseaRptInterval) {
        this.overseaRptInterval = overseaRptInterval;
    }

    public void setOverseaUserActivityPolicyUpdInterval(int overseaUserActivityPolicyUpdInterval) {
        this.overseaUserActivityPolicyUpdInterval = overseaUserActivityPolicyUpdInterval;
    }

    public void setOverseaUserLabelUpdInterval(int overseaUserLabelUpdInterval) {
        this.overseaUserLabelUpdInterval = overseaUserLabelUpdInterval;
    }

    public int getOverseaRptInterval() {
        return overseaRptInterval;
    }

    public int getOverseaUserLabelUpdInterval() {
        return overseaUserLabelUpdInterval;
    }

    public int getOverseaUserActivityPolicyUpdInterval() {
        return overseaUserActivityPolicyUpdInterval;
    }

    public int getOverseaRemoteBuyPopTime() {
        return overseaRemoteBuyPopTime;
    }

    /**
     * Overwrites all four values from the given config by direct field access, which works on its
     * private fields within the same class; a null argument makes the first assignment throw
     * NullPointerException.
     */
    public void copy(@NonNull OverseasOperationConfig config) {
        this.overseaRptInterval = config.overseaRptInterval;
        this.overseaUserLabelUpdInterval = config.overseaUserLabelUpdInterval;
        this.overseaUserActivityPolicyUpdInterval = config.overseaUserActivityPolicyUpdInterval;
        this.overseaRemoteBuyPopTime = config.overseaRemoteBuyPopTime;
    }


}
