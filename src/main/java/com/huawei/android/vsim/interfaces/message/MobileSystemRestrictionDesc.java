/*
 * Plain data holder for a restriction description in Chinese and English plus a details URL; @Keep
 * keeps it through code shrinking, and the SerializedName keys equal the field names so Gson maps
 * keys of the same names onto these fields.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 移动系统限制说明
 */
@Keep
public class MobileSystemRestrictionDesc {
    /**
     * 限制说明描述 CN
     */
    @SerializedName("cnDesc")
    private String cnDesc;
    /**
     * 限制说明描述 EN
     */
    @SerializedName("enDesc")
    private String enDesc;
    /**
     * 详情页URL
     */
    @SerializedName("url")
    private String url;

    public void setCnDesc(String cnDesc) {
        this.cnDesc = cnDesc;
    }

    public void setEnDesc(String enDesc) {
        this.enDesc = enDesc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCnDesc() {
        return cnDesc;
    }

    public String getEnDesc() {
        return enDesc;
    }

    public String getUrl() {
        return url;
    }
}
