/*
 * Gson fills name from the JSON key "name"; getName returns null when the key is absent.
 */
package com.huawei.skytone.model.sitekit;

import com.google.gson.annotations.SerializedName;

/**
 * 兴趣点信息
 */
public class Poi {
    /**
     * 兴趣点名称
     */
    @SerializedName(value = "name")
    private String name;

    public String getName() {
        return name;
    }
}
