/*
 * Models one country or region for Gson. It holds names in Chinese, English and pinyin, country
 * and region codes, MCC data, hot and single-city flags, an icon address and a display status.
 * Each field is bound to a fixed JSON key. Setters chain by returning this. Absent keys leave null
 * or 0.
 */
package com.huawei.skytone.model.countrycity;

import com.google.gson.annotations.SerializedName;

public class Country {
    /**
     * 中文国家名称
     */
    @SerializedName("zhCountryName")
    private String countryNameZh;


    /**
     * 英文国家名称
     */
    @SerializedName("enCountryName")
    private String countryNameEn;

    /**
     * 简体汉字对应国家名称的拼音
     */
    @SerializedName("countryNamePy")
    private String countryNamePy;

    /**
     * 国家码
     */
    @SerializedName("countryCode")
    private String countryCode;

    /**
     * 中文地区名称
     */
    @SerializedName("zhRegionName")
    private String regionNameZh;

    /**
     * 英文地区名称
     */
    @SerializedName("enRegionName")
    private String regionNameEn;

    /**
     * 地区码
     */
    @SerializedName("regionCode")
    private String regionCode;

    /**
     * homeMcc is one code and is kept apart from mccList. Per its comment, mccList lists the
     * country's MCCs, packed into a single String.
     */
    @SerializedName("homeMcc")
    private String homeMcc;

    /**
     * 国家MCC列表
     */
    @SerializedName("mccList")
    private String mccList;

    /**
     * 热点标识
     */
    @SerializedName("hot")
    private int hot;

    /**
     * 图标地址
     */
    @SerializedName("iconUrl")
    private String iconUrl;

    /**
     * 是否只有一个城市
     */
    @SerializedName("onlyOneCity")
    private int onlyOneCity;

    /**
     * 显示状态，2表示已删除
     */
    @SerializedName("status")
    private int status;

    /**
     * Fluent setters: each assigns one field and returns this, so they chain in any order.
     */
    public Country setRegionNameZh(String regionNameZh) {
        this.regionNameZh = regionNameZh;
        return this;
    }

    public Country setRegionCode(String regionCode) {
        this.regionCode = regionCode;
        return this;
    }

    public Country setRegionNameEn(String regionNameEn) {
        this.regionNameEn = regionNameEn;
        return this;
    }

    /**
     * onlyOneCity is an int flag. An absent key reads 0.
     */
    public Country setOnlyOneCity(int onlyOneCity) {
        this.onlyOneCity = onlyOneCity;
        return this;
    }

    public Country setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public Country setCountryNameZh(String countryNameZh) {
        this.countryNameZh = countryNameZh;
        return this;
    }

    public Country setCountryNamePy(String countryNamePy) {
        this.countryNamePy = countryNamePy;
        return this;
    }

    public Country setCountryNameEn(String countryNameEn) {
        this.countryNameEn = countryNameEn;
        return this;
    }

    public Country setHot(int hot) {
        this.hot = hot;
        return this;
    }

    /**
     * mccList is stored as one String, and no splitting happens in this class. Any separator
     * parsing is left to the code that reads it.
     */
    public Country setMccList(String mccList) {
        this.mccList = mccList;
        return this;
    }

    public Country setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public Country setHomeMcc(String homeMcc) {
        this.homeMcc = homeMcc;
        return this;
    }

    public String getCountryNameEn() {
        return countryNameEn;
    }

    public String getCountryNameZh() {
        return countryNameZh;
    }

    public String getCountryNamePy() {
        return countryNamePy;
    }

    public String getMccList() {
        return mccList;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getRegionNameZh() {
        return regionNameZh;
    }

    public String getRegionNameEn() {
        return regionNameEn;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public int getHot() {
        return hot;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getHomeMcc() {
        return homeMcc;
    }

    public int getOnlyOneCity() {
        return onlyOneCity;
    }

    /**
     * status has no setter, so its value comes only from deserialization and is 0 otherwise. The
     * field comment says 2 marks a deleted entry.
     */
    public int getStatus() {
        return status;
    }
}
