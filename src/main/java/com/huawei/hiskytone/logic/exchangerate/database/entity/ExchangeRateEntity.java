/*
 * Holds one row of exchange_rate_entity: a currency code as primary key and its rate kept as text.
 */
package com.huawei.hiskytone.logic.exchangerate.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// 汇率Entity
@Entity(tableName = "exchange_rate_entity")
public class ExchangeRateEntity {
    /**
     * Not initialised, so it stays null until setCurrency is called. The setter itself rejects
     * null with a NullPointerException.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "currency")
    private String currency;/*货币缩写*/

    @ColumnInfo(name = "rate")
    private String rate;/*汇率*/

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setCurrency(@NonNull String currency) {
        if (currency == null) {
            throw new NullPointerException("currency is marked @NonNull but is null");
        }
        this.currency = currency;
    }

    @NonNull
    public String getCurrency() {
        return currency;
    }

    public String getRate() {
        return rate;
    }
}
