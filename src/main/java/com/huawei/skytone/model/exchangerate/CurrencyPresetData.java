/*
 * Root object that Gson fills from a preset currency dataset: a version string, a list of commonly
 * used currencies and the full preset list. Only getters exist, and an absent key leaves its list
 * null.
 */
package com.huawei.skytone.model.exchangerate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrencyPresetData {
    /**
     * 预置版本号
     */
    @SerializedName(value = "hver")
    private String hver;

    /**
     * 常用币种列表
     */
    @SerializedName(value = "commonCurrencies")
    private List<Currency> commonCurrencies;

    /**
     * 预置币种列表
     */
    @SerializedName(value = "currencyList")
    private List<Currency> currencyList;

    public String getHver() {
        return hver;
    }

    public List<Currency> getCommonCurrencies() {
        return commonCurrencies;
    }

    public List<Currency> getCurrencyList() {
        return currencyList;
    }
}
