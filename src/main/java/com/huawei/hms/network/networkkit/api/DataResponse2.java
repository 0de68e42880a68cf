/*
 * Gson model whose "data" array becomes a list of DataItem; getData returns null when the key is
 * absent.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataResponse2 {
    @SerializedName("data")
    private List<DataItem> data;

    public List<DataItem> getData() {
        return this.data;
    }
}
