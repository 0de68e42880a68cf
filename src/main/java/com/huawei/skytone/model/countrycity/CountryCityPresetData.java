/*
 * Root object that Gson fills from a preset country-and-city dataset: a version string plus a
 * country list and a city list. Only getters exist, and an absent key yields a null list rather
 * than an empty one.
 */
package com.huawei.skytone.model.countrycity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 城市国家列表
 */
public class CountryCityPresetData {
    /**
     * 版本号
     */
    @SerializedName("hver")
    private String hver;

    /**
     * 国家列表
     */
    @SerializedName("countryList")
    private List<Country> countryList;

    /**
     * 城市列表
     */
    @SerializedName("cityList")
    private List<City> cityList;

    public String getHver() {
        return hver;
    }

    public List<Country> getCountryList() {
        return countryList;
    }

    public List<City> getCityList() {
        return cityList;
    }
}
