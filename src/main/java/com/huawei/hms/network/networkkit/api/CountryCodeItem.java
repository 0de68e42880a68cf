/*
 * Gson model for a country entry whose code, name and order are each mapped from their JSON key.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class CountryCodeItem {
    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    /**
     * 次序
     */
    @SerializedName("order")
    public String order;
}
