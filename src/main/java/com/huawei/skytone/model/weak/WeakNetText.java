/*
 * One prompt case: an integer case type and its translations, with one MultiLanguageTextUnit per
 * language.
 */
package com.huawei.skytone.model.weak;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * The text list defaults to empty, so a case read without a text key has no translations rather
 * than a null list.
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class WeakNetText {
    /**
     * 提示语类型
     */
    @SerializedName(value = "caseType")
    private int caseType;

    /**
     * 提示语
     */
    @SerializedName(value = "text")
    private List<MultiLanguageTextUnit> text = new ArrayList<>();
}
