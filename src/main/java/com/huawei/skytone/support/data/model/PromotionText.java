/*
 * Holds one brand promotion text and its translations, filled by Gson, and picks the translation
 * that matches the device language.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.List;

import lombok.Data;

/**
 * <p> 品牌文案 </p>
 */
@Keep
@Data
public class PromotionText {


    /**
     * For `text type`
     */
    public interface TextType {
    }

    private static final String TAG = "PromotionText";

    @SerializedName(value = "textID") private String textId;

    @SerializedName(value = "value") private List<I18nResource> value;

    /**
     * Walks the translations in order. A match on the current language, or on "zh_CN" while
     * simplified Chinese is active, returns at once. A system-language match is only kept as a
     * fallback, and a later one overwrites an earlier one. Example: entries [fr, de] with system
     * language fr and current language de return de's text.
     */
    public String getCurrentLangText() {
        if (value == null) {
            return "";
        }
        // Stays empty when no entry matches, so an empty list also gives "".
        String result = "";
        for (I18nResource res : value) {
            // 系统默认语言获取文案
            if (FrameworkUtils.getSystemLanguage().equalsIgnoreCase(res.getLang())) {
                result = res.getValue();
            }
            // 根据默认语言优先顺序获取文案
            Logger.buildHeader(TAG, "getCurrentLangText currentLang = " + FrameworkUtils.getCurrentLanguage());
            if (FrameworkUtils.isChineseSimplified() && "zh_CN".equalsIgnoreCase(res.getLang())) {
                return res.getValue();
            }
            if (FrameworkUtils.getCurrentLanguage().equalsIgnoreCase(res.getLang())) {
                return res.getValue();
            }
        }
        return result;
    }
}
