/*
 * Holds startup fetch settings as a named configuration: separate intervals and disperse durations
 * for domestic and oversea states, plus the list of broadcast actions that trigger a fetch. Each
 * value has a default and a JSON key equal to its field name, and setters store values without
 * checks.
 */
package com.huawei.skytone.model.config.initial;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

import java.util.Arrays;
import java.util.List;

/**
 * 启动配置文件
 */
@Configurable(name = "InitialConfig")
@Keep
public class InitialConfig extends AbstractConfigurable {

    /**
     * 国内拉云启动间隔
     */
    @SerializedName(value = "domesticStartupInterval")
    private int domesticStartupInterval = 1800;

    /**
     * 海外拉取云启动间隔
     */
    @SerializedName(value = "overseaStartupInterval")
    private int overseaStartupInterval = 900;

    /**
     * 分散时间，国内
     */
    @SerializedName(value = "domesticDisperseDuration")
    private int domesticDisperseDuration = 600;

    /**
     * 分散时间，漫游状态
     */
    @SerializedName(value = "overseaDisperseDuration")
    private int overseaDisperseDuration = 300;

    /**
     * 触发拉取云端的广播action
     */
    @SerializedName(value = "intentAction")
    private List<String> actions = Arrays.asList("com.huawei.hwpolicyservice.action.SPACE_SERVICE_STATE");

    /**
     * Keeps the given list reference itself, so later changes by the caller show through
     * getActions, and null is stored as is.
     */
    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    public void setDomesticDisperseDuration(int domesticDisperseDuration) {
        this.domesticDisperseDuration = domesticDisperseDuration;
    }

    public void setDomesticStartupInterval(int domesticStartupInterval) {
        this.domesticStartupInterval = domesticStartupInterval;
    }

    public void setOverseaDisperseDuration(int overseaDisperseDuration) {
        this.overseaDisperseDuration = overseaDisperseDuration;
    }

    public void setOverseaStartupInterval(int overseaStartupInterval) {
        this.overseaStartupInterval = overseaStartupInterval;
    }

    /**
     * The domestic defaults are twice the oversea ones: 1800 against 900 for the interval and 600
     * against 300 for the disperse duration.
     */
    public int getDomesticStartupInterval() {
        return domesticStartupInterval;
    }

    public int getOverseaStartupInterval() {
        return overseaStartupInterval;
    }

    public int getDomesticDisperseDuration() {
        return domesticDisperseDuration;
    }

    public int getOverseaDisperseDuration() {
        return overseaDisperseDuration;
    }

    /**
     * Until replaced, this returns the fixed-size list from Arrays.asList, so add or remove on it
     * throws UnsupportedOperationException.
     */
    public List<String> getActions() {
        return actions;
    }
}
