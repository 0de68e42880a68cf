/*
 * Holds one city entry of a destination-selection list, adding short name, province, country code,
 * city ID, city name, level, position and a divider flag to the name, tag and city code it
 * inherits. Equality and hashing are inherited, so two city items with the same name, tag and city
 * code are equal even when their city IDs or other fields differ.
 */
package com.huawei.skytone.ui.destselect;

/**
 * Setters here return this class, but the inherited setName, setTag and setCityCode return the
 * base type, so in a chain call the city setters first.
 */
public class DestSelectContentCityItem extends DestSelectContentItem {

    private String shortName;

    private String provinceName;

    private int minWidth;

    /**
     * Stays off unless setShowDivider(true) is called.
     */
    private boolean showDivider = false;

    private String mcc;

    private String cityId;

    private String cityName;

    private int level;

    private int position;

    public DestSelectContentCityItem setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return this;
    }


    public DestSelectContentCityItem setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        return this;
    }

    public DestSelectContentCityItem setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    public DestSelectContentCityItem setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public DestSelectContentCityItem setPosition(int position) {
        this.position = position;
        return this;
    }

    public DestSelectContentCityItem setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    public DestSelectContentCityItem setLevel(int level) {
        this.level = level;
        return this;
    }

    public DestSelectContentCityItem setShortName(String shortName) {
        this.shortName = shortName;
        return this;
    }

    public String getShortName() {
        return shortName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getMcc() {
        return mcc;
    }

    public String getCityId() {
        return cityId;
    }

    public int getLevel() {
        return level;
    }

    public String getCityName() {
        return cityName;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public int getPosition() {
        return position;
    }

    public interface DestType {
    }
}
