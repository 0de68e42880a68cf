/*
 * Configuration bean registered under the name BadStationCheckConfig, whose fields are mapped by
 * Gson to the listed JSON names and fall back to the defaults shown when absent. Callers read the
 * values through the getters. copy merges another instance into this one: it overwrites every int
 * field but replaces the network type list only when the source list has entries.
 */
package com.huawei.skytone.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The type BadStationCheckConfig
 */
@Configurable(value = "BadStationCheckConfig")
@Keep
public class BadStationCheckConfig extends AbstractConfigurable {

    @SerializedName(value = "checkSwitch")
    private int checkSwitch = 1;

    /**
     * Defaults to a list holding the single value 3. It is wrapped in an ArrayList because copy
     * clears and refills it in place, which the fixed-size list from Arrays.asList does not allow.
     */
    @SerializedName(value = "networkType")
    private List<Integer> networkType = new ArrayList<>(Arrays.asList(3));

    @SerializedName(value = "checkInterval")
    private int checkInterval = 60;

    @SerializedName(value = "failingCount")
    private int failingCount = 3;

    @SerializedName(value = "reportColdTime")
    private int reportColdTime = 3600;

    /**
     * set checkInterval
     *
     * @param checkInterval
     */
    public void setCheckInterval(int checkInterval) {
        this.checkInterval = checkInterval;
    }

    /**
     * set checkSwitch
     *
     * @param checkSwitch
     */
    public void setCheckSwitch(int checkSwitch) {
        this.checkSwitch = checkSwitch;
    }

    /**
     * set failingCount
     *
     * @param failingCount
     */
    public void setFailingCount(int failingCount) {
        this.failingCount = failingCount;
    }

    /**
     * set networkType
     *
     * @param networkType
     */
    public void setNetworkType(List<Integer> networkType) {
        // Keeps the caller's list itself rather than a copy, so a later copy into this instance
        // clears and refills that same list.
        this.networkType = networkType;
    }

    /**
     * set reportColdTime
     *
     * @param reportColdTime
     */
    public void setReportColdTime(int reportColdTime) {
        this.reportColdTime = reportColdTime;
    }

    /**
     * get checkSwitch
     *
     * @return checkSwitch
     */
    public int getCheckSwitch() {
        return checkSwitch;
    }

    /**
     * get networkType
     *
     * @return networkType
     */
    public List<Integer> getNetworkType() {
        // Returns the live list, so changes made through it, or by a later copy, are seen by every
        // holder.
        return networkType;
    }

    /**
     * get checkInterval
     *
     * @return checkInterval
     */
    public int getCheckInterval() {
        return checkInterval;
    }

    /**
     * get failingCount
     *
     * @return failingCount
     */
    public int getFailingCount() {
        return failingCount;
    }


    /**
     * get reportColdTime
     *
     * @return reportColdTime
     */
    public int getReportColdTime() {
        return reportColdTime;
    }

    /**
     * copy
     *
     * @param config
     */
    public void copy(@NonNull BadStationCheckConfig config) {
        // The four int fields are always taken from the source, whatever their values, including
        // zero.
        this.checkSwitch = config.checkSwitch;
        this.checkInterval = config.checkInterval;
        this.failingCount = config.failingCount;
        this.reportColdTime = config.reportColdTime;
        // A null or empty source list leaves the current network types unchanged. For example, a
        // source holding [] keeps this instance at [3], while a source holding [1, 3] replaces it
        // with [1, 3].
        if (!ArrayUtils.isEmpty(config.networkType)) {
            // The list is refilled in place rather than reassigned, so references obtained earlier
            // from getNetworkType see the new values.
            this.networkType.clear();
            this.networkType.addAll(config.networkType);
        }
    }

}
