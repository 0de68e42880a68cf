/*
 * Declares the Room data access methods for currency_entity: a replacing bulk insert, a lookup by
 * currency code, a full list sorted by pinyin or English name, a filter on currencyType 1, and a
 * substring search across six text columns.
 */
package com.huawei.hiskytone.logic.exchangerate.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.huawei.hiskytone.logic.exchangerate.database.entity.CurrencyEntity;

import java.util.List;

@Dao
public interface CurrencyDao {

    /**
     * A row that conflicts with an existing key replaces it instead of failing, and the whole list
     * is written in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    void insertAll(List<CurrencyEntity> list);

    @Query("SELECT * FROM currency_entity WHERE currency  = :currency ")
    CurrencyEntity findByCurrency(String currency);

    /**
     * GROUP BY currency keeps one row per code, and isCN picks the sort column.
     */
    @Query("SELECT * FROM currency_entity GROUP BY currency ORDER BY CASE WHEN :isCN THEN currencyNamePy ELSE enCurrencyName END ASC ")
    List<CurrencyEntity> findAllSorted(boolean isCN);

    /**
     * 查找货币类型为一的币种
     * @return 货币类型为一的币种
     */
    @Query("SELECT * FROM currency_entity WHERE currencyType=1 GROUP BY currency")
    List<CurrencyEntity> findCurrencyTypeOne();

    /**
     * 按关键字模糊搜索货币
     * @param like 过滤关键字
     * @return 货币
     */
    @Query("SELECT * FROM currency_entity WHERE currency LIKE '%' || :like || '%' OR enCountry LIKE '%' || :like || '%' OR zhCountry LIKE '%' || :like || '%' OR currencyNamePy LIKE '%' || :like || '%' OR enCurrencyName LIKE '%' || :like || '%' OR zhCurrencyName LIKE '%' || :like || '%'GROUP BY currency")
    List<CurrencyEntity> searchCurrencies(String like);
}
