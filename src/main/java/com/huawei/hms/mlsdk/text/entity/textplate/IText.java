package com.huawei.hms.mlsdk.text.entity.textplate;

import com.huawei.hms.mlsdk.text.IMLPlate;
import com.huawei.hms.mlsdk.text.TextLanguage;

import java.util.List;

/**
 * Text interface. It can be used to obtain the string value, border, language list, vertex coordinates,
 * confidence level and contents of a text plate.
 */
public interface IText extends IMLPlate {
    /**
     * Obtain a list of all structured information classes in a text result plate. If no structured information exists in the text result, a null value may be returned.
     *
     * @return All structured information classes in a text result plate.
     */
    public List<? extends IText> getContents();

    /**
     * Obtain the language of this text plate
     *
     * @return language of this text plate
     */
    public String getLanguage();

    /**
     * Obtain the language information list.
     *
     * @return Language information list.
     */
    public List<TextLanguage> getLanguageList();

    /**
     * Obtain the value of this text plate.
     *
     * @return the value of this text plate.
     */
    public String getStringValue();
}
