/*
 * Maps one row of the Room "currency_entity" table. The key is zhCountry, not the currency field,
 * so there is one row per zhCountry value. Two rows may share a currency as long as their
 * zhCountry differs. Only setZhCountry checks its argument, and it rejects null.
 */
package com.huawei.hiskytone.repositories.room.city.po;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * 货币拼音
 *
 */
@Entity(tableName = CurrencyEntity.TABLE_NAME)
public class CurrencyEntity {
  /**
   * The annotation above reads this constant.
   */
  public static final String TABLE_NAME = "currency_entity";

  /**
   * This is not the key. It defaults to "", but setCurrency stores null if given null.
   */
  @ColumnInfo(name = "currency")
  private String currency = "";

  @ColumnInfo(name = "currencyNamePy")
  private String currencyNamePy;

  /**
   * The explicit 0 is the same value Java would assign anyway. A row built without setCurrencyType
   * stores 0.
   */
  @ColumnInfo(name = "currencyType")
  private int currencyType = 0;

  @ColumnInfo(name = "enCountry")
  private String enCountry;

  @ColumnInfo(name = "enCurrencyName")
  private String enCurrencyName;

  @ColumnInfo(name = "sign")
  private String sign;

  /**
   * This is the primary key. It starts as "" so that it is non-null from construction. A second
   * row with the same zhCountry collides with the first.
   */
  @NonNull
  @ColumnInfo(name = "zhCountry")
  @PrimaryKey
  private String zhCountry = "";

  @ColumnInfo(name = "zhCurrencyName")
  private String zhCurrencyName;

  public String getCurrency() {
    return this.currency;
  }

  public String getCurrencyNamePy() {
    return this.currencyNamePy;
  }

  public int getCurrencyType() {
    return this.currencyType;
  }

  public String getEnCountry() {
    return this.enCountry;
  }

  public String getEnCurrencyName() {
    return this.enCurrencyName;
  }

  public String getSign() {
    return this.sign;
  }

  @NonNull
  public String getZhCountry() {
    return this.zhCountry;
  }

  public String getZhCurrencyName() {
    return this.zhCurrencyName;
  }

  public void setCurrency(final String currency) {
    this.currency = currency;
  }

  public void setCurrencyNamePy(final String currencyNamePy) {
    this.currencyNamePy = currencyNamePy;
  }

  public void setCurrencyType(final int currencyType) {
    this.currencyType = currencyType;
  }

  public void setEnCountry(final String enCountry) {
    this.enCountry = enCountry;
  }

  public void setEnCurrencyName(final String enCurrencyName) {
    this.enCurrencyName = enCurrencyName;
  }

  public void setSign(final String sign) {
    this.sign = sign;
  }

  /**
   * A null argument throws NullPointerException with this message and leaves the key unchanged.
   */
  public void setZhCountry(@NonNull final String str) {
    Objects.requireNonNull(str, "zhCountry is marked non-null but is null");
    this.zhCountry = str;
  }

  public void setZhCurrencyName(final String zhCurrencyName) {
    this.zhCurrencyName = zhCurrencyName;
  }
}
