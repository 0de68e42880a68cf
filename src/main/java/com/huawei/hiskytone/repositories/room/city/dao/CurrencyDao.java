package com.huawei.hiskytone.repositories.room.city.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.huawei.hiskytone.repositories.room.city.po.CurrencyEntity;

import java.util.List;

/**
 * 币种数据库操作类dao接口
 */
@Dao
public interface CurrencyDao {

    /**
     * insert或者replace
     *
     * @apiNote onConflict:数据重复时的处理策略，此处为REPLACE
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    void insert(List<CurrencyEntity> currencyEntityList);

    /**
     * 根据币种查询
     *
     * @param currency 币种
     * @return 查询到的币种，不存在时为null
     */
    @Query("SELECT * FROM currency_entity WHERE currency  = :currency ")
    CurrencyEntity findByCurrency(String currency);

    /**
     * 更新
     *
     * @apiNote onConflict:数据重复时的处理策略，此处为REPLACE
     * @param currencyEntityList 币种列表
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(List<CurrencyEntity> currencyEntityList);

    /**
     * 查询所有币种(去重)
     *
     * @apiNote CN: 中文版本按照currencyNamePy排序, EN：英文版本按照enCurrencyName排序
     * @param isCN true: 中文版本, false:英文版本
     * @return 币种列表
     */
    @Query("SELECT * FROM currency_entity GROUP BY currency ORDER BY CASE WHEN :isCN THEN currencyNamePy ELSE enCurrencyName END ASC ")
    List<CurrencyEntity> getAllSorted(boolean isCN);

    /**
     * 查询币种(去重)
     *
     * <p>币种    enCountry    zhCountry   enCurrencyName  zhCurrencyName  currencyNamePy</p>
     * @param like like语句
     * @return 币种列表
     */
    @Query("SELECT * FROM currency_entity WHERE currency LIKE '%' || :like || '%' " +
            "OR enCountry LIKE '%' || :like || '%' " +
            "OR zhCountry LIKE '%' || :like || '%' " +
            "OR currencyNamePy LIKE '%' || :like || '%' " +
            "OR enCurrencyName LIKE '%' || :like || '%' " +
            "OR zhCurrencyName LIKE '%' || :like || '%'" +
            "GROUP BY currency")
    List<CurrencyEntity> search(String like);

    /**
     * 查询currencyType为1的币种信息(去重)
     *
     * @return 币种列表
     */
    @Query("SELECT * FROM currency_entity WHERE currencyType=1 GROUP BY currency")
    List<CurrencyEntity> getCurrencyTypeOne();
}
