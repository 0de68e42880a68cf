/*
 * Models one currency for Gson: names in English, Chinese and pinyin, country names in both
 * languages, the currency code and the sign. Each field is bound to a fixed JSON key. localName
 * has no @SerializedName and carries @Expose with both flags false. Its value is assigned through
 * setLocalName. All setters return void, so unlike City and Country, calls cannot be chained.
 */
package com.huawei.skytone.model.exchangerate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Currency {
    /**
     * 币种英文名称
     */
    @SerializedName(value = "enCurrencyName")
    private String currencyNameEn;

    /**
     * 币种中文名称
     */
    @SerializedName(value = "zhCurrencyName")
    private String currencyNameZh;

    /**
     * 币种名称拼音
     */
    @SerializedName(value = "currencyNamePy")
    private String currencyNamePy;

    /**
     * 国家中文名称
     */
    @SerializedName(value = "zhCountry")
    private String countryNameZh;

    /**
     * 国家英文名称
     */
    @SerializedName(value = "enCountry")
    private String countryNameEn;

    /**
     * 币种代码
     */
    @SerializedName(value = "currency")
    private String currencyCode;

    /**
     * 币种符号
     */
    @SerializedName(value = "sign")
    private String sign;

    /**
     * 币种本地名称
     */
    @Expose(serialize = false, deserialize = false)
    private String localName;

    /**
     * Each setter overwrites one field with the value given, null included.
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * localName is the only field without a JSON key binding. Code that needs a local display name
     * sets it here after loading.
     */
    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setCurrencyNamePy(String currencyNamePy) {
        this.currencyNamePy = currencyNamePy;
    }

    public void setCountryNameEn(String countryNameEn) {
        this.countryNameEn = countryNameEn;
    }

    public void setCurrencyNameEn(String currencyNameEn) {
        this.currencyNameEn = currencyNameEn;
    }

    public void setCurrencyNameZh(String currencyNameZh) {
        this.currencyNameZh = currencyNameZh;
    }

    public void setCountryNameZh(String countryNameZh) {
        this.countryNameZh = countryNameZh;
    }

    public String getCountryNameEn() {
        return countryNameEn;
    }

    public String getCountryNameZh() {
        return countryNameZh;
    }

    public String getCurrencyNameEn() {
        return currencyNameEn;
    }

    public String getCurrencyNameZh() {
        return currencyNameZh;
    }

    public String getCurrencyNamePy() {
        return currencyNamePy;
    }


    /**
     * ExchangeRate keeps the same kind of code under the same JSON key, currency. A rate and its
     * Currency can therefore be joined on equal strings.
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getSign() {
        return sign;
    }


    /**
     * Returns null unless setLocalName was called, because no JSON key is bound to this field.
     */
    public String getLocalName() {
        return localName;
    }
}
