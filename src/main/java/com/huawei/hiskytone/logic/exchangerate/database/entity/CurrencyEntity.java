/*
 * Describes one row of the currency_entity table: a currency's code, its country and name in
 * Chinese and English, the pinyin of its name, its symbol and a type flag. Plain getters and
 * setters are used when currency lists are saved and read back.
 */
package com.huawei.hiskytone.logic.exchangerate.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// 货币Entity
@Entity(tableName = "currency_entity")
public class CurrencyEntity {
    /**
     * This is the primary key, so two currencies saved with the same Chinese country name collide.
     * It starts as an empty string and its setter rejects null, so the key is never null.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "zhCountry")
    private String zhCountry = "";  // 中文国家名

    @ColumnInfo(name = "currency")
    private String currency = "";   // 货币

    /**
     * 0 marks an ordinary entry, and the service writes 1 for entries taken from the
     * common-currency list.
     */
    @ColumnInfo(name = "currencyType")
    private int currencyType = 0;   // 货币类型

    @ColumnInfo(name = "zhCurrencyName")
    private String zhCurrencyName;  // 中文货币名

    @ColumnInfo(name = "enCurrencyName")
    private String enCurrencyName;  // 英文货币名

    @ColumnInfo(name = "enCountry")
    private String enCountry;       // 英文国家名

    @ColumnInfo(name = "currencyNamePy")
    private String currencyNamePy;  // 货币名拼音

    @ColumnInfo(name = "sign")
    private String sign;            // 货币符号

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Unlike the other setters, which accept null, this one throws NullPointerException instead of
     * storing null.
     */
    public void setZhCountry(@NonNull String zhCountry) {
        if (zhCountry == null) {
            throw new NullPointerException("zhCountry is marked @NonNull but is null");
        }
        this.zhCountry = zhCountry;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public void setEnCurrencyName(String enCurrencyName) {
        this.enCurrencyName = enCurrencyName;
    }

    public void setCurrencyNamePy(String currencyNamePy) {
        this.currencyNamePy = currencyNamePy;
    }

    public void setZhCurrencyName(String zhCurrencyName) {
        this.zhCurrencyName = zhCurrencyName;
    }

    public void setEnCountry(String enCountry) {
        this.enCountry = enCountry;
    }

    @NonNull
    public String getZhCountry() {
        return zhCountry;
    }

    public String getEnCountry() {
        return enCountry;
    }

    public String getEnCurrencyName() {
        return enCurrencyName;
    }

    public String getZhCurrencyName() {
        return zhCurrencyName;
    }

    public String getCurrencyNamePy() {
        return currencyNamePy;
    }

    public String getSign() {
        return sign;
    }

    public String getCurrency() {
        return currency;
    }

    public int getCurrencyType() {
        return currencyType;
    }
}
