/*
 * Pairs a currency code with its rate. The rate is kept as a String exactly as read, so callers
 * must parse it before doing arithmetic and must handle null or malformed text.
 */
package com.huawei.skytone.model.exchangerate;

import com.google.gson.annotations.SerializedName;

public class ExchangeRate {
    /**
     * 币种代码
     */
    @SerializedName(value = "currency")
    private String currency;

    /**
     * 汇率
     */
    @SerializedName(value = "rate")
    private String rate;

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public String getRate() {
        return rate;
    }

}
