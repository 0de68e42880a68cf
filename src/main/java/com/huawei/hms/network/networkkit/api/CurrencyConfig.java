/*
 * Gson-mapped currency configuration holding a version string and two lists of CurrencyInfo (the
 * common currencies and the full currency list), with plain getters and setters.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 币种配置信息
 *
 */
public class CurrencyConfig {
    /**
     * Mapped to the JSON key "hver", not "version".
     */
    @SerializedName("hver")
    private String version;

    /**
     * 币种列表
     */
    @SerializedName("commonCurrencies")
    private List<CurrencyInfo> commonCurrencies;
    @SerializedName("currencyList")
    private List<CurrencyInfo> currencyList;

    public List<CurrencyInfo> getCommonCurrencies() {
        return commonCurrencies;
    }

    public List<CurrencyInfo> getCurrencyList() {
        return currencyList;
    }

    public String getVersion() {
        return version;
    }

    public void setCommonCurrencies(List<CurrencyInfo> commonCurrencies) {
        this.commonCurrencies = commonCurrencies;
    }

    public void setCurrencyList(List<CurrencyInfo> currencyList) {
        this.currencyList = currencyList;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
