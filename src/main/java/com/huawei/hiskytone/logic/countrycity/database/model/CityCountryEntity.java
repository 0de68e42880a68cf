/*
 * Holds country and region columns, with their Chinese, English and pinyin names, as plain fields
 * mapped to column names through @ColumnInfo. The class is not an @Entity itself. CityEntity
 * extends it, so these columns also become part of the `city` table.
 */
package com.huawei.hiskytone.logic.countrycity.database.model;

import androidx.room.ColumnInfo;

/**
 * 包含城市、国家信息的实体类
 */
public class CityCountryEntity {

    @ColumnInfo(name = "zhRegionName")
    private String zhRegionName;

    @ColumnInfo(name = "enRegionName")
    private String enRegionName;

    @ColumnInfo(name = "regionCode")
    private String regionCode;

    @ColumnInfo(name = "homeMcc")
    private String homeMcc;

    @ColumnInfo(name = "zhCountryName")
    private String zhCountryName;

    @ColumnInfo(name = "countryNamePy")
    private String countryNamePy;

    /**
     * Unlike the other String fields, which start as null, this one starts as an empty string;
     * callers can still set it to null.
     */
    @ColumnInfo(name = "countryCode")
    private String countryCode = "";

    /**
     * Stored as an int with default 0; the shown code gives no range for it.
     */
    @ColumnInfo(name = "onlyOneCity")
    private int onlyOneCity;

    @ColumnInfo(name = "enCountryName")
    private String enCountryName;

    /**
     * Each setter stores its argument unchanged with no checks, and each getter returns the stored
     * value.
     */
    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setZhCountryName(String zhCountryName) {
        this.zhCountryName = zhCountryName;
    }

    public void setOnlyOneCity(int onlyOneCity) {
        this.onlyOneCity = onlyOneCity;
    }

    public void setZhRegionName(String zhRegionName) {
        this.zhRegionName = zhRegionName;
    }

    public void setEnCountryName(String enCountryName) {
        this.enCountryName = enCountryName;
    }

    public void setCountryNamePy(String countryNamePy) {
        this.countryNamePy = countryNamePy;
    }

    public void setHomeMcc(String homeMcc) {
        this.homeMcc = homeMcc;
    }

    public void setEnRegionName(String enRegionName) {
        this.enRegionName = enRegionName;
    }

    public String getEnCountryName() {
        return enCountryName;
    }

    public String getZhCountryName() {
        return zhCountryName;
    }

    public String getCountryNamePy() {
        return countryNamePy;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getZhRegionName() {
        return zhRegionName;
    }

    public String getEnRegionName() {
        return enRegionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getHomeMcc() {
        return homeMcc;
    }

    public int getOnlyOneCity() {
        return onlyOneCity;
    }
}
