package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * <p> 一种语言的文案 </p>
 */
@Keep
@Data
public class I18nResource {

    /**
     * 语言标签，如 zh_CN、en_US
     */
    @SerializedName(value = "lang")
    private String lang;

    /**
     * 该语言的文案
     */
    @SerializedName(value = "value")
    private String value;
}
