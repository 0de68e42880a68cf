/*
 * Holds two lists of strings that Gson fills from the JSON keys cn_list and support_langs; @Keep
 * keeps the class through code shrinking, because Gson finds its fields only by reflection.
 */
package com.huawei.skytone.framework.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 语言信息
 *
 */
@Keep
public class MultiLanguageBean {

    @SerializedName("cn_list")
    private List<String> cnList;

    @SerializedName("support_langs")
    private List<String> supportLangs;

    public List<String> getCnList() {
        return cnList;
    }

    public List<String> getSupportLangs() {
        return supportLangs;
    }

    public void setCnList(List<String> cnList) {
        this.cnList = cnList;
    }

    public void setSupportLangs(List<String> supportLangs) {
        this.supportLangs = supportLangs;
    }
}
