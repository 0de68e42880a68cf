package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * 机场基本信息
 */
public class SiteInfo {
    /**
     * Gson model holding only siteCode.
     */
    @SerializedName("siteCode")
    private String siteCode;

    public String getSiteCode() {
        return siteCode;
    }
}
