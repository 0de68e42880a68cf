package com.huawei.hiskytone.base.common.database.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.huawei.hiskytone.base.common.database.room.dao.AdvDetailDao;
import com.huawei.hiskytone.base.common.database.room.dao.MiddlePlatformDao;
import com.huawei.hiskytone.base.common.database.room.dao.SearchCountryDao;
import com.huawei.hiskytone.base.common.database.room.dao.WifiBaseReportDao;
import com.huawei.hiskytone.base.common.database.room.dao.WlanLogDao;
import com.huawei.hiskytone.base.common.database.room.model.AdDetail;
import com.huawei.hiskytone.base.common.database.room.model.ReportMiddlePlatformEntity;
import com.huawei.hiskytone.base.common.database.room.model.SearchCountry;
import com.huawei.hiskytone.base.common.database.room.model.WifiBaseReport;
import com.huawei.hiskytone.base.common.database.room.model.WlanLog;

/**
 * 描述Skytone room数据库
 *
 */
@Database(entities = {AdDetail.class, SearchCountry.class, WifiBaseReport.class, WlanLog.class,
        ReportMiddlePlatformEntity.class}, version = 22, exportSchema = false)
public abstract class SkytoneDatabase extends RoomDatabase {
    /**
     * 广告dao
     */
    public abstract AdvDetailDao getAdvDetailDao();

    /**
     * 城市搜索dao
     */
    public abstract SearchCountryDao getSearchCountryDao();

    /**
     * WLAN基础信息上报dao
     */
    public abstract WifiBaseReportDao getWifiBaseReportDao();

    /**
     * WLAN日志上报dao
     */
    public abstract WlanLogDao getWlanLogDao();

    /**
     * 中台上报数据库dao
     */
    public abstract MiddlePlatformDao getMiddlePlatformDao();
}
