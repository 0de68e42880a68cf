/*
 * Holds one banner's city id, city name and list position, all fixed at creation, plus a showing
 * flag that callers switch on and off.
 */
package com.huawei.feedskit.feedlist.banner;

/**
 * The banner a city channel's list shows to offer the located city: which city, at which list
 * position, and whether it is showing.
 */
public class CityBannerData {
    private final String cityId;
    private final String cityName;
    private final int position;
    /**
     * Volatile so a change made on one thread is seen by readers on another.
     */
    private volatile boolean showing;

    public CityBannerData(String cityId, String cityName, int position) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.position = position;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getPosition() {
        return position;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
