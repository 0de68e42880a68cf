/*
 * Maps one row of the Room "country" table, keyed by countryCode. It repeats the country columns
 * of CountryBase under the same names and adds hot, iconUrl, mainMcc and mccList. Each country
 * appears once, because a second row with the same countryCode collides on the primary key. Only
 * setCountryCode checks its argument, and it rejects null. All other setters store their value as
 * given.
 */
package com.huawei.hiskytone.repositories.room.city.po;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * 国家表
 *
 */
@Entity(tableName = CountryEntity.TABLE_NAME)
public class CountryEntity {
  /**
   * The annotation above reads this constant. Renaming it renames the table Room creates.
   */
  public static final String TABLE_NAME = "country";

  @NonNull
  @ColumnInfo(name = "countryCode")
  @PrimaryKey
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
   * A plain int that defaults to 0, in the same form as the hot column of CityEntity.
   */
  @ColumnInfo(name = "hot")
  private int hot;

  @ColumnInfo(name = "iconUrl")
  private String iconUrl;

  /**
   * Held as a single String, separate from homeMcc. Nothing here relates the two.
   */
  @ColumnInfo(name = "mainMcc")
  private String mainMcc;

  /**
   * The whole list is stored as one String column. Callers that need separate entries must split
   * it themselves, because this class does no parsing.
   */
  @ColumnInfo(name = "mccList")
  private String mccList;

  /**
   * An int that defaults to 0, with the same column name as in CountryBase.
   */
  @ColumnInfo(name = "onlyOneCity")
  private int onlyOneCity;

  @ColumnInfo(name = "regionCode")
  private String regionCode;

  @ColumnInfo(name = "zhCountryName")
  private String zhCountryName;

  @ColumnInfo(name = "zhRegionName")
  private String zhRegionName;

  @NonNull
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

  public int getHot() {
    return this.hot;
  }

  public String getIconUrl() {
    return this.iconUrl;
  }

  public String getMainMcc() {
    return this.mainMcc;
  }

  public String getMccList() {
    return this.mccList;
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

  /**
   * A null argument throws NullPointerException with this message and leaves the key unchanged.
   */
  public void setCountryCode(@NonNull final String str) {
    Objects.requireNonNull(str, "countryCode is marked non-null but is null");
    this.countryCode = str;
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

  public void setHot(final int hot) {
    this.hot = hot;
  }

  public void setIconUrl(final String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setMainMcc(final String mainMcc) {
    this.mainMcc = mainMcc;
  }

  public void setMccList(final String mccList) {
    this.mccList = mccList;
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
