/*
 * Gson data holder that serializes under the keys country, language, site and qAppName, with the
 * appName field written under qAppName.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class CountryInfo {
    @SerializedName(value = "country")
    private String country;
    @SerializedName(value = "language")
    private String language;
    /**
     * No setter exists for site, so it stays null unless Gson fills it while reading JSON.
     */
    @SerializedName(value = "site")
    private String site;
    @SerializedName(value = "qAppName")
    private String appName;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
