package com.huawei.hiskytone.logic.countrycity.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.huawei.hiskytone.logic.countrycity.database.dao.CityDao;
import com.huawei.hiskytone.logic.countrycity.database.dao.CountryDao;
import com.huawei.hiskytone.logic.countrycity.database.dao.VersionDao;
import com.huawei.hiskytone.logic.countrycity.database.model.CityEntity;
import com.huawei.hiskytone.logic.countrycity.database.model.CountryEntity;
import com.huawei.hiskytone.logic.countrycity.database.model.Version;
import com.huawei.hiskytone.logic.exchangerate.database.dao.CurrencyDao;
import com.huawei.hiskytone.logic.exchangerate.database.dao.ExchangeRateDao;
import com.huawei.hiskytone.logic.exchangerate.database.entity.CurrencyEntity;
import com.huawei.hiskytone.logic.exchangerate.database.entity.ExchangeRateEntity;

/**
 * 国家和城市配置，包括汇率
 */
@Database(entities = {CountryEntity.class, CityEntity.class, ExchangeRateEntity.class, CurrencyEntity.class,
    Version.class}, exportSchema = false, version = 2)
public abstract class CountryCityDatabase extends RoomDatabase {

    /**
     * 汇率信息的增删改查
     *
     * @return ExchangeRateDao
     */
    public abstract ExchangeRateDao getExchangeRateDao();

    /**
     * 数据库版本管理数据库操作
     *
     * @return VersionDao
     */
    public abstract VersionDao getVersionDao();

    /**
     * 城市信息的增删改查
     *
     * @return CityDao
     */
    public abstract CityDao getCityDao();

    /**
     * 国家信息的增删改查
     *
     * @return CountryDao
     */
    public abstract CountryDao getCountryDao();

    /**
     * 货币信息的增删改查
     *
     * @return CurrencyDao
     */
    public abstract CurrencyDao getCurrencyDao();
}
