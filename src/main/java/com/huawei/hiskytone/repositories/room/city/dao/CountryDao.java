/*
 * Declares the Room queries and writes on the country table. The two searches match a substring of
 * the Chinese name or pinyin, or of the English name. They drop countries whose mccList contains
 * homeMcc as a substring, whose homeMcc equals it, or whose onlyOneCity is 1; IS NOT treats a NULL
 * column as an ordinary value. A null homeMcc makes the NOT LIKE test NULL, so the search then
 * returns no rows. findByMcc also matches by substring and returns the first hit, or null. Inserts
 * replace rows with the same countryCode, and deleteByMainMcc relies on the column added by the
 * 2→3 migration.
 */
package com.huawei.hiskytone.repositories.room.city.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.huawei.hiskytone.repositories.room.city.po.CountryEntity;

import java.util.List;
import java.util.Set;

/**
 * 城市库Country表操作Dao
 */
@Dao
public interface CountryDao {

    /**
     * 根据关键词查询国家列表
     *
     * @param keyword 查询的关键字
     * @param homeMcc 过滤的归属地mcc
     * @return 国家列表
     */
    @Query("select * from country where (zhCountryName like '%'||:keyword"
        + "||'%' or countryNamePy like '%'||:keyword||'%') and mccList not like "
        + "'%'||:homeMcc||'%' and homeMcc is not :homeMcc and onlyOneCity != 1")
    List<CountryEntity> searchCountriesByKeyword(String keyword, String homeMcc);

    /**
     * Updates rows by their countryCode primary key. Entities with no matching row are skipped,
     * not inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateArray(CountryEntity... countryEntities);

    /**
     * 添加单个或多个城市库记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    void insertArray(CountryEntity... array);

    /**
     * 根据英文关键词查询国家列表
     *
     * @param keyword 查询的关键字
     * @param homeMcc 过滤的归属地mcc
     * @return 国家列表
     */
    @Query("select * from country where enCountryName like '%'||:keyword"
        + "||'%' and mccList not like '%'||:homeMcc||'%' and homeMcc is not :homeMcc"
        + " and onlyOneCity != 1")
    List<CountryEntity> searchCountriesByEnName(String keyword, String homeMcc);

    /**
     * 根据homeMcc删除对应country
     */
    @Query("delete from country where homeMcc in (:homeMcc)")
    int deleteByHomeMcc(Set<String> homeMcc);

    /**
     * 根据mainMcc删除对应country
     */
    @Query("delete from country where mainMcc in (:mcc)")
    int deleteByMainMcc(Set<String> mcc);

    /**
     * 获取所有国家信息
     *
     * @return 国家列表
     */
    @Query("SELECT * FROM country")
    List<CountryEntity> getAllCountries();

    /**
     * 插入国家列表
     *
     * @param countryList 国家信息
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    void insertCountries(List<CountryEntity> countryList);

    /**
     * 根据homeMcc获取mccList
     */
    @Query("select mcclist from country where homeMcc is :mcc")
    List<String> getMccListByHomeMcc(String mcc);

    /**
     * 根据countryCode获取国家信息
     *
     * @param countryCode 国家代码
     */
    @Query("SELECT * FROM country WHERE countryCode = :countryCode")
    CountryEntity findByCountryCode(String countryCode);

    /**
     * 根据mcc获取国家信息
     *
     * @param mcc 移动国家码
     */
    @Query("SELECT * FROM country WHERE mccList LIKE '%'||:mcc||'%'")
    CountryEntity findByMcc(String mcc);

    /**
     * 更新国家列表
     *
     * @param countryList 国家信息
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateCountries(List<CountryEntity> countryList);
}
