package com.huawei.hiskytone.repositories.room.city;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.huawei.hiskytone.repositories.room.city.dao.CityDao;
import com.huawei.hiskytone.repositories.room.city.dao.CityScenicViewDao;
import com.huawei.hiskytone.repositories.room.city.dao.CountryDao;
import com.huawei.hiskytone.repositories.room.city.dao.CurrencyDao;
import com.huawei.hiskytone.repositories.room.city.dao.ExchangeRateDao;
import com.huawei.hiskytone.repositories.room.city.dao.ScenicDao;
import com.huawei.hiskytone.repositories.room.city.dao.VersionDao;
import com.huawei.hiskytone.repositories.room.city.po.CityEntity;
import com.huawei.hiskytone.repositories.room.city.po.CityScenicViewEntity;
import com.huawei.hiskytone.repositories.room.city.po.CountryEntity;
import com.huawei.hiskytone.repositories.room.city.po.CurrencyEntity;
import com.huawei.hiskytone.repositories.room.city.po.ExchangeRateEntity;
import com.huawei.hiskytone.repositories.room.city.po.ScenicEntity;
import com.huawei.hiskytone.repositories.room.city.po.VersionEntity;

/**
 * 房间数据库的配置类，收口 表-实体类，DAO
 *
 */
@Database(entities = {CountryEntity.class,
        CityEntity.class, ExchangeRateEntity.class,
        CurrencyEntity.class, ScenicEntity.class,
        VersionEntity.class}, version = 4, views = {CityScenicViewEntity.class}, exportSchema = false)
public abstract class CountryCityDatabase extends RoomDatabase {

    /**
     * 获取城市景区视图的Dao实例。
     *
     * @return 城市景区视图的Dao实例。
     */
    public abstract CityScenicViewDao getCityScenicViewDao();

    /**
     * 获取缓存国家信息的Dao实例。
     *
     * @return 缓存国家信息的Dao实例。
     */
    public abstract CountryDao getCountryDao();

    /**
     * 获取缓存货币信息的Dao实例。
     *
     * @return 缓存货币信息的Dao实例。
     */
    public abstract CurrencyDao getCurrencyDao();

    /**
     * 获取缓存各个汇率信息的Dao实例。
     *
     * @return 缓存各个汇率信息的Dao实例。
     */
    public abstract ExchangeRateDao getExchangeRateDao();

    /**
     * 获取缓存景区信息的Dao实例。
     *
     * @return 缓存景区信息的Dao实例。
     */
    public abstract ScenicDao getScenicDao();

    /**
     * 获取缓存城市信息的Dao实例。
     *
     * @return 缓存城市信息的Dao实例。
     */
    public abstract CityDao getCityDao();

    /**
     * 获取缓存数据表版本信息的Dao实例。
     *
     * @return 缓存数据表版本信息的Dao实例。
     */
    public abstract VersionDao getVersionDao();
}
