/*
 * Gson model pairing a list of MCC strings, read from the key "mcclist", with a list of Policy
 * entries.
 */
package com.huawei.skytone.server.getparameters.usehard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MccPolicy {

    //mcc 列表
    @SerializedName("mcclist")
    private List<String> mccList;
    @SerializedName("policy")
    private List<Policy> policies;
}
