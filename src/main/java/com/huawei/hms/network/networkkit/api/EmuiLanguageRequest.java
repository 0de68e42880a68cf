/*
 * Request body carrying one language value, which Gson writes under the JSON name "emuiLang" per
 * the SerializedName annotation.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * 携带emui语言的请求参数
 */
public class EmuiLanguageRequest {
    @SerializedName("emuiLang")
    private String emuiLang;

    /**
     * 构造方法
     *
     * @param lang emui语言
     */
    public EmuiLanguageRequest(String lang) {
        this.emuiLang = lang;
    }
}
