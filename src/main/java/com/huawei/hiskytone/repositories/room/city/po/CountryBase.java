/*
 * Holds country-level columns and is not itself an entity or table. CityEntity extends it, so Room
 * writes these columns into each city row. It declares no primary key, so its fields only ever act
 * as plain columns of a subclass. CountryEntity declares the same column names on its own instead
 * of extending this class.
 */
package com.huawei.hiskytone.repositories.room.city.po;

import androidx.room.ColumnInfo;

/**
 * 存放国家共有的字段
 *
 */
public class CountryBase {

  /**
   * Defaults to "" so that an unset object returns an empty string rather than null. The setter
   * stores whatever it is given, null included.
   */
  @ColumnInfo(name = "countryCode")
  private String countryCode = "";

  @ColumnInfo(name = "countryNamePy")
  private String countryNamePy;

  @ColumnInfo(name = "enCountryName")
  private String enCountryName;

  @ColumnInfo(name = "enRegionName")
  private String enRegionName;

  /**
   * Stored as a String like the other code fields. Its format is not checked here.
   */
  @ColumnInfo(name = "homeMcc")
  private String homeMcc;

  /**
   * An int that defaults to 0. Its column name matches CountryEntity's, so the two classes line up
   * by column.
   */
  @ColumnInfo(name = "onlyOneCity")
  private int onlyOneCity;

  /**
   * This field and the two region-name fields use the same column names as RegionInfo. That lets
   * region data be read under matching names from any of these classes.
   */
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

  public void setCountryCode(final String countryCode) {
    this.countryCode = countryCode;
  }

  public void setCountryNamePy(final String countryNamePy) {
    this.countryNamePy = countryNamePy;
  }

  public void setEnCountryName(final String enCountryName) {
    this.enCountryName = enCountryName;
  }

  public void setEnRegionName(final String enRegionName) {
    this.enRegionName = enRegionName;
  }

  public void setHomeMcc(final String homeMcc) {
    this.homeMcc = homeMcc;
  }

  public void setOnlyOneCity(final int onlyOneCity) {
    this.onlyOneCity = onlyOneCity;
  }

  public void setRegionCode(final String regionCode) {
    this.regionCode = regionCode;
  }

  public void setZhCountryName(final String zhCountryName) {
    this.zhCountryName = zhCountryName;
  }

  public void setZhRegionName(final String zhRegionName) {
    this.zhRegionName = zhRegionName;
  }
}
