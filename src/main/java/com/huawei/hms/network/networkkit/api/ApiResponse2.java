/*
 * Gson-mapped response body holding an integer code and a text description under the JSON keys
 * responseCode and responseDesc, with no getters declared.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class ApiResponse2 {
    @SerializedName(value = "responseCode") private int responseCode;
    @SerializedName(value = "responseDesc") private String responseDesc;

    public ApiResponse2() {
        super();
    }
}
