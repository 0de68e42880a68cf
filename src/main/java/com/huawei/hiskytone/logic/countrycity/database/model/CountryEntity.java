/*
 * Maps one row of the `country` table, keyed by countryCode. The class does not extend
 * CityCountryEntity or CountryRegionEntity. It declares its own region fields, under the same
 * column names those classes use, next to country names, MCC data, an icon and two int columns.
 * Setters store values unchanged, except setCountryCode, which refuses null to keep the key
 * non-null.
 */
package com.huawei.hiskytone.logic.countrycity.database.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 国家实体
 */
@Entity(tableName = "country")
public class CountryEntity {
    @ColumnInfo(name = "zhCountryName")
    private String zhCountryName;

    @ColumnInfo(name = "enCountryName")
    private String enCountryName;

    @ColumnInfo(name = "countryNamePy")
    private String countryNamePy;

    /**
     * The MCC list is kept as one String column; any split into separate values happens outside
     * this class.
     */
    @ColumnInfo(name = "mccList")
    private String mccList;

    /**
     * The key starts as "" so a fresh instance is never null, and setCountryCode keeps that rule.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "countryCode")
    private String countryCode = "";

    @ColumnInfo(name = "zhRegionName")
    private String zhRegionName;

    @ColumnInfo(name = "enRegionName")
    private String enRegionName;

    @ColumnInfo(name = "regionCode")
    private String regionCode;

    /**
     * hot and onlyOneCity are plain int columns that read 0 until a setter runs.
     */
    @ColumnInfo(name = "hot")
    private int hot;

    @ColumnInfo(name = "iconUrl")
    private String iconUrl;

    @ColumnInfo(name = "homeMcc")
    private String homeMcc;

    @ColumnInfo(name = "onlyOneCity")
    private int onlyOneCity;

    public void setZhRegionName(String zhRegionName) {
        this.zhRegionName = zhRegionName;
    }

    public void setHomeMcc(String homeMcc) {
        this.homeMcc = homeMcc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setZhCountryName(String zhCountryName) {
        this.zhCountryName = zhCountryName;
    }

    public void setOnlyOneCity(int onlyOneCity) {
        this.onlyOneCity = onlyOneCity;
    }

    public void setCountryCode(@NonNull String countryCode) {
        // Throwing here leaves the old countryCode unchanged; any other string, including an empty
        // one, is accepted.
        if (countryCode == null) {
            throw new NullPointerException("countrycode is marked @NonNull but is null");
        }
        this.countryCode = countryCode;
    }

    public void setCountryNamePy(String countryNamePy)  {
        this.countryNamePy = countryNamePy;
    }

    public void setMccList(String mccList) {
        this.mccList = mccList;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setEnCountryName(String enCountryName) {
        this.enCountryName = enCountryName;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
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

    public String getMccList() {
        return mccList;
    }

    @NonNull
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
}
