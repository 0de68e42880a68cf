/*
 * Room access to the search_country table: plain insert, update and delete by array or list, a
 * wipe of the whole table, and a LIKE search across four name columns filtered by language. The
 * two default methods only forward to insertListInTransaction and searchCountries.
 */
package com.huawei.hiskytone.repositories.room.skytone.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.huawei.hiskytone.repositories.room.skytone.po.SearchCountryEntity;

import java.util.List;

/**
 * 国家搜索类的表的Dao文件
 */
@Dao
public interface SearchCountryDao {
    /**
     * Rows are matched by primary key; an entity with no matching row changes nothing.
     */
    @Update
    void updateList(List<SearchCountryEntity> searchCountries);

    /**
     * 插入数据
     *
     * @param searchCountries 某一批数据
     */
    @Insert
    @Transaction
    void insertListInTransaction(List<SearchCountryEntity> searchCountries);

    @Update
    void updateArray(SearchCountryEntity... searchCountries);

    /**
     * Uses Room's default ABORT conflict strategy, so inserting a primary key that already exists
     * throws instead of replacing the row.
     */
    @Insert
    void insertArray(SearchCountryEntity... searchCountries);

    /**
     * 删除整个表
     */
    @Query("DELETE FROM search_country")
    void deleteAll();

    @Delete
    void deleteArray(SearchCountryEntity... searchCountries);

    /**
     * 查询数据
     *
     * @param matchStr 待查询数据
     * @param lang     语言环境
     * @return 匹配的记录
     */
    @Query("SELECT * FROM search_country WHERE (city LIKE :matchStr OR cityPinyin LIKE :matchStr "
            + "OR enName LIKE :matchStr OR cityFirstLetter LIKE :matchStr) AND lang = :lang")
    List<SearchCountryEntity> searchCountries(String matchStr, String lang);

    @Query("SELECT * FROM search_country")
    List<SearchCountryEntity> getAll();

    /**
     * 插入一批数据，同一事务内完成
     *
     * @param searchCountries 某一批数据
     */
    default void insertAll(List<SearchCountryEntity> searchCountries) {
        insertListInTransaction(searchCountries);
    }

    /**
     * 按城市名（含拼音、英文名、首字母）和语言查询
     *
     * @param cityName 待查询数据
     * @param lang     语言环境
     * @return 匹配的记录
     */
    default List<SearchCountryEntity> queryByCityAndLang(String cityName, String lang) {
        // cityName is bound unchanged to all four LIKE operands, so a caller wanting substring
        // matches must add % itself; without wildcards, LIKE needs the whole value to match,
        // ignoring ASCII case.
        return searchCountries(cityName, lang);
    }
}
