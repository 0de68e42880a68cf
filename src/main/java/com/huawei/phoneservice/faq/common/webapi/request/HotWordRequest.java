/*
 * Request body with country, language, site and qAppName strings. Callers build it with the
 * no-argument constructor and setters, and Gson turns it into JSON under the keys in its
 * SerializedName annotations.
 */
package com.huawei.phoneservice.faq.common.webapi.request;

import com.google.gson.annotations.SerializedName;

public class HotWordRequest {

    @SerializedName(value = "country")
    private String country;

    @SerializedName(value = "language")
    private String language;

    @SerializedName(value = "site")
    private String site;

    /**
     * The key is the exact mixed-case string "qAppName". Changing the annotation value changes the
     * JSON key, while renaming the field or its getqAppName/setqAppName accessors does not.
     */
    @SerializedName(value = "qAppName")
    private String qAppName;

    public HotWordRequest() {
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getSite() {
        return site;
    }

    public String getqAppName() {
        return qAppName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setqAppName(String qAppName) {
        this.qAppName = qAppName;
    }
}
