/*
 * Opening-hours data that Gson reads from a place's periods list and texts list.
 */
package com.huawei.skytone.model.sitekit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 开放时间信息
 */
public class OpeningHours {
    @SerializedName(value = "periods")
    private List<Period> periods;

    @SerializedName(value = "texts")
    private List<String> texts;
}
