/*
 * Declares the Room database holding the search_country and middle_platform_report tables and
 * exposes one DAO for each.
 */
package com.huawei.hiskytone.repositories.room.skytone;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.huawei.hiskytone.repositories.room.skytone.dao.SearchCountryDao;
import com.huawei.hiskytone.repositories.room.skytone.dao.MiddlePlatformReportDao;
import com.huawei.hiskytone.repositories.room.skytone.po.ReportMiddlePlatformEntity;
import com.huawei.hiskytone.repositories.room.skytone.po.SearchCountryEntity;

/**
 * Version 23 must equal the number given to RoomOpenHelper.Delegate in SkytoneDatabase_Impl;
 * exportSchema false writes no schema file.
 */
@Database(
        entities = {
                SearchCountryEntity.class, ReportMiddlePlatformEntity.class,
        },
        version = 23,
        exportSchema = false)
public abstract class SkytoneDatabase extends RoomDatabase {
    /**
     * 地区列表
     *
     * @return 数据访问接口
     */
    public abstract SearchCountryDao searchCountryDao();

    public abstract MiddlePlatformReportDao reportMiddlePlatformDao();
}
