/*
 * An immutable pair of a city id and name. LocatedCityManager builds a new one for each lookup,
 * and either field may be null.
 */
package com.huawei.feedskit.data.city.model;

/**
 * The city a local channel was located in.
 */
public class LocatedCity {
    private final String cityId;

    private final String name;

    public LocatedCity(String cityId, String name) {
        this.cityId = cityId;
        this.name = name;
    }

    public String getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }
}
