/*
 * Holds one city row as plain getters and setters over six fields; no value is checked or derived
 * here.
 */
package com.prinevex.wifi.hotspots;

/**
 * One row of the major-city table: id, country, city name, centre coordinates and the city's
 * pinyin.
 */
public class MajorCity {
    private int id;

    private String country;

    private String cityName;

    /**
     * The centre coordinates are primitives and default to 0.0 when the row does not set them.
     */
    private double longitude;

    private double latitude;

    /**
     * The pinyin is kept apart from the display name.
     */
    private String cityPinyin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }
}
