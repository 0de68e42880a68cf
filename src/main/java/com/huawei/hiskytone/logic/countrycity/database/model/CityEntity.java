/*
 * Maps one row of the `city` table, keyed by cityID. Together with the country and region columns
 * inherited from CityCountryEntity, it adds city, province, MCC, icon and ranking fields. Each
 * field maps to a column through @ColumnInfo, so queries must use the column names, such as cityID
 * and provinceID.
 */
package com.huawei.hiskytone.logic.countrycity.database.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 城市实体
 */
@Entity(tableName = "city")
public class CityEntity extends CityCountryEntity {
    @ColumnInfo(name = "zhCityName")
    private String zhCityName;

    @ColumnInfo(name = "enCityName")
    private String enCityName;

    @ColumnInfo(name = "cityNamePy")
    private String cityNamePy;

    @ColumnInfo(name = "siteCityName")
    private String siteCityName;

    @ColumnInfo(name = "countryMcc")
    private String countryMcc;

    /**
     * The primary key starts as "" so a new instance never holds null; setCityId keeps that rule
     * by throwing on null.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "cityID")
    private String cityId = "";

    /**
     * The field is provinceId but the column is provinceID; SQL against this table uses the column
     * name.
     */
    @ColumnInfo(name = "provinceID")
    private String provinceId;

    @ColumnInfo(name = "zhProvinceName")
    private String zhProvinceName;

    @ColumnInfo(name = "enProvinceName")
    private String enProvinceName;

    /**
     * An int column, 0 until set; the shown code gives it no range.
     */
    @ColumnInfo(name = "hot")
    private int hot;

    @ColumnInfo(name = "iconUrl")
    private String iconUrl;

    public void setEnCityName(String enCityName) {
        this.enCityName = enCityName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setZhCityName(String zhCityName) {
        this.zhCityName = zhCityName;
    }

    public void setCountryMcc(String countryMcc) {
        this.countryMcc = countryMcc;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityNamePy(String cityNamePy) {
        this.cityNamePy = cityNamePy;
    }

    public void setCityId(@NonNull String cityId) {
        // A null argument throws before the field is touched, so the previous cityId stays in
        // place.
        if (cityId == null) {
            throw new NullPointerException("cityID is marked @NonNull but is null");
        }
        this.cityId = cityId;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setSiteCityName(String siteCityName) {
        this.siteCityName = siteCityName;
    }

    public void setZhProvinceName(String zhProvinceName) {
        this.zhProvinceName = zhProvinceName;
    }

    public void setEnProvinceName(String enProvinceName) {
        this.enProvinceName = enProvinceName;
    }

    public String getZhCityName() {
        return zhCityName;
    }

    public String getEnCityName() {
        return enCityName;
    }

    public String getCityNamePy() {
        return cityNamePy;
    }

    public String getSiteCityName() {
        return siteCityName;
    }

    public String getCountryMcc() {
        return countryMcc;
    }

    @NonNull
    public String getCityId() {
        return cityId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getZhProvinceName() {
        return zhProvinceName;
    }

    public String getEnProvinceName() {
        return enProvinceName;
    }

    public int getHot() {
        return hot;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
