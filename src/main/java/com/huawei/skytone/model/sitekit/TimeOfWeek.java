package com.huawei.skytone.model.sitekit;

import com.google.gson.annotations.SerializedName;

/**
 * 场所营业时间星期结构体
 */
public class TimeOfWeek {

    /**
     * 场所营业日
     */
    @SerializedName(value = "week")
    private int week;
    /**
     * 场所营业时间
     */
    @SerializedName(value = "time")
    private String time;
}
