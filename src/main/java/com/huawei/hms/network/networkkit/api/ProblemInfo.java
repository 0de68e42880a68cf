/*
 * Gson model for a JSON object that holds only a problemId string.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * problemId
 *
 */
public class ProblemInfo {
    @SerializedName("problemId")
    public String problemId;
}
