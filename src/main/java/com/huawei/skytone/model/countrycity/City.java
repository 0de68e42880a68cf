/*
 * Models one city for Gson. Each field is bound by @SerializedName to a fixed JSON key, so the
 * Java names can differ from the wire names, as with zhCityName and cityNameZh. Setters return
 * this, so a City can be built in one chained expression. Getters return each field unchanged. A
 * key absent from the JSON leaves its field at the Java default: null for strings, 0 for hot.
 */
package com.huawei.skytone.model.countrycity;

import com.google.gson.annotations.SerializedName;

/**
 * Only the implicit no-argument constructor exists. Gson therefore starts from default field
 * values, and JSON keys overwrite only the fields they name.
 */
public class City {
    /**
     * 城市中文名称
     */
    @SerializedName("zhCityName")
    private String cityNameZh;

    /**
     * 城市英文名称
     */
    @SerializedName("enCityName")
    private String cityNameEn;

    /**
     * 跳转搜索页面的简体拼音
     */
    @SerializedName("cityNamePy")
    String cityNamePy;

    /**
     * 站点城市名称
     */
    @SerializedName("siteCityName")
    private String siteCityName;

    /**
     * 国家码(MCC)
     */
    @SerializedName("countryMCC")
    private String countryMcc;

    /**
     * MCC下的城市编码
     */
    @SerializedName("cityID")
    private String cityId;

    /**
     * 单个州省标识
     */
    @SerializedName("provinceID")
    private String provinceId;

    /**
     * 单个州省的中文省份名称
     */
    @SerializedName("zhProvinceName")
    private String provinceNameZh;

    /**
     * 单个州省的英文省份名称
     */
    @SerializedName("enProvinceName")
    private String provinceNameEn;

    /**
     * 热点城市标识
     */
    @SerializedName("hot")
    private int hot;

    /**
     * 图标地址
     */
    @SerializedName("iconUrl")
    private String iconUrl;

    /**
     * Fluent setters: each assigns one field and returns the same instance. Calls can be chained
     * in any order, and a later call to the same setter overwrites the earlier value.
     */
    public City setProvinceId(String provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    public City setProvinceNameEn(String provinceNameEn) {
        this.provinceNameEn = provinceNameEn;
        return this;
    }

    public City setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    /**
     * hot is stored as an int flag, not a boolean. A city whose JSON has no hot key reads 0.
     */
    public City setHot(int hot) {
        this.hot = hot;
        return this;
    }

    public City setCityNameEn(String cityNameEn) {
        this.cityNameEn = cityNameEn;
        return this;
    }

    public City setCityNamePy(String cityNamePy) {
        this.cityNamePy = cityNamePy;
        return this;
    }

    public City setSiteCityName(String siteCityName) {
        this.siteCityName = siteCityName;
        return this;
    }

    public City setCountryMcc(String countryMcc) {
        this.countryMcc = countryMcc;
        return this;
    }

    public City setCityNameZh(String cityNameZh) {
        this.cityNameZh = cityNameZh;
        return this;
    }

    public City setProvinceNameZh(String provinceNameZh) {
        this.provinceNameZh = provinceNameZh;
        return this;
    }

    /**
     * Per the field's comment, cityId is scoped to its countryMcc. Pair the two values when
     * telling cities apart.
     */
    public City setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    public String getCityNameZh() {
        return cityNameZh;
    }

    public String getCityNameEn() {
        return cityNameEn;
    }

    public String getCityNamePy() {
        return cityNamePy;
    }

    public String getSiteCityName() {
        return siteCityName;
    }

    /**
     * Returns null when the JSON omitted countryMCC, because no default is assigned in this class.
     */
    public String getCountryMcc() {
        return countryMcc;
    }

    public String getCityId() {
        return cityId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceNameZh() {
        return provinceNameZh;
    }

    public String getProvinceNameEn() {
        return provinceNameEn;
    }

    /**
     * Returns 0 both when hot was absent from the JSON and when it was explicitly 0. The two cases
     * cannot be told apart here.
     */
    public int getHot() {
        return hot;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
