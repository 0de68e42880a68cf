/*
 * Gson-mapped holder for a single country code, serialized under the key countryCode; it exposes
 * only a setter.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class CountryCodeInfo {
    @SerializedName("countryCode")
    private String countryCode;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
