package com.huawei.skytone.server.getparameters.usehard;

import com.google.gson.annotations.SerializedName;

/**
 * NetworkInfoDetail
 */
public class NetworkInfoDetail {

    //默认为无效值 Integer.MAX_VALUE
    @SerializedName("rssi")
    private int rssi = Integer.MAX_VALUE;

    //默认为无效值 Integer.MAX_VALUE
    @SerializedName("rssnr")
    private int rssnr = Integer.MAX_VALUE;
}
