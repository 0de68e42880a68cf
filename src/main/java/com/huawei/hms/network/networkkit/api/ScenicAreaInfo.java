/*
 * Gson model of a scenic area with a name, star rating, city code and pyScenicAreaName. Each is
 * read from the JSON key of the same name, and the setters allow chained building.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class ScenicAreaInfo {
    @SerializedName("scenicAreaName")
    private String scenicAreaName;

    /**
     * Star rating is kept as text, so any string from JSON is accepted and callers parse it
     * themselves.
     */
    @SerializedName("starRating")
    private String starRating;

    @SerializedName("cityCode")
    private String cityCode;

    @SerializedName("pyScenicAreaName")
    private String pyScenicAreaName;

    public String getScenicAreaName() {
        return scenicAreaName;
    }

    public String getPyScenicAreaName() {
        return pyScenicAreaName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getStarRating() {
        return starRating;
    }

    /**
     * Each setter returns this, so calls can be chained, for example new
     * ScenicAreaInfo().setCityCode(c).setStarRating(r).
     */
    public ScenicAreaInfo setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public ScenicAreaInfo setPyScenicAreaName(String pyScenicAreaName) {
        this.pyScenicAreaName = pyScenicAreaName;
        return this;
    }

    public ScenicAreaInfo setScenicAreaName(String scenicAreaName) {
        this.scenicAreaName = scenicAreaName;
        return this;
    }

    public ScenicAreaInfo setStarRating(String starRating) {
        this.starRating = starRating;
        return this;
    }
}
