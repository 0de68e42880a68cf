/*
 * Maps one row of the Room "scenic" table, keyed by scenicAreaName. Because the name alone is the
 * key, two areas with the same name cannot both be stored, even in different cities. cityCode
 * links a row to city.cityID through the join in CityScenicViewEntity.
 */
package com.huawei.hiskytone.repositories.room.city.po;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * 景区
 *
 */
@Entity(tableName = ScenicEntity.TABLE_NAME)
public class ScenicEntity {
  /**
   * CityScenicViewEntity's query spells "scenic" out literally, so renaming the table here means
   * editing that query as well.
   */
  public static final String TABLE_NAME = "scenic";

  /**
   * The view matches this value against city.cityID. A value with no matching city leaves the row
   * out of that view.
   */
  @ColumnInfo(name = "cityCode")
  private String cityCode;

  @ColumnInfo(name = "pyScenicAreaName")
  private String pyScenicAreaName;

  /**
   * This is the primary key. It starts as "" so that it is non-null from construction.
   */
  @NonNull
  @ColumnInfo(name = "scenicAreaName")
  @PrimaryKey
  private String scenicAreaName = "";

  @ColumnInfo(name = "starRating")
  private String starRating;

  public String getCityCode() {
    return this.cityCode;
  }

  public String getPyScenicAreaName() {
    return this.pyScenicAreaName;
  }

  @NonNull
  public String getScenicAreaName() {
    return this.scenicAreaName;
  }

  public String getStarRating() {
    return this.starRating;
  }

  public void setCityCode(final String cityCode) {
    this.cityCode = cityCode;
  }

  public void setPyScenicAreaName(final String pyScenicAreaName) {
    this.pyScenicAreaName = pyScenicAreaName;
  }

  /**
   * A null argument throws NullPointerException with this message and leaves the key unchanged.
   */
  public void setScenicAreaName(@NonNull final String str) {
    Objects.requireNonNull(str, "scenicAreaName is marked non-null but is null");
    this.scenicAreaName = str;
  }

  public void setStarRating(final String starRating) {
    this.starRating = starRating;
  }
}
