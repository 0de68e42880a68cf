/*
 * A plain holder, not an @Entity, for three region fields. Their column names match the region
 * columns of CountryBase and CountryEntity, so Room can fill it from a query that selects those
 * columns. It has no key and applies no checks.
 */
package com.huawei.hiskytone.repositories.room.city.po;

import androidx.room.ColumnInfo;

/**
 * 大区全局名称映射表
 *
 */
public class RegionInfo {

  @ColumnInfo(name = "enRegionName")
  private String enRegionName;

  @ColumnInfo(name = "regionCode")
  private String regionCode;

  @ColumnInfo(name = "zhRegionName")
  private String zhRegionName;

  public String getEnRegionName() {
    return this.enRegionName;
  }

  public String getRegionCode() {
    return this.regionCode;
  }

  public String getZhRegionName() {
    return this.zhRegionName;
  }

  public void setEnRegionName(final String enRegionName) {
    this.enRegionName = enRegionName;
  }

  public void setRegionCode(final String regionCode) {
    this.regionCode = regionCode;
  }

  public void setZhRegionName(final String zhRegionName) {
    this.zhRegionName = zhRegionName;
  }
}
