/*
 * Pairs a language tag with the text for that language, read from the JSON keys lang and value
 * through Gson; @Data generates accessors, equality and toString.
 */
package com.huawei.skytone.support.data.model.compose;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * <p>
 * 多语言名称（机场、航空公司、目的地、合作方名称等），一种语言一条
 * </p>
 **/
@Keep
@Data
public class Area implements Serializable {

    private static final long serialVersionUID = -4406513417286514873L;

    /**
     * 语言标签
     */
    @SerializedName(value = "lang")
    private String lang;

    /**
     * 该语言下的名称
     */
    @SerializedName(value = "value")
    private String value;
}
