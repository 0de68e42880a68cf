/*
 * Holds the three region columns, zhRegionName, enRegionName and regionCode, as a plain non-entity
 * class mapped by @ColumnInfo names, with setters and getters that store and return values
 * unchanged.
 */
package com.huawei.hiskytone.logic.countrycity.database.model;

import androidx.room.ColumnInfo;

/**
 * 包含国家区域信息的实体类
 */
public class CountryRegionEntity {

    @ColumnInfo(name = "zhRegionName")
    private String zhRegionName;

    @ColumnInfo(name = "enRegionName")
    private String enRegionName;

    @ColumnInfo(name = "regionCode")
    private String regionCode;

    public void setZhRegionName(String zhRegionName) {
        this.zhRegionName = zhRegionName;
    }

    public void setEnRegionName(String enRegionName) {
        this.enRegionName = enRegionName;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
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
}
