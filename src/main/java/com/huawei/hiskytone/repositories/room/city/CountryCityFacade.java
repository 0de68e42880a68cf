/*
 * Owns the single Room database countrycity.db and hands out its DAOs. The holder class builds it
 * on the first getInstance call. The constructor declares step-by-step schema migrations, moves
 * the file into device-protected storage on Nougat and later, opens the database and caches each
 * DAO in a final field. The version table keeps a counter per table name, which hasVersion reads
 * and updateVersion bumps. The city/country migrations delete those rows, so after them both
 * tables count as never loaded.
 */
package com.huawei.hiskytone.repositories.room.city;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.hiskytone.http.hver.HVerCache;
import com.huawei.hiskytone.repositories.config.CountryCityUpdateConfig;
import com.huawei.hiskytone.repositories.config.ScenicUpdateConfig;
import com.huawei.hiskytone.repositories.room.city.dao.CityDao;
import com.huawei.hiskytone.repositories.room.city.dao.CityScenicViewDao;
import com.huawei.hiskytone.repositories.room.city.dao.CountryDao;
import com.huawei.hiskytone.repositories.room.city.dao.CurrencyDao;
import com.huawei.hiskytone.repositories.room.city.dao.ExchangeRateDao;
import com.huawei.hiskytone.repositories.room.city.dao.ScenicDao;
import com.huawei.hiskytone.repositories.room.city.dao.VersionDao;
import com.huawei.hiskytone.repositories.room.city.po.VersionEntity;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * 国家城市库数据库操作门面
 * 以单例模式访问 具体数据库操作dao
 */
public final class CountryCityFacade {
    private static final String TAG = "CountryCityFacade";
    /**
     * Built once in the constructor; every DAO field below is taken from it, so they all work on
     * the same open database file.
     */
    private final CountryCityDatabase database;
    private final CountryDao countryDao;
    private final CityDao cityDao;
    private final CurrencyDao currencyDao;
    private final ExchangeRateDao exchangeRateDao;
    private final VersionDao versionDao;
    private final ScenicDao scenicDao;
    private final CityScenicViewDao cityScenicViewDao;
    /**
     * Used both to open the database and to move the file into device-protected storage, so the
     * moved file is the one Room then opens.
     */
    private static final String DATABASE_NAME = "countrycity.db";

    /**
     * Runs once per process, from the holder class. The migrations are only declared here; Room
     * runs them when the database is first opened by a query, not when build() returns.
     */
    private CountryCityFacade() {
        final Migration migration1To2 = new Migration(1, 2) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {

                Logger2.debug(TAG, "migrate 1-->2 ...");

                database.execSQL("DROP TABLE IF EXISTS city");
                database.execSQL("DROP TABLE IF EXISTS country");
                // Removing these version rows makes hasVersion false for city and country, and
                // restarts their counter at 0 on the next updateVersion, in step with the tables
                // just emptied.
                database.execSQL("DELETE FROM version where tableName in( 'city','country')");
                // After migrating, Room checks that each table matches the schema it expects for
                // the entity and throws on a mismatch, so these statements must follow the entity
                // definitions column for column.
                database.execSQL("CREATE TABLE `city` (`zhCityName` TEXT, `enCityName` TEXT, `cityNamePy` TEXT, `siteCityName` TEXT, `countryMcc` TEXT, `cityID` TEXT NOT NULL, `provinceID` TEXT, `zhProvinceName` TEXT, `enProvinceName` TEXT, `hot` INTEGER NOT NULL, `iconUrl` TEXT, `enCountryName` TEXT, `zhCountryName` TEXT, `countryNamePy` TEXT, `countryCode` TEXT, `zhRegionName` TEXT, `enRegionName` TEXT, `regionCode` TEXT, `homeMcc` TEXT, `onlyOneCity` INTEGER NOT NULL, PRIMARY KEY(`cityID`))");
                database.execSQL("CREATE TABLE `country` (`enCountryName` TEXT, `zhCountryName` TEXT, `countryNamePy` TEXT, `mccList` TEXT, `countryCode` TEXT NOT NULL, `zhRegionName` TEXT, `enRegionName` TEXT, `regionCode` TEXT, `hot` INTEGER NOT NULL, `iconUrl` TEXT, `homeMcc` TEXT, `onlyOneCity` INTEGER NOT NULL, PRIMARY KEY(`countryCode`));");
                ConfigurableFactory.getInstance().refresh(CountryCityUpdateConfig.class);
                HVerCache.clearHver("getcountryandcityinfo");

                Logger2.debug(TAG, "migrate 1-->2 .");
            }
        };

