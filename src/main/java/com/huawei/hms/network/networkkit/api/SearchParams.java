/*
 * Gson model for search request parameters. The Java fields map to the JSON keys q, country,
 * language, site and qAppName, and each is set through its setter before the object is serialized.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * Rest api search parameters
 *
 */
public class SearchParams {
    @SerializedName("q")
    private String query;
    @SerializedName("country")
    private String country;
    @SerializedName("language")
    private String language;
    @SerializedName("site")
    private String site;
    /**
     * Gson writes this field under the key qAppName, exactly as named here.
     */
    @SerializedName("qAppName")
    private String qAppName;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setQAppName(String qAppName) {
        this.qAppName = qAppName;
    }
}
