/*
 * Gson model that pairs a matched word's offset with an int value.
 */
package com.huawei.skytone.model.sitekit;

import com.google.gson.annotations.SerializedName;

/**
 * 标注匹配词
 */
public class Word {

    /**
     * 标注匹配词偏移量
     */
    @SerializedName(value = "offset")
    private int offset;
    @SerializedName(value = "value")
    private int value;
}
