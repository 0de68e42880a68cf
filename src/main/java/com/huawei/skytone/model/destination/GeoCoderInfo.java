/*
 * Holds a country name, a city name and a resolved flag. Each is set through setters that return
 * this for chaining.
 */
package com.huawei.skytone.model.destination;

public class GeoCoderInfo {
    String countryName;
    String cityName;
    /**
     * resolved defaults to false, so a new instance reads as unresolved until setResolved(true) is
     * called. The names stay null until set.
     */
    boolean resolved;

    public GeoCoderInfo setCountryName(String countryName) {
        this.countryName = countryName;
        return this;
    }

    public GeoCoderInfo setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public GeoCoderInfo setResolved(boolean resolved) {
        this.resolved = resolved;
        return this;
    }

    public boolean isResolved() {
        return resolved;
    }


    public String getCountryName() {
        return countryName;
    }

    public String getCityName() {
        return cityName;
    }
}
