/*
 * Gson request body with a single language field, written to JSON under the key emuiLang.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class EmuiLangRequest {
    @SerializedName("emuiLang")
    private String emuiLang;

    public void setEmuiLang(String emuiLang) {
        this.emuiLang = emuiLang;
    }
}
