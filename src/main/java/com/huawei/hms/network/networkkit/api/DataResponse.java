package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 带data列表的响应
 */
public class DataResponse {
    /**
     * Gson maps the JSON key "data" here; if the key is absent the list stays null.
     */
    @SerializedName(value = "data")
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }
}
