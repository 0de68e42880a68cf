/*
 * Gson model for one site. It holds the site id, name, location, viewport, address, point of
 * interest, UTC offset, formatted address, distance and prediction, each mapped to the JSON key
 * named in its annotation. Each field has a plain setter and getter with no checks or conversions.
 * When a key is missing, the primitive fields utcOffset and distance stay at 0, and the object
 * fields stay null, so callers must handle null.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * Site information object
 *
 */
public class SiteInfo {
    @SerializedName("siteId")
    private String siteId;
    @SerializedName("name")
    private String name;
    @SerializedName("location")
    private LatLng location;
    @SerializedName("viewport")
    private MapBounds viewport;
    @SerializedName("address")
    private AddressInfo address;
    @SerializedName("poi")
    private PoiInfo poi;
    /**
     * Primitive int, so a missing key gives 0, which cannot be told apart from an offset that
     * really is 0.
     */
    @SerializedName("utcOffset")
    private int utcOffset;
    @SerializedName("formatAddress")
    private String formatAddress;
    /**
     * Primitive double, so it defaults to 0.0 when the JSON has no distance key.
     */
    @SerializedName("distance")
    private double distance;
    /**
     * Nested Gson object. It is null when the response has no prediction key.
     */
    @SerializedName("prediction")
    private PredictionInfo prediction;

    public void setAddress(AddressInfo address) {
        this.address = address;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoi(PoiInfo poi) {
        this.poi = poi;
    }

    public void setPrediction(PredictionInfo prediction) {
        this.prediction = prediction;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setUtcOffset(int utcOffset) {
        this.utcOffset = utcOffset;
    }

    public void setViewport(MapBounds viewport) {
        this.viewport = viewport;
    }

    /**
     * Get siteId.
     *
     * @return siteId.
     */
    public String getSiteId() {
        return siteId;
    }

    public String getName() {
        return name;
    }

    public LatLng getLocation() {
        return location;
    }

    public MapBounds getViewport() {
        return viewport;
    }

    public AddressInfo getAddress() {
        return address;
    }

    public PoiInfo getPoi() {
        return poi;
    }

    public int getUtcOffset() {
        return utcOffset;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public double getDistance() {
        return distance;
    }

    public PredictionInfo getPrediction() {
        return prediction;
    }
}
