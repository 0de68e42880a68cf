/*
 * Serializable switch settings filled by Gson from "mainSwitch" and "emergencyNetworkSwitch". Both
 * are ints that stay 0 when the JSON lacks them.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 开关配置 实体类
 */
public class SwitchConfig implements Serializable {

    /**
     * Fixed serialVersionUID keeps Java serialization compatible while this value is unchanged.
     */
    private static final long serialVersionUID = 612525824277804687L;

    /**
     * 主开关
     */
    @SerializedName("mainSwitch")
    private int mainSwitch;

    /**
     * 应急网络开关
     */
    @SerializedName("emergencyNetworkSwitch")
    private int emergencyNetworkSwitch;

    public int getEmergencyNetworkSwitch() {
        return emergencyNetworkSwitch;
    }

    public int getMainSwitch() {
        return mainSwitch;
    }
}
