/*
 * Maps the Room "version" table, which holds one int versionCode per tableName key. Room builds
 * rows through the no-argument constructor and the setters, because the two-argument constructor
 * carries @Ignore. Both fields are package-private rather than private.
 */
package com.huawei.hiskytone.repositories.room.city.po;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * 版本表
 *
 */
@Entity(tableName = "version")
public class VersionEntity {
  @NonNull
  @ColumnInfo(name = "tableName")
  @PrimaryKey
  String tableName = "";
  @ColumnInfo(name = "versionCode")
  int versionCode;

  /**
   * Room will not use this constructor. Unlike setTableName, it does not null-check table.
   */
  @Ignore
  public VersionEntity(@NonNull String table, int version) {
    this.tableName = table;
    this.versionCode = version;
  }

  /**
   * Room uses this constructor. tableName keeps its "" default and versionCode stays 0 until they
   * are set.
   */
  public VersionEntity() {
  }

  @NonNull
  public String getTableName() {
    return this.tableName;
  }

  public int getVersionCode() {
    return this.versionCode;
  }

  /**
   * A null argument throws NullPointerException with this message and leaves the key unchanged.
   */
  public void setTableName(@NonNull final String str) {
    Objects.requireNonNull(str, "tableName is marked non-null but is null");
    this.tableName = str;
  }

  public void setVersionCode(final int versionCode) {
    this.versionCode = versionCode;
  }
}
