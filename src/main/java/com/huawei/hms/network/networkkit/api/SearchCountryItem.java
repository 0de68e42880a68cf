/*
 * Serializable country entry for search results. It holds a display name, mcc, city name and
 * English name mapped from JSON, plus a list of hot label items set separately. hasCityName tells
 * whether a city name is present.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 国家item
 */
public class SearchCountryItem implements Serializable {
    private static final String TAG = "SearchCountryItem";

    private static final long serialVersionUID = 8286099757913001215L;

    @SerializedName("name")
    private String countryName;
    @SerializedName("mcc")
    private String mcc;
    @SerializedName("cityName")
    private String cityName;
    /**
     * The JSON key enname fills englishName.
     */
    @SerializedName("enname")
    private String englishName;
    /**
     * Without SerializedName, Gson maps this by its field name, cityList. Java serialization also
     * needs each HotLabelItem element to be Serializable.
     */
    private List<PopularLabelCache.HotLabelItem> cityList;

    /**
     * The city argument fills cityName, and cityList stays null until setCityList is called.
     */
    public SearchCountryItem(String countryName, String mcc, String city, String englishName) {
        super();
        this.countryName = countryName;
        this.mcc = mcc;
        this.cityName = city;
        this.englishName = englishName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getMcc() {
        return mcc;
    }

    public String getEnglishName() {
        return englishName;
    }

    public List<PopularLabelCache.HotLabelItem> getCityList() {
        return cityList;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * Negates StringUtils3.isEmpty on cityName, so only a name that helper treats as non-empty
     * counts.
     */
    public boolean hasCityName() {
        return !StringUtils3.isEmpty(cityName);
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setCityList(List<PopularLabelCache.HotLabelItem> cityList) {
        this.cityList = cityList;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }


}
