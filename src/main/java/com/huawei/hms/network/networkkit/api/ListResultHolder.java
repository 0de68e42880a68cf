/*
 * Gson holder that maps the listResult JSON array to RegionNode objects; the field stays null when
 * the key is absent.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResultHolder {
    @SerializedName("listResult")
    public List<RegionNode> listResult;
}
