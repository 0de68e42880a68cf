/*
 * Holds the device language code, which Gson maps to and from the JSON field emuiLang through the
 * getter and setter.
 */
package com.huawei.phoneservice.faq.base.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Language code parameters
 */
public class FaqLanguageCodeParams {
    /**
     * Device language code
     */
    @SerializedName(value = "emuiLang")
    private String emuiLang;

    public String getEmuiLang() {
        return emuiLang;
    }

    public void setEmuiLang(String emuiLang) {
        this.emuiLang = emuiLang;
    }
}
