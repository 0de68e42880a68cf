/*
 * Gson model pairing an integer mode with ThreadHold entries read from the JSON key "threadhold".
 */
package com.huawei.skytone.server.getparameters.usehard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Policy {

    @SerializedName("mode")
    private int mode;

    @SerializedName("threadhold")
    private List<ThreadHold> thresholds;
}
