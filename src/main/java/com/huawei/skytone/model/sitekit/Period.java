package com.huawei.skytone.model.sitekit;

import com.google.gson.annotations.SerializedName;

/**
 * 场所营业时间结构体
 */
public class Period {

    /**
     * 场所营业结束时间
     */
    @SerializedName(value = "close")
    private TimeOfWeek close;

    /**
     * 场所营业开始时间
     */
    @SerializedName(value = "open")
    private TimeOfWeek open;
}
