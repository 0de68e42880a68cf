/*
 * Identifies a destination by MCC plus province and city IDs. It uses the same JSON keys,
 * provinceID and cityID, as City, so the two serialize these IDs under identical names. The
 * setters chain by returning this.
 */
package com.huawei.skytone.model.destination;

import com.google.gson.annotations.SerializedName;

public class DestInfo {
    /**
     * 移动国家码
     */
    @SerializedName("mcc")
    private String mcc;

    /**
     * 单个州省标识
     */
    @SerializedName("provinceID")
    private String provinceId;

    /**
     * 城市编码
     */
    @SerializedName("cityID")
    private String cityId;

    /**
     * Fluent setter. An absent or unset value stays null, so callers must check getProvinceId and
     * getCityId before use.
     */
    public DestInfo setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    public DestInfo setProvinceId(String provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    public DestInfo setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    public String getMcc() {
        return mcc;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }
}
