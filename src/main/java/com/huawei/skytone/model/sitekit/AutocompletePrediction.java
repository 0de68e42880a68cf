package com.huawei.skytone.model.sitekit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 自动补全提示结果
 */
public class AutocompletePrediction {


     /**
     * 搜索结果描述
     */
    @SerializedName(value = "description")
    private String description;

    /**
     * 标注匹配结果位置信息
     */
    @SerializedName(value = "matchedKeywords")
    private List<Word> matchedKeywords;

    /**
     * 标注匹配结果位置信息
     */
    @SerializedName(value = "matchedWords")
    private List<Word> matchedWords;
}
