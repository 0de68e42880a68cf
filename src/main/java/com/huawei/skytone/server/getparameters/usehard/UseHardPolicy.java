/*
 * Gson model grouping three integer settings (collectDuration, leastSignalCount, useHard) with a
 * list of MccPolicy entries; each field maps the same-named JSON key, except mccPolicies, which
 * reads "mccPolicy".
 */
package com.huawei.skytone.server.getparameters.usehard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * UseHardPolicy
 */
public class UseHardPolicy {

    @SerializedName("collectDuration")
    private int collectDuration;

    @SerializedName("leastSignalCount")
    private int leastSignalCount;

    @SerializedName("mccPolicy")
    private List<MccPolicy> mccPolicies;

    @SerializedName("useHard")
    private int useHard;
}
