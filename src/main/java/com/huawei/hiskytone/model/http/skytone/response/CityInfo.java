/*
 * Describes one city for Gson mapping: province and city names in two languages, a site name, a
 * pinyin name, identifiers, the country MCC, an icon URL, and two integers for hot and status.
 * Each field is bound to a fixed JSON key through SerializedName, so the Java names can change
 * without affecting parsing. Every setter returns the same instance, so calls can be chained.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import com.google.gson.annotations.SerializedName;

/**
 * 城市信息
 *
 */
public class CityInfo {
    @SerializedName("zhProvinceName")
    private String zhProvinceName;

    @SerializedName("enProvinceName")
    private String enProvinceName;

    @SerializedName("siteCityName")
    private String siteCityName;

    @SerializedName("zhCityName")
    private String zhCityName;

    @SerializedName("enCityName")
    private String enCityName;

    /**
     * Bound to the key "cityID" with upper-case ID. Changing the annotation, not the field name,
     * is what would stop existing responses from filling this field.
     */
    @SerializedName("cityID")
    private String cityId;

    /**
     * The only non-private field, so code in the same package can read or write it directly and
     * bypass the setter.
     */
    @SerializedName("cityNamePy")
    String cityNamePy;

    /**
     * Bound to "countryMCC"; the Java name differs only in case.
     */
    @SerializedName("countryMCC")
    private String countryMcc;

    /**
     * Bound to "provinceID" with upper-case ID.
     */
    @SerializedName("provinceID")
    private String provinceId;

    @SerializedName("iconUrl")
    private String iconUrl;

    /**
     * When the response has no "hot" or "status" key, these stay at 0.
     */
    @SerializedName("hot")
    private int hot;

    @SerializedName("status")
    private int status;

    /**
     * 获取信息中的城市ID
     *
     * @return 城市ID
     */
    public String getCityId() {
        return cityId;
    }

    /**
     * 获取信息中的城市名称拼音
     *
     * @return 城市名称拼音
     */
    public String getCityNamePy() {
        return cityNamePy;
    }

    /**
     * 获取信息中的国家MCC
     *
     * @return MCC
     */
    public String getCountryMcc() {
        return countryMcc;
    }

    /**
     * 获取信息中的英文城市名
     *
     * @return 城市的英文名称
     */
    public String getEnCityName() {
        return enCityName;
    }

    /**
     * 获取信息中的英文省份名
     *
     * @return 省份英文名称
     */
    public String getEnProvinceName() {
        return enProvinceName;
    }

    /**
     * 获取信息中的热度表达值
     *
     * @return hot值
     */
    public int getHot() {
        return hot;
    }

    /**
     * 获取信息中的icon
     *
     * @return iconUrl
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * 获取信息中的省份ID
     *
     * @return 表示省份的ID
     */
    public String getProvinceId() {
        return provinceId;
    }

    /**
     * 获取信息中的站点城市名称
     *
     * @return siteCityName
     */
    public String getSiteCityName() {
        return siteCityName;
    }

    /**
     * 获取城市信息中的状态
     *
     * @return 显示状态
     */
    public int getStatus() {
        return status;
    }

    /**
     * 获取信息中的中文城市名称
     *
     * @return zhCityName
     */
    public String getZhCityName() {
        return zhCityName;
    }

    /**
     * 获取信息中的中文省份名称
     *
     * @return zhProvinceName
     */
    public String getZhProvinceName() {
        return zhProvinceName;
    }

    /**
     * 设置城市ID
     *
     * @param cityId 城市ID
     * @return 城市信息
     */
    public CityInfo setCityId(String cityId) {
        // Returns this so several fields can be set in one chained expression, e.g. new
        // CityInfo().setCityId(id).setHot(1).
        this.cityId = cityId;
        return this;
    }

    /**
     * 设置城市名称拼音
     *
     * @param cityNamePy 城市名称拼音
     * @return 城市信息
     */
    public CityInfo setCityNamePy(String cityNamePy) {
        this.cityNamePy = cityNamePy;
        return this;
    }

    /**
     * 设置国家MCC
     *
     * @param countryMcc MCC
     * @return 城市信息
     */
    public CityInfo setCountryMcc(String countryMcc) {
        this.countryMcc = countryMcc;
        return this;
    }

    /**
     * 设置英文名称
     *
     * @param enCityName 城市的英文名称
     * @return 城市信息
     */
    public CityInfo setEnCityName(String enCityName) {
        this.enCityName = enCityName;
        return this;
    }

    /**
     * 设置英文省份名称
     *
     * @param enProvinceName 省份英文名称
     * @return 城市信息
     */
    public CityInfo setEnProvinceName(String enProvinceName) {
        this.enProvinceName = enProvinceName;
        return this;
    }

    /**
     * 设置热度值
     *
     * @param hot hot值
     * @return 城市信息
     */
    public CityInfo setHot(int hot) {
        this.hot = hot;
        return this;
    }

    /**
     * 设置iconUrl
     *
     * @param iconUrl iconUrl
     * @return 城市信息
     */
    public CityInfo setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    /**
     * 设置省份ID
     *
     * @param provinceId provinceId
     * @return 城市信息
     */
    public CityInfo setProvinceId(String provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    /**
     * 设置站点城市名称
     *
     * @param siteCityName 站点城市名称
     * @return 城市信息
     */
    public CityInfo setSiteCityName(String siteCityName) {
        this.siteCityName = siteCityName;
        return this;
    }

    /**
     * 设置显示状态
     *
     * @param status 显示状态
     * @return 城市信息
     */
    public CityInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * 设置中文城市名称
     *
     * @param zhShardName 中文城市名称
     * @return 城市信息
     */
    public CityInfo setZhCityName(String zhShardName) {
        // The value passed as zhShardName is stored as zhCityName.
        this.zhCityName = zhShardName;
        return this;
    }

    /**
     * 设置城市的中文省份
     *
     * @param zhProvinceName 中文省份名称
     * @return 城市信息
     */
    public CityInfo setZhProvinceName(String zhProvinceName) {
        this.zhProvinceName = zhProvinceName;
        return this;
    }
}
