/*
 * Holds one country entry for search: flag image URL, English and Chinese names, and a country
 * code. All fields are set only by the constructor and read through getters.
 */
package com.huawei.hiskytone.ui.adapter;

import com.huawei.skytone.framework.utils.StringUtils;

public class SearchCountryItem {
    private String flagUrl;
    private String nameEn;
    private String code;

    private String nameZh;

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getCode() {
        return code;
    }

    public String getNameZh() {
        return nameZh;
    }

    public String getNameEn() {
        return nameEn;
    }

    /**
     * 国家列表构造函数
     *
     * @param flagUrl 图片资源
     * @param nameEn 英文
     * @param code 国家编码
     * @param nameZh 中文
     */
    public SearchCountryItem(String flagUrl, String nameEn, String code, String nameZh) {
        this.flagUrl = flagUrl;
        this.nameEn = nameEn;
        this.code = code;
        this.nameZh = nameZh;
    }

    /**
     * True only when the code is non-empty as judged by StringUtils.isEmpty7, so entries without a
     * code can be told apart.
     */
    public boolean hasCode() {
        return !StringUtils.isEmpty7(code);
    }
}
