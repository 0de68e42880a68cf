/*
 * Pairs a language tag with its text, giving one translation of a prompt.
 */
package com.huawei.skytone.model.weak;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates getters, setters, equals and hashCode from both fields, so two units with the
 * same tag and value compare equal.
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class MultiLanguageTextUnit {

    /**
     * 提示语语言标签
     */
    @SerializedName(value = "lang")
    private String lang;
    /**
     * 提示语
     */
    @SerializedName(value = "value")
    private String value;


}
