package com.huawei.hiskytone.repositories.room.city.po;

import androidx.room.ColumnInfo;

/**
 * 存放国家共有的字段
 *
 */
public class CountryBase {

  /**
   * This is the only field here with a default, so an unset countryCode reads as an empty string
   * rather than null.
   */
  @ColumnInfo(name = "countryCode")
  private String countryCode = "";

  @ColumnInfo(name = "countryNamePy")
  private String countryNamePy;

  @ColumnInfo(name = "enCountryName")
  private String enCountryName;

  @ColumnInfo(name = "enRegionName")
  private String enRegionName;

  @ColumnInfo(name = "homeMcc")
  private String homeMcc;

  /**
   * Stored as an int flag. Room maps the column to INTEGER, and an unset value reads as 0.
   */
  @ColumnInfo(name = "onlyOneCity")
  private int onlyOneCity;

  @ColumnInfo(name = "regionCode")
  private String regionCode;

  @ColumnInfo(name = "zhCountryName")
  private String zhCountryName;

  @ColumnInfo(name = "zhRegionName")
  private String zhRegionName;

  public String getCountryCode() {
    return this.countryCode;
  }

  public String getCountryNamePy() {
    return this.countryNamePy;
  }

  public String getEnCountryName() {
    return this.enCountryName;
  }

  public String getEnRegionName() {
    return this.enRegionName;
  }

  public String getHomeMcc() {
    return this.homeMcc;
  }

  public int getOnlyOneCity() {
    return this.onlyOneCity;
  }

  public String getRegionCode() {
    return this.regionCode;
  }

  public String getZhCountryName() {
    return this.zhCountryName;
  }

  public String getZhRegionName() {
    return this.zhRegionName;
  }

  public void setCountryCode(final String str) {
    this.countryCode = str;
  }

  public void setCountryNamePy(final String str) {
    this.countryNamePy = str;
  }

  public void setEnCountryName(final String str) {
    this.enCountryName = str;
  }

  public void setEnRegionName(final String str) {
    this.enRegionName = str;
  }

  public void setHomeMcc(final String str) {
    this.homeMcc = str;
  }

  public void setOnlyOneCity(final int i) {
    this.onlyOneCity = i;
  }

  public void setRegionCode(final String str) {
    this.regionCode = str;
  }

  public void setZhCountryName(final String str) {
    this.zhCountryName = str;
  }

  public void setZhRegionName(final String str) {
    this.zhRegionName = str;
  }
}
