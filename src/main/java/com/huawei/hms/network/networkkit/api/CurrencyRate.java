/*
 * Gson-mapped pair of a currency and its rate, both kept as strings under the JSON keys currency
 * and rate, so nothing here parses or checks the rate as a number.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class CurrencyRate {
    @SerializedName("currency")
    private String currency;

    @SerializedName("rate")
    private String rate;

    public String getCurrency() {
        return this.currency;
    }

    public String getRate() {
        return this.rate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
