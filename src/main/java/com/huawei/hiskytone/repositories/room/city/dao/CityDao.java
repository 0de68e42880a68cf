/*
 * Declares the Room queries and writes on the city table, and Room supplies their implementation.
 * Most reads drop the cities of one caller-given mcc by testing countryMcc, and in the region
 * queries homeMcc too. Keyword searches match a substring of the Chinese name, pinyin or English
 * name through LIKE '%'||keyword||'%'. Inserts use REPLACE, so a row with an existing cityID
 * overwrites the old one. getRegionsExcludingHome groups by regionCode, so each region appears
 * once, with names taken from one of its cities. Set parameters expand into an IN list; an empty
 * set gives IN (), which matches nothing, so the deletes then return 0. Single-row finders return
 * null when no row matches and the first row when several do.
 */
package com.huawei.hiskytone.repositories.room.city.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.huawei.hiskytone.repositories.room.city.po.CityEntity;
import com.huawei.hiskytone.repositories.room.city.po.RegionInfo;

import java.util.List;
import java.util.Set;

/**
 * 城市库City表操作Dao
 */
@Dao
public interface CityDao {

    /**
     * 根据keyword编码，条件查询city
     *
     * @param excludeMcc 过滤的mcc
     * @param keyword 查询关键字
     * @return city信息
     */
    @Query("select * from city where countryMcc != :excludeMcc and (zhCityName like '%'||:keyword"
        + "||'%' or cityNamePy like '%'||:keyword||'%')")
    List<CityEntity> searchCitiesByKeyword(String excludeMcc, String keyword);

    /**
     * 添加单个或多个城市库记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    void insertArray(CityEntity... array);

    /**
     * Updates rows by their cityID primary key. Unlike insertArray, an entity whose cityID is not
     * in the table is skipped rather than inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateArray(CityEntity... cityEntities);

    /**
     * 根据keyword编码，条件查询city
     *
     * @param excludeMcc 过滤的mcc
     * @param keyword 查询关键字
     * @return city信息
     */
    @Query("select * from city where countryMcc != :excludeMcc and enCityName like '%'||:keyword||'%'")
    List<CityEntity> searchCitiesByEnName(String excludeMcc, String keyword);

    /**
     * 查询归属地以外热门城市所在的区域信息
     *
     * @return 区域列表
     */
    @Query("select zhRegionName, enRegionName, regionCode from city where countrymcc != :homeMcc and "
        + "homeMcc != :homeMcc and hot > :hot and zhRegionName is not null and enRegionName is not null and regionCode is not null group by regionCode")
    List<RegionInfo> getRegionsExcludingHome(String homeMcc, int hot);

    /**
     * 获取带图标的热门城市
     *
     * @return 城市列表
     */
    @Query("select * from city where hot = :hot and iconUrl is not null and countryMcc != :excludeMcc")
    List<CityEntity> getHotCitiesWithIcon(int hot, String excludeMcc);

    /**
     * 根据mcc码获取当前mcc可以显示的城市热门数据
     *
     * @return 城市列表
     */
    @Query("select * from city where countryMcc in(:mccList) and hot > :hot")
    List<CityEntity> getHotCitiesInMccs(int hot, Set<String> mccList);

    /**
     * 根据区域码获取区域内的热门城市
     *
     * @return 城市列表
     */
    @Query("select * from city where hot > :hot and regionCode = :regionCode and countrymcc != :filterHomeMcc and homeMcc != :filterHomeMcc")
    List<CityEntity> getHotCitiesInRegion(int hot, String regionCode, String filterHomeMcc);

    /**
     * 获取所有城市信息
     *
     * @return 城市列表
     */
    @Query("SELECT * FROM city")
    List<CityEntity> getAllCities();

    /**
     * 根据cityId获取city信息
     *
     * @param cityID 城市信息id
     */
    @Query("SELECT * FROM city WHERE cityID = :cityID")
    CityEntity findByCityId(String cityID);

    /**
     * The form other callers use: the same as {@link #findByCityId(String)}.
     *
     * @param cityId 城市ID
     * @return 城市
     */
    default CityEntity getCityById(String cityId) {
        // Pure delegation, so it returns null for an unknown cityId exactly as findByCityId does.
        return findByCityId(cityId);
    }

    /**
     * 更新城市列表
     *
     * @param cityList 城市信息
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateCities(List<CityEntity> cityList);

    /**
     * 插入城市列表
     *
     * @param cityList 城市信息
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    void insertCities(List<CityEntity> cityList);

    /**
     * 根据站点城市名称获取city信息
     *
     * @param siteCityName 国家城市站点名称
     * @return city信息
     */
    @Query("SELECT * FROM city WHERE siteCityName = :siteCityName")
    CityEntity findBySiteCityName(String siteCityName);

    /**
     * 根据站点城市名称和国家mcc获取city信息
     *
     * @param siteCityName 国家城市站点名称
     * @param countryMcc 国家mcc
     * @return city信息
     */
    @Query("SELECT * FROM city WHERE siteCityName LIKE '%' || :siteCityName || '%' AND countryMcc = :countryMcc")
    CityEntity findBySiteCityNameAndMcc(String siteCityName, String countryMcc);

    /**
     * 根据homeMcc删除对应city
     */
    @Query("delete from city where homeMcc in (:homeMcc)")
    int deleteByHomeMcc(Set<String> homeMcc);

    /**
     * 根据countryMcc删除对应city
     */
    @Query("delete from city where countryMcc in (:mcc)")
    int deleteByCountryMcc(Set<String> mcc);

    /**
     * 根据cityId删除对应城市
     */
    @Query("delete from city where cityID in (:cityIds)")
    int deleteByCityIds(Set<String> cityIds);
}
