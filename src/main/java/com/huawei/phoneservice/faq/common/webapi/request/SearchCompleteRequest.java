/*
 * Request body with the same country, language, site and qAppName strings as HotWordRequest, plus
 * one more field under the key "q". Callers fill it through setters, Gson serializes each field
 * under its annotated key, and unset fields stay null.
 */
package com.huawei.phoneservice.faq.common.webapi.request;

import com.google.gson.annotations.SerializedName;

public class SearchCompleteRequest {

    @SerializedName(value = "country")
    private String country;

    @SerializedName(value = "language")
    private String language;

    /**
     * Sent under the one-letter key "q". The accessors use a capital Q, which makes no difference
     * because Gson reads the field, not the getter or setter.
     */
    @SerializedName(value = "q")
    private String q;

    @SerializedName(value = "site")
    private String site;

    @SerializedName(value = "qAppName")
    private String qAppName;

    public SearchCompleteRequest() {
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getQ() {
        return q;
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

    public void setQ(String q) {
        this.q = q;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setqAppName(String qAppName) {
        this.qAppName = qAppName;
    }
}
