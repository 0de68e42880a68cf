/*
 * Pairs a language string with an mcc string. Gson maps both from same-named JSON keys, and each
 * is null when its key is absent; @Keep protects them from shrinking.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TranslateToolLanguage {
    @SerializedName("language")
    private String language;
    @SerializedName("mcc")
    private String mcc;

    public String getLanguage() {
        return language;
    }

    public String getMcc() {
        return mcc;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }
}
