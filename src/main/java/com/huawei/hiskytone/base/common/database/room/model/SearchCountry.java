/*
 * Room entity for the "search_country" table, where each row holds one city entry: its mcc, local
 * name, pinyin, first letter and English name, the language of the entry, a version number and an
 * update time. The class has only plain getters and setters, and Room assigns the row id.
 */
package com.huawei.hiskytone.base.common.database.room.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 搜索国家实体
 *
 */
@Entity(tableName = "search_country")
public class SearchCountry {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int rowId;
    /**
     * version and updateTime are plain longs, and nothing here compares them or checks which of
     * two rows is newer.
     */
    @ColumnInfo(name = "version")
    private long version;
    /**
     * Kept as text, so a value with leading zeros such as "001" is stored unchanged.
     */
    @ColumnInfo(name = "mcc")
    private String mcc;
    @ColumnInfo(name = "city")
    private String city;
    @ColumnInfo(name = "cityPinyin")
    private String cityPinyin;
    /**
     * Stored as its own column; this class does not derive it from cityPinyin or city, so the
     * setters can leave the three out of step.
     */
    @ColumnInfo(name = "cityFirstLetter")
    private String cityFirstLetter;
    @ColumnInfo(name = "updateTime")
    private long updateTime;
    @ColumnInfo(name = "lang")
    private String lang;
    @ColumnInfo(name = "enname")
    private String enname;

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityFirstLetter(String cityFirstLetter) {
        this.cityFirstLetter = cityFirstLetter;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public int getRowId() {
        return rowId;
    }

    public long getVersion() {
        return version;
    }

    public String getMcc() {
        return mcc;
    }

    public String getCity() {
        return city;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public String getCityFirstLetter() {
        return cityFirstLetter;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getLang() {
        return lang;
    }

    public String getEnname() {
        return enname;
    }
}
