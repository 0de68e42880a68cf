/*
 * Holds one address as ten optional string parts for Gson. Each @SerializedName value equals its
 * field name, so a field can be renamed in code without changing the JSON key as long as the
 * annotation value stays the same. Gson writes the private fields directly. The getters and
 * setters only read and store values, with no validation or trimming, and any key missing from the
 * input leaves its field null.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class AddressInfo {
    @SerializedName("adminArea")
    private String adminArea;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    /**
     * countryCode and country are independent fields, and nothing here keeps them consistent with
     * each other.
     */
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("locality")
    private String locality;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("streetNumber")
    private String streetNumber;
    @SerializedName("subAdminArea")
    private String subAdminArea;
    @SerializedName("subLocality")
    private String subLocality;
    @SerializedName("thoroughfare")
    private String thoroughfare;

    public String getAdminArea() {
        return adminArea;
    }

    public String getCity() {
        return city;
    }


    public String getCountry() {
        return country;
    }


    public String getCountryCode() {
        return countryCode;
    }

    public String getLocality() {
        return locality;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getSubAdminArea() {
        return subAdminArea;
    }

    public String getSubLocality() {
        return subLocality;
    }

    public String getThoroughfare() {
        return thoroughfare;
    }

    /**
     * The setters return void rather than this, so they cannot be chained, and they store null as
     * readily as any other value.
     */
    public void setAdminArea(String adminArea) {
        this.adminArea = adminArea;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setSubAdminArea(String subAdminArea) {
        this.subAdminArea = subAdminArea;
    }

    public void setSubLocality(String subLocality) {
        this.subLocality = subLocality;
    }

    public void setThoroughfare(String thoroughfare) {
        this.thoroughfare = thoroughfare;
    }
}
