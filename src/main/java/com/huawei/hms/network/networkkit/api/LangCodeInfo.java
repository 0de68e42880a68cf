/*
 * Gson-mapped object carrying one language code from the JSON key langCode, exposed read-only.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class LangCodeInfo {
    @SerializedName(value = "langCode") private String langCode;

    public LangCodeInfo() {
        super();
    }

    public String getLangCode() {
        return this.langCode;
    }
}
