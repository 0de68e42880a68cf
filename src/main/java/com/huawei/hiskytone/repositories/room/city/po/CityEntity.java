/*
 * Maps one row of the Room "city" table. The class extends CountryBase, so Room stores the
 * inherited country columns in the same row as the city's own columns: countryCode, the country
 * and region names, homeMcc and onlyOneCity. Every accessor is a plain get or set. Only setCityId
 * checks its argument, and it rejects null.
 */
package com.huawei.hiskytone.repositories.room.city.po;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * 城市表
 *
 */
@Entity(tableName = CityEntity.TABLE_NAME)
public class CityEntity extends CountryBase {
  /**
   * The annotation above reads this constant. CityScenicViewEntity's SQL spells "city" out
   * literally, so renaming the table here means editing that query as well.
   */
  public static final String TABLE_NAME = "city";

  /**
   * This is the primary key. It starts as "" so that a new instance never holds null before Room
   * or setCityId fills it. The column is named "cityID", and the view joins on exactly that name.
   */
  @NonNull
  @ColumnInfo(name = "cityID")
  @PrimaryKey
  private String cityId = "";

  @ColumnInfo(name = "cityNamePy")
  private String cityNamePy;

  @ColumnInfo(name = "countryMcc")
  private String countryMcc;

  @ColumnInfo(name = "enCityName")
  private String enCityName;

  @ColumnInfo(name = "enProvinceName")
  private String enProvinceName;

  /**
   * Stored as a plain int that defaults to 0. No range is enforced here.
   */
  @ColumnInfo(name = "hot")
  private int hot;

  @ColumnInfo(name = "iconUrl")
  private String iconUrl;

  /**
   * The column name uses "ID" in upper case while the field uses "Id". Queries must use the column
   * name.
   */
  @ColumnInfo(name = "provinceID")
  private String provinceId;

  @ColumnInfo(name = "siteCityName")
  private String siteCityName;

  @ColumnInfo(name = "zhCityName")
  private String zhCityName;

  @ColumnInfo(name = "zhProvinceName")
  private String zhProvinceName;

  public String getSiteCityName() {
    return this.siteCityName;
  }

  public String getZhCityName() {
    return this.zhCityName;
  }

  public String getZhProvinceName() {
    return this.zhProvinceName;
  }

  /**
   * A null argument throws NullPointerException with this message, and the field is left
   * unchanged. This keeps the non-null key invariant that the annotations promise.
   */
  public void setCityId(@NonNull final String str) {
    Objects.requireNonNull(str, "cityId is marked non-null but is null");
    this.cityId = str;
  }

  public void setCityNamePy(final String cityNamePy) {
    this.cityNamePy = cityNamePy;
  }

  public void setCountryMcc(final String countryMcc) {
    this.countryMcc = countryMcc;
  }

  public void setEnCityName(final String enCityName) {
    this.enCityName = enCityName;
  }

  public void setEnProvinceName(final String enProvinceName) {
    this.enProvinceName = enProvinceName;
  }

  public void setHot(final int hot) {
    this.hot = hot;
  }

  public void setIconUrl(final String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setProvinceId(final String provinceId) {
    this.provinceId = provinceId;
  }

  public void setSiteCityName(final String siteCityName) {
    this.siteCityName = siteCityName;
  }

  public void setZhCityName(final String zhCityName) {
    this.zhCityName = zhCityName;
  }

  public void setZhProvinceName(final String zhProvinceName) {
    this.zhProvinceName = zhProvinceName;
  }

  @NonNull
  public String getCityId() {
    return this.cityId;
  }

  public String getCityNamePy() {
    return this.cityNamePy;
  }

  public String getCountryMcc() {
    return this.countryMcc;
  }

  public String getEnCityName() {
    return this.enCityName;
  }

  public String getEnProvinceName() {
    return this.enProvinceName;
  }

  public int getHot() {
    return this.hot;
  }

  public String getIconUrl() {
    return this.iconUrl;
  }

  public String getProvinceId() {
    return this.provinceId;
  }
}
