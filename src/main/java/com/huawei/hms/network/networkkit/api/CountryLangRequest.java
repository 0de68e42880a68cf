/*
 * Gson request body holding a country code and a language code, each filled through a write-only
 * setter.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class CountryLangRequest {
    @SerializedName("countryCode")
    private String countryCode; //国家码
    @SerializedName("langCode")
    private String langCode;//语言码

    /**
     * Unset fields stay null, which Gson by default leaves out of the JSON.
     */
    public CountryLangRequest() {

    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }
}
