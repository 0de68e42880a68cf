/*
 * Room row for the search_country table. Each row holds one country or region name for one
 * language, with its pinyin, pinyin initials, English name and main mcc, plus updateTime and
 * version stored as longs. Plain getters and setters let Room read and write the private fields.
 */
package com.huawei.hiskytone.repositories.room.skytone.po;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * SearchCountry实体类
 */
@Entity(tableName = "search_country")
public class SearchCountryEntity {
    /**
     * These are the values intended for the lang column; nothing in this class checks that lang
     * holds one of them.
     */
    public static final String LANG_ZH_CN = "zh_CN";
    public static final String LANG_EN_US = "en_US";

    /**
     * 记录的自增key
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    /**
     * 语言 zh_CN/en_US
     */
    @ColumnInfo(name = "lang")
    private String lang;

    /**
     * 国家/地区 名称
     */
    @ColumnInfo(name = "city")
    private String city;

    /**
     * 国家/地区 拼音
     */
    @ColumnInfo(name = "cityPinyin")
    private String cityPinyin;

    /**
     * 国家/地区 拼音首字母
     */
    @ColumnInfo(name = "cityFirstLetter")
    private String cityFirstLetter;

    /**
     * 国家/地区 英文名
     */
    @ColumnInfo(name = "enname")
    private String enName;

    /**
     * 国家/地区 主mcc
     */
    @ColumnInfo(name = "mcc")
    private String mcc;

    /**
     * updateTime and version are plain stored longs; nothing in this class sets, compares or
     * derives them.
     */
    @ColumnInfo(name = "updateTime")
    private long updateTime;

    @ColumnInfo(name = "version")
    private long version;

    public String getCity() {
        return city;
    }

    public String getCityFirstLetter() {
        return cityFirstLetter;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public String getEnName() {
        return enName;
    }

    public int getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getMcc() {
        return mcc;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getVersion() {
        return version;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityFirstLetter(String cityFirstLetter) {
        this.cityFirstLetter = cityFirstLetter;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    /**
     * A new row left with id 0 gets its key from Room on insert, so setId is meant for rows that
     * were read back.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
