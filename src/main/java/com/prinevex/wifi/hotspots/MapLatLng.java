/*
 * Holds a search centre and radius as plain fields; nothing is checked or derived here.
 */
package com.prinevex.wifi.hotspots;

/**
 * A point to search around: longitude, latitude and the search radius handed to the hotspot
 * query.
 */
public class MapLatLng {
    private double lat;

    private double lng;

    /**
     * A float defaulting to 0, so an unset radius asks for a search of zero size.
     */
    private float distance;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
