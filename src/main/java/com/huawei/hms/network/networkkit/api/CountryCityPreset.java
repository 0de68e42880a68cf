/*
 * Gson target for the bundled country and city preset. Gson fills the fields by reflection from
 * the JSON keys hver, countryList and cityList, so no setters are needed, and a key absent from
 * the JSON leaves its list or version null.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiskytone.model.http.skytone.response.CityInfo;
import com.huawei.skytone.model.countrycity.Country;

import java.util.List;

/**
 * 预置的国家城市列表（raw/country_city_info_preset），城市按服务端返回的 CityInfo 解析
 */
public class CountryCityPreset {
    /**
     * 版本号
     */
    @SerializedName("hver")
    private String hver;

    /**
     * 国家列表
     */
    @SerializedName("countryList")
    private List<Country> countries;

    /**
     * 城市列表
     */
    @SerializedName("cityList")
    private List<CityInfo> cities;

    public String getHver() {
        return hver;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public List<CityInfo> getCities() {
        return cities;
    }
}
