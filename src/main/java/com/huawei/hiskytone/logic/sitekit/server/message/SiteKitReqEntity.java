package com.huawei.hiskytone.logic.sitekit.server.message;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.model.sitekit.Coordinate;

/**
 * requestString
 */
public class SiteKitReqEntity {
    /**
     * The lang.
     */
    @SerializedName(value = "language")
    private String language;

    /**
     * The political view.
     */
    @SerializedName(value = "politicalView")
    private String politicalView;

    /**
     * The location.
     */
    @SerializedName(value = "location")
    private Coordinate location;

    /**
     * Whether to return the poi.
     */
    @SerializedName(value = "returnPoi")
    private boolean returnPoi;

    /**
     * setLocation
     *
     * @param location Coordinate
     * @return SiteKitReqEntity
     */
    public SiteKitReqEntity setLocation(Coordinate location) {
        // Returns this so that calls can be chained. SiteKitReq.encode rejects the request if
        // location is still null.
        this.location = location;
        return this;
    }

    /**
     * setLanguage
     *
     * @param language language
     * @return SiteKitReqEntity
     */
    public SiteKitReqEntity setLanguage(String language) {
        // SiteKitReq.encode rejects the request if the language is null or empty.
        this.language = language;
        return this;
    }

    /**
     * getLocation
     *
     * @return Coordinate
     */
    public Coordinate getLocation() {
        // Read by SiteKitReq.encode to check that a location is set before sending.
        return location;
    }

    /**
     * getLanguage
     *
     * @return language
     */
    public String getLanguage() {
        return language;
    }
}
