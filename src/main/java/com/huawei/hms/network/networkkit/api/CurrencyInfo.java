/*
 * Holds one currency's details for Gson mapping. The fields are Chinese and English region names,
 * Chinese, English and pinyin currency names, the currency code and its sign. Each is bound to a
 * JSON key of the same name through @SerializedName and exposed through a plain getter and setter
 * with no checks.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 货币信息
 */
public class CurrencyInfo {
    @Expose(deserialize = false, serialize = false)
    private String exposedField; // 不能进行反序列化和序列化的字段
    // 中文国家地区
    @SerializedName("zhCountry")
    private String zhCountry;
    // 英文国家地区
    @SerializedName("enCountry")
    private String enCountry;
    // 中文货币名
    @SerializedName("zhCurrencyName")
    private String zhCurrencyName;
    // 英文货币名
    @SerializedName("enCurrencyName")
    private String enCurrencyName;
    // 货币名拼音
    @SerializedName("currencyNamePy")
    private String currencyNamePy;
    // 货币代码
    @SerializedName("currency")
    private String currency;
    // 货币符号
    @SerializedName("sign")
    private String sign;

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyNamePy() {
        return currencyNamePy;
    }

    public String getEnCountry() {
        return enCountry;
    }

    public String getEnCurrencyName() {
        return enCurrencyName;
    }

    public String getExposedField() {
        return exposedField;
    }

    public String getSign() {
        return sign;
    }

    public String getZhCountry() {
        return zhCountry;
    }

    public String getZhCurrencyName() {
        return zhCurrencyName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyNamePy(String currencyNamePy) {
        this.currencyNamePy = currencyNamePy;
    }

    public void setEnCountry(String enCountry) {
        this.enCountry = enCountry;
    }

    public void setEnCurrencyName(String enCurrencyName) {
        this.enCurrencyName = enCurrencyName;
    }

    public void setExposedField(String exposedField) {
        this.exposedField = exposedField;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setZhCountry(String zhCountry) {
        this.zhCountry = zhCountry;
    }

    public void setZhCurrencyName(String zhCurrencyName) {
        this.zhCurrencyName = zhCurrencyName;
    }
}
