/*
 * Holds a place's address parts, from country down to street number and postal code, filled by
 * Gson from the JSON keys named in each SerializedName annotation. Only the sub-administrative
 * area has a getter; the other parts can be set only through deserialization.
 */
package com.huawei.skytone.model.sitekit;

import com.google.gson.annotations.SerializedName;

/**
 * 地址详细信息
 */
public class AddressDetail {
    /**
    * 国家
    */
    @SerializedName(value = "country")
    private String country;
    /**
    * 国家码
    */
    @SerializedName(value = "countryCode")
    private String countryCode;

    /**
    * 行政区
    */
    @SerializedName(value = "adminArea")
    private String adminArea;
    /**
    * 子行政区
    */
    @SerializedName(value = "subAdminArea")
    private String subAdminArea;
    /**
    * 城市
    */
    @SerializedName(value = "locality")
    private String locality;
    /**
    * 子城市
    */
    @SerializedName(value = "subLocality")
    private String subLocality;
    /**
    * 街道
    */
    @SerializedName(value = "thoroughfare")
    private String thoroughfare;
    /**
    * 门牌号
    */
    @SerializedName(value = "streetNumber")
    private String streetNumber;
    /**
    * 邮编
    */
    @SerializedName(value = "postalCode")
    private String postalCode;

    /**
     * Returns the deserialized value as is, which stays null when the JSON has no subAdminArea
     * key.
     */
    public String getSubAdminArea() {
        return subAdminArea;
    }
}
