/*
 * Declares Room access for exchange_rate_entity: a bulk insert that replaces conflicting rows in
 * one transaction, and a lookup by currency code.
 */
package com.huawei.hiskytone.logic.exchangerate.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.huawei.hiskytone.logic.exchangerate.database.entity.ExchangeRateEntity;

import java.util.List;

@Dao
public interface ExchangeRateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    void insertAll(List<ExchangeRateEntity> list);

    /**
     * Returns null when no row has that code.
     */
    @Query("SELECT * FROM exchange_rate_entity WHERE currency = :currency")
    ExchangeRateEntity findByCurrency(String currency);
}
