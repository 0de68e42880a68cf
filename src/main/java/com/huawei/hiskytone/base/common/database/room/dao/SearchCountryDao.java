package com.huawei.hiskytone.base.common.database.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.huawei.hiskytone.base.common.database.room.model.SearchCountry;

import java.util.List;

/**
 * 国家搜索类的表的Dao文件
 */
@Dao
public interface SearchCountryDao {

    /**
     * 插入数据
     *
     * @param countries 某一批数据
     */
    @Insert
    @Transaction
    void insert(List<SearchCountry> countries);

    /**
     * 查询数据
     *
     * @param matchStr 待查询数据
     * @param lang     语言环境
     */
    @Query("SELECT * FROM search_country WHERE (city LIKE :matchStr OR cityPinyin LIKE :matchStr OR enname LIKE :matchStr OR cityFirstLetter LIKE :matchStr) AND lang = :lang")
    List<SearchCountry> searchCountries(String matchStr, String lang);

    /**
     * 删除整个表
     */
    @Query("DELETE FROM search_country")
    void deleteAll();
}
