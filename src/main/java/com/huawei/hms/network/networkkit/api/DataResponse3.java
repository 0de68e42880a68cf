/*
 * Gson-mapped envelope whose JSON key data is read into a SearchResponse and exposed read-only
 * through getData.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class DataResponse3 {
    @SerializedName(value = "data") private SearchResponse data;

    public DataResponse3() {
        super();
    }

    public SearchResponse getData() {
        return this.data;
    }
}
