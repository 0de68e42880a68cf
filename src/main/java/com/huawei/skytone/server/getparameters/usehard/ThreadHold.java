/*
 * Gson model pairing an integer signal level with one nested NetworkInfoDetail object.
 */
package com.huawei.skytone.server.getparameters.usehard;

import com.google.gson.annotations.SerializedName;

public class ThreadHold {

    @SerializedName("signalLevel")
    private int signalLevel;

    @SerializedName("networkInfoDetail")
    private NetworkInfoDetail networkInfoDetail;
}
