/*
 * Declares the Room queries over the country table: a batch insert that replaces conflicting rows
 * inside one transaction, a full listing, lookups by an MCC contained in mccList or by homeMcc,
 * and keyword searches that leave out the home country and countries whose onlyOneCity is 1.
 */
package com.huawei.hiskytone.logic.countrycity.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.huawei.hiskytone.logic.countrycity.database.model.CountryEntity;

import java.util.List;

/**
 * Country info dao
 */
@Dao
public interface CountryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    void insertCountries(List<CountryEntity> countryEntities);

    @Query("SELECT * FROM country")
    List<CountryEntity> getAllCountries();

    @Query("SELECT * FROM country WHERE mccList LIKE '%'||:mcc||'%'")
    CountryEntity getCountryByMcc(String mcc);

    /**
     * IS treats NULL as equal to NULL, so a null mcc selects the rows that have no homeMcc.
     */
    @Query("select mcclist from country where homeMcc is :mcc")
    List<String> getMccListByHomeMcc(String mcc);

    /**
     * A null homeMcc turns the NOT LIKE test into NULL for every row, so the search then returns
     * nothing.
     */
    @Query("select * from country where "
            + "(zhCountryName like '%'||:keyword||'%' or countryNamePy like '%'||:keyword||'%') "
            + "and mccList not like '%'||:homeMcc||'%' and homeMcc is not :homeMcc "
            + "and onlyOneCity != 1")
    List<CountryEntity> searchCountriesByKeyword(String keyword, String homeMcc);

    @Query("select * from country where "
            + "enCountryName like '%'||:keyword||'%' "
            + "and mccList not like '%'||:homeMcc||'%' and homeMcc is not :homeMcc "
            + "and onlyOneCity != 1")
    List<CountryEntity> searchCountriesByEnglishNameExcludingHome(String keyword, String homeMcc);
}
