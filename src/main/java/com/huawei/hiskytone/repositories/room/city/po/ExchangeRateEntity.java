/*
 * Maps the Room table "exchange_rate_entity", which holds one rate per currency string. The table
 * name is written inline, with no TABLE_NAME constant. The rate is stored as a String, so callers
 * must parse it.
 */
package com.huawei.hiskytone.repositories.room.city.po;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * 汇率
 *
 */
@Entity(tableName = "exchange_rate_entity")
public class ExchangeRateEntity {

  /**
   * This is the primary key. It has no initializer, so a fresh instance holds null here until
   * setCurrency or Room sets it.
   */
  @NonNull
  @ColumnInfo(name = "currency")
  @PrimaryKey
  private String currency;

  @ColumnInfo(name = "rate")
  private String rate;

  @NonNull
  public String getCurrency() {
    return this.currency;
  }

  public String getRate() {
    return this.rate;
  }

  /**
   * A null argument throws NullPointerException with this message.
   */
  public void setCurrency(@NonNull final String str) {
    Objects.requireNonNull(str, "currency is marked non-null but is null");
    this.currency = str;
  }

  public void setRate(final String rate) {
    this.rate = rate;
  }
}
