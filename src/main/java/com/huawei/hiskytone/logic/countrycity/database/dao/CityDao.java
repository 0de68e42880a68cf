/*
 * Declares the Room queries over the city table: a batch insert and an update that replace
 * conflicting rows, lookups of hot cities by threshold, MCC set or region, region listings that
 * leave out a home MCC, and substring searches over Chinese, pinyin, English and site city names.
 * Room binds each :name marker to the method argument of the same name.
 */
package com.huawei.hiskytone.logic.countrycity.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.huawei.hiskytone.logic.countrycity.database.model.CityEntity;
import com.huawei.hiskytone.logic.countrycity.database.model.CountryRegionEntity;

import java.util.List;
import java.util.Set;

/**
 * City info Dao
 */
@Dao
public interface CityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    void insertCities(List<CityEntity> cityEntities);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateCities(List<CityEntity> cityEntities);

    /**
     * Returns one row per regionCode among cities with hot above the threshold, skipping cities
     * whose countrymcc or homeMcc equals homeMcc; with != a NULL column makes the test NULL, so
     * those cities drop out too, and the names come from one of the grouped rows.
     */
    @Query("select zhRegionName, enRegionName, regionCode from city where "
            + "countrymcc != :homeMcc and homeMcc != :homeMcc and hot > :hot and zhRegionName is not null "
            + "and enRegionName is not null and regionCode is not null "
            + "group by regionCode")
    List<CountryRegionEntity> getHotRegionsExcludingHome(String homeMcc, int hot);

    /**
     * Tests hot for equality, while the other hot queries keep only cities strictly above the
     * value passed.
     */
    @Query("select * from city where hot = :hot and iconUrl is not null")
    List<CityEntity> getHotCitiesWithIcon(int hot);

    /**
     * Room expands the Set into one bound parameter per element inside in(...), so an empty set
     * matches no city.
     */
    @Query("select * from city where countryMcc in(:mccList) and hot > :hot")
    List<CityEntity> getHotCitiesInMccs(int hot, Set<String> mccList);

    @Query("select * from city where hot > :hot and regionCode = :regionCode and countrymcc != :filterHomeMcc "
            + "and homeMcc != :filterHomeMcc")
    List<CityEntity> getHotCitiesInRegion(int hot, String regionCode, String filterHomeMcc);

    @Query("SELECT * FROM city")
    List<CityEntity> getAllCities();

    @Query("SELECT * FROM city WHERE cityID = :cityID")
    CityEntity getCityById(String cityID);

    @Query("select * from city where zhCityName like '%'||:keyword||'%' or cityNamePy like '%'||:keyword||'%'")
    List<CityEntity> searchCitiesByChineseOrPinyin(String keyword);

    @Query("select * from city where enCityName like '%'||:keyword||'%'")
    List<CityEntity> searchCitiesByEnglishName(String keyword);

    /**
     * Returns the first matching row only, or null when none matches.
     */
    @Query("SELECT * FROM city WHERE siteCityName LIKE '%' || :siteCityName || '%' AND countryMcc = :countryMcc")
    CityEntity findCityBySiteNameAndMcc(String siteCityName, String countryMcc);
}
