/*
 * Request object for a geographic search, serialized by Gson under the given field names. Setters
 * return this, so a request can be built in one chained expression.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class GeoSearchRequest {
    @SerializedName("location")
    private LatLng location;

    @SerializedName("language")
    private String language;

    @SerializedName("politicalView")
    private String politicalView;

    /**
     * Left at false unless setReturnPoi is called.
     */
    @SerializedName("returnPoi")
    private boolean returnPoi;

    public String getLanguage() {
        return this.language;
    }

    public LatLng getLocation() {
        return this.location;
    }

    public String getPoliticalView() {
        return this.politicalView;
    }

    public boolean isReturnPoi() {
        return this.returnPoi;
    }

    /**
     * Every setter returns this and does no validation, so null values pass through to
     * serialization.
     */
    public GeoSearchRequest setLanguage(String language) {
        this.language = language;
        return this;
    }

    public GeoSearchRequest setLocation(LatLng location) {
        this.location = location;
        return this;
    }

    public GeoSearchRequest setPoliticalView(String politicalView) {
        this.politicalView = politicalView;
        return this;
    }

    public GeoSearchRequest setReturnPoi(boolean returnPoi) {
        this.returnPoi = returnPoi;
        return this;
    }

}
