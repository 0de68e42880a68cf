package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * 机场基本信息
 * Gson model. The serialized key "siteCode" must stay as it is for the wire format.
 */
public class SiteCodeHolder {
    @SerializedName("siteCode")
    private String siteCode;

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String code) {
        siteCode = code;
    }
}
