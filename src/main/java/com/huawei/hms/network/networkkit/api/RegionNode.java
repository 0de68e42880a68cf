/*
 * A Gson-mapped region node with a code, a name, an order kept as a string, and child country
 * items.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RegionNode {
    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    @SerializedName("order")
    public String order;

    /**
     * The list is built empty, so a JSON object with no "child" key leaves an empty list instead
     * of null.
     */
    @SerializedName("child")
    public List<CountryCodeItem> children = new ArrayList<>();
}
