/*
 * Defines a read-only Room view, "cityScenicView", that pairs each scenic area with the city whose
 * cityID equals the scenic row's cityCode. Because the join is an inner join, scenic rows with no
 * matching city are left out, and so are cities with no scenic rows. A city with several scenic
 * areas appears once per area. The nine fields match the nine selected columns one for one. @Keep
 * stops code shrinking from removing or renaming the class.
 */
package com.huawei.hiskytone.repositories.room.city.po;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.DatabaseView;

/**
 * 城市 景区 对应出来的展示字段视图
 *
 */
@Keep
@DatabaseView(viewName = CityScenicViewEntity.VIEW_NAME, value =
    "select city.zhProvinceName, city.enProvinceName, city.cityNamePy, city.zhCityName, " +
        "city.enCityName,"+
        "scenic.scenicAreaName, scenic.cityCode, scenic.pyScenicAreaName, scenic.starRating " +
        "from city inner join scenic on scenic.cityCode = city.cityID")
public class CityScenicViewEntity {
  /**
   * Room names the view with this constant. Queries that read the view must use the same name.
   */
  public static final String VIEW_NAME = "cityScenicView";

  /**
   * This value comes from scenic.cityCode. Because of the join condition, it always equals the
   * matched city's cityID.
   */
  @ColumnInfo(name = "cityCode")
  private String cityCode;

  /**
   * This and the other city and province name fields come from the city side of the join. The
   * province names are the ones CityEntity stores per city.
   */
  @ColumnInfo(name = "cityNamePy")
  private String cityNamePy;

  @ColumnInfo(name = "enCityName")
  private String enCityName;

  @ColumnInfo(name = "enProvinceName")
  private String enProvinceName;

  /**
   * This field and the two that follow come from the scenic side of the join.
   */
  @ColumnInfo(name = "pyScenicAreaName")
  private String pyScenicAreaName;

  @ColumnInfo(name = "scenicAreaName")
  private String scenicAreaName;

  /**
   * Kept as a String, the same type ScenicEntity uses, so the value passes through unconverted.
   */
  @ColumnInfo(name = "starRating")
  private String starRating;

  @ColumnInfo(name = "zhCityName")
  private String zhCityName;

  /**
   * If a column is added to the SELECT, it needs a matching field here, or Room cannot map it onto
   * this class.
   */
  @ColumnInfo(name = "zhProvinceName")
  private String zhProvinceName;

  public String getCityCode() {
    return this.cityCode;
  }

  public String getCityNamePy() {
    return this.cityNamePy;
  }

  public String getEnCityName() {
    return this.enCityName;
  }

  public String getEnProvinceName() {
    return this.enProvinceName;
  }

  public String getPyScenicAreaName() {
    return this.pyScenicAreaName;
  }

  public String getScenicAreaName() {
    return this.scenicAreaName;
  }

  public String getStarRating() {
    return this.starRating;
  }

  public String getZhCityName() {
    return this.zhCityName;
  }

  public String getZhProvinceName() {
    return this.zhProvinceName;
  }

  public void setCityCode(final String cityCode) {
    this.cityCode = cityCode;
  }

  public void setCityNamePy(final String cityNamePy) {
    this.cityNamePy = cityNamePy;
  }

  public void setEnCityName(final String enCityName) {
    this.enCityName = enCityName;
  }

  public void setEnProvinceName(final String enProvinceName) {
    this.enProvinceName = enProvinceName;
  }

  public void setPyScenicAreaName(final String pyScenicAreaName) {
    this.pyScenicAreaName = pyScenicAreaName;
  }

  public void setScenicAreaName(final String scenicAreaName) {
    this.scenicAreaName = scenicAreaName;
  }

  public void setStarRating(final String starRating) {
    this.starRating = starRating;
  }

  public void setZhCityName(final String zhCityName) {
    this.zhCityName = zhCityName;
  }

  public void setZhProvinceName(final String zhProvinceName) {
    this.zhProvinceName = zhProvinceName;
  }
}
