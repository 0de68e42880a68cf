package com.huawei.hiskytone.repositories.room.city.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.huawei.hiskytone.repositories.room.city.po.ExchangeRateEntity;

import java.util.List;

/**
 * 汇率数据库操作类dao接口
 *
 */
@Dao
public interface ExchangeRateDao {

    /**
     * insert或者replace
     *
     * @apiNote onConflict:数据重复时的处理策略，此处为REPLACE
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    void insert(List<ExchangeRateEntity> exchangeRateEntityEntities);

    /**
     * 根据币种查询
     *
     * @param currency 币种编码
     * @return 查询到的汇率，不存在时为null
     */
    @Query("SELECT * FROM exchange_rate_entity WHERE currency = :currency")
    ExchangeRateEntity findByCurrency(String currency);

    /**
     * 查询所有汇率
     *
     * <p>返回LiveData对象，当数据库有数据变化时，会自动做相应处理</p>
     * @return 汇率列表的live data
     */
    @Query("SELECT * FROM exchange_rate_entity ")
    LiveData<List<ExchangeRateEntity>> getAll();
}