        final Migration migration2To3 = new Migration(2, 3) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {

                Logger2.debug(TAG, "migrate 2-->3 ...");

                // 2-->3: add new column mainMcc
                database.execSQL("DROP TABLE IF EXISTS city");
                database.execSQL("DROP TABLE IF EXISTS country");
                database.execSQL("DELETE FROM version where tableName in( 'city','country')");
                // The city table is rebuilt unchanged; only country gains the mainMcc column,
                // which CountryDao.deleteByMainMcc filters on.
                database.execSQL("CREATE TABLE `city` (`zhCityName` TEXT, `enCityName` TEXT, `cityNamePy` TEXT, `siteCityName` TEXT, `countryMcc` TEXT, `cityID` TEXT NOT NULL, `provinceID` TEXT, `zhProvinceName` TEXT, `enProvinceName` TEXT, `hot` INTEGER NOT NULL, `iconUrl` TEXT, `enCountryName` TEXT, `zhCountryName` TEXT, `countryNamePy` TEXT, `countryCode` TEXT, `zhRegionName` TEXT, `enRegionName` TEXT, `regionCode` TEXT, `homeMcc` TEXT, `onlyOneCity` INTEGER NOT NULL, PRIMARY KEY(`cityID`))");
                database.execSQL("CREATE TABLE `country` (`mainMcc` TEXT ,`enCountryName` TEXT, `zhCountryName` TEXT, `countryNamePy` TEXT, `mccList` TEXT, `countryCode` TEXT NOT NULL, `zhRegionName` TEXT, `enRegionName` TEXT, `regionCode` TEXT, `hot` INTEGER NOT NULL, `iconUrl` TEXT, `homeMcc` TEXT, `onlyOneCity` INTEGER NOT NULL, PRIMARY KEY(`countryCode`));");
                ConfigurableFactory.getInstance().refresh(CountryCityUpdateConfig.class);
                HVerCache.clearHver("getcountryandcityinfo");

                Logger2.debug(TAG, "migrate 2-->3 .");
            }
        };

        final Migration migration3To4 = new Migration(3, 4) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {

                Logger2.debug(TAG, "migrate 3-->4 ...");
                // DROP IF EXISTS before each CREATE keeps this step from failing when the table or
                // view is already there, because CREATE TABLE and CREATE VIEW raise an error on an
                // existing name.
                database.execSQL("DROP TABLE IF EXISTS scenic");
                database.execSQL("CREATE TABLE `scenic` (`scenicAreaName` TEXT NOT NULL, `pyScenicAreaName` TEXT, `cityCode` TEXT, `starRating` TEXT, PRIMARY KEY(`scenicAreaName`))");
                database.execSQL("DROP VIEW IF EXISTS cityScenicView");
                // With the inner join on scenic.cityCode = city.cityID, a scenic row whose
                // cityCode has no matching city is left out of the view. These nine columns are
                // the ones CityScenicViewDaoImpl looks up by name.
                database.execSQL("CREATE VIEW `cityScenicView` AS select city.zhProvinceName, city.enProvinceName, city.cityNamePy, "
                    + "city.zhCityName, city.enCityName,"
                    + "scenic.scenicAreaName, scenic.cityCode, scenic.pyScenicAreaName, scenic.starRating from city inner join scenic "
                    + "on scenic.cityCode = city.cityID");
                // Unlike the earlier steps, no version rows are deleted here and city and country
                // keep their data; both update configs are refreshed.
                ConfigurableFactory.getInstance().refresh(CountryCityUpdateConfig.class);
                ConfigurableFactory.getInstance().refresh(ScenicUpdateConfig.class);
                HVerCache.clearHver("getcountryandcityinfo");

                Logger2.debug(TAG, "migrate 3-->4 .");
            }
        };

        // Migrations chain, so a version 1 file goes 1→2→3→4 in order. Only downgrades fall back
        // to dropping and rebuilding; an upgrade with no migration path makes Room throw on open.
        // allowMainThreadQueries turns off Room's check against queries on the main thread.
        database = Room.databaseBuilder(getContext(), CountryCityDatabase.class, DATABASE_NAME)
            .addMigrations(migration1To2, migration2To3, migration3To4)
            .allowMainThreadQueries()
            .fallbackToDestructiveMigrationOnDowngrade()
            .build();
        countryDao = database.getCountryDao();
        cityDao = database.getCityDao();
        currencyDao = database.getCurrencyDao();
        exchangeRateDao = database.getExchangeRateDao();
        versionDao = database.getVersionDao();
        scenicDao = database.getScenicDao();
        cityScenicViewDao = database.getCityScenicViewDao();
    }

    /**
     * On Nougat and later the database lives in device-protected storage, which is readable before
     * the user unlocks the device. moveDatabaseFrom carries over a file still in the default
     * storage, so earlier data is kept.
     */
    private Context getContext() {
        Context context = ApplicationContextHolder.getContext();

        if (SysUtils.isAtLeastNougat()) {
            Context deviceContext = ApplicationContextHolder.getContext().createDeviceProtectedStorageContext();
            deviceContext.moveDatabaseFrom(context, DATABASE_NAME);
            return deviceContext;
        }

        return context;
    }

    /**
     * 获取单例
     *
     * @return 门面实例
     */
    public static CountryCityFacade getInstance() {
        // Lazy and thread-safe through class initialisation: the first call builds the facade. If
        // the constructor throws, that call gets ExceptionInInitializerError and later calls get
        // NoClassDefFoundError.
        return InstanceHolder.getInstance();
    }

    private static class InstanceHolder {
        private final static CountryCityFacade instance = new CountryCityFacade();

        static CountryCityFacade getInstance() {
            return instance;
        }
    }

    /**
     * 访问City表
     *
     * @return City表Dao
     */
    public CityDao getCityDao() {
        return cityDao;
    }

    public CityScenicViewDao getCityScenicViewDao() {
        return cityScenicViewDao;
    }

    /**
     * 访问Country表
     *
     * @return Country表Dao
     */
    public CountryDao getCountryDao() {
        return countryDao;
    }

    public CurrencyDao getCurrencyDao() {
        return currencyDao;
    }

    public CountryCityDatabase getDatabase() {
        return database;
    }

    public ExchangeRateDao getExchangeRateDao() {
        return exchangeRateDao;
    }

    public ScenicDao getScenicDao() {
        return scenicDao;
    }

    /**
     * 判断表是否存在版本信息
     *
     * @param tableName 表名
     * @return 存在版本信息时返回true
     */
    public boolean hasVersion(String tableName) {
        // Any row counts, including one with versionCode 0 written by the first updateVersion.
        return versionDao.getVersion(tableName) != null;
    }

    /**
     * 更新表版本信息
     *
     * @param tableName 表名
     */
    public void updateVersion(String tableName) {
        // Example: with no row for city, this inserts (city, 0); the next call reads 0 and writes
        // 1, and the one after writes 2.
        VersionEntity versionEntity = versionDao.getVersion(tableName);
        if (versionEntity != null) {
            versionDao.updateVersion(new VersionEntity(tableName, versionEntity.getVersionCode() + 1));
        } else {
            versionDao.insertVersions(new VersionEntity(tableName, 0));
        }
    }
}
