/*
 * Holds one hotspot row read from the database. The search fills every field through the setters;
 * nothing here computes or checks a value.
 */
package com.prinevex.wifi.hotspots;

/**
 * One Wi-Fi hotspot row of the offline hotspot database, with its distance (metres) from the
 * searched point.
 */
public class Hotspot {
    private int id;
    private String ssid;
    private String name;
    /**
     * Longitude and latitude are primitives, so a row that never sets them reads as 0.0, which is
     * a real coordinate and not "missing".
     */
    private double lng;
    private double lat;
    private String carrier;
    private String city;
    private String address;
    /**
     * Distance is boxed, so it stays null until a search sets it, and a caller that unboxes it
     * before then gets a NullPointerException.
     */
    private Double distance;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }
}
