package com.huawei.hiskytone.repositories.room.city.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.huawei.hiskytone.repositories.room.city.po.CityScenicViewEntity;

import java.util.List;

/**
 * 城市景点视图库操作Dao
 */
@Dao
public interface CityScenicViewDao {

    /**
     * 按省份分组查询景点
     *
     * @return 景点信息
     */
    @Query("select * from cityScenicView group by zhProvinceName order by enProvinceName")
    List<CityScenicViewEntity> getScenicViewsGroupedByProvince();

    /**
     * 根据keyword编码，条件查询scenic
     *
     * @param keyword 查询关键字
     * @return scenic信息
     */
    @Query("select * from cityScenicView where scenicAreaName like '%' || :keyword || '%'"
            + " or pyScenicAreaName like '%' || :keyword || '%' order by pyScenicAreaName")
    List<CityScenicViewEntity> searchScenicViews(final String keyword);

    /**
     * 根据province编码，条件查询景点
     *
     * @return 景点信息
     */
    @Query("select * from cityScenicView where zhProvinceName = :provinceName"
            + " order by cityNamePy , pyScenicAreaName")
    List<CityScenicViewEntity> getScenicViewsByProvince(String provinceName);
}
