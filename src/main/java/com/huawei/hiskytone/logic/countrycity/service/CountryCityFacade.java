/*
 * Opens one Room database, countrycity.db, and hands out its country, city, currency and
 * exchange-rate DAOs through a lazily created single instance. Every DAO comes from the same
 * database, so they share one connection pool and one schema version. On Android N and later the
 * database file is first moved into device-protected storage. The constructor registers a 1→2
 * migration that rebuilds the city and country tables. It also resets the related version rows and
 * update state. The version helpers keep a per-table counter in the version table, which records
 * whether and how often a table has been refreshed.
 */
package com.huawei.hiskytone.logic.countrycity.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.android.vsim.cache.HVerCache;
import com.huawei.hiskytone.logic.countrycity.config.CountryCityUpdateConfig;
import com.huawei.hiskytone.logic.countrycity.database.CountryCityDatabase;
import com.huawei.hiskytone.logic.countrycity.database.dao.CityDao;
import com.huawei.hiskytone.logic.countrycity.database.dao.CountryDao;
import com.huawei.hiskytone.logic.countrycity.database.dao.VersionDao;
import com.huawei.hiskytone.logic.countrycity.database.model.Version;
import com.huawei.hiskytone.logic.exchangerate.database.dao.CurrencyDao;
import com.huawei.hiskytone.logic.exchangerate.database.dao.ExchangeRateDao;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * Facade for the country and city database.
 */
public final class CountryCityFacade {
    private final CountryDao countryDao;

    private final CityDao cityDao;

    private final CurrencyDao currencyDao;

    private final ExchangeRateDao exchangeRateDao;

    /**
     * Used only inside this class, for the per-table version bookkeeping; no getter exposes it.
     */
    private final VersionDao versionDao;

    private final CountryCityDatabase database;

    public CountryDao getCountryDao() {
        return countryDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public CurrencyDao getCurrencyDao() {
        return currencyDao;
    }

    public ExchangeRateDao getExchangeRateDao() {
        return exchangeRateDao;
    }


    /**
     * Runs once, when Holder is initialized, so the migration and the file move happen before the
     * first DAO is handed out.
     */
    private CountryCityFacade() {
        // Moving from schema 1 to 2 keeps no city or country rows: both tables are dropped and
        // created again empty, so their data has to be loaded again by an update.
        Migration[] migrations = {new Migration(1, 2) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                Logger.debug("CountryCityFacade", "migrate 1-->2 ...");
                database.execSQL("DROP TABLE IF EXISTS city");
                database.execSQL("DROP TABLE IF EXISTS country");
                // Removing the version rows makes hasVersion("city") and hasVersion("country")
                // return false after the migration, which matches the now-empty tables.
                database.execSQL("DELETE FROM version where tableName in( 'city','country')");

                String createCityNewTableSQL = "CREATE TABLE `city` (`zhCityName` TEXT, `enCityName` TEXT, " +
                        "`cityNamePy` TEXT, `siteCityName` TEXT, `countryMcc` TEXT, `cityID` TEXT NOT NULL, " +
                        "`provinceID` TEXT, `zhProvinceName` TEXT, `enProvinceName` TEXT, " +
                        "`hot` INTEGER NOT NULL, `iconUrl` TEXT, `enCountryName` TEXT, " +
                        "`zhCountryName` TEXT, `countryNamePy` TEXT, `countryCode` TEXT, " +
                        "`zhRegionName` TEXT, `enRegionName` TEXT, `regionCode` TEXT, " +
                        "`homeMcc` TEXT, `onlyOneCity` INTEGER NOT NULL, PRIMARY KEY(`cityID`))";

                database.execSQL(createCityNewTableSQL);

                String createCountryNewTableSQL = "CREATE TABLE `country` (`enCountryName` TEXT, `zhCountryName` TEXT, " +
                        "`countryNamePy` TEXT, `mccList` TEXT, `countryCode` TEXT NOT NULL, " +
                        "`zhRegionName` TEXT, `enRegionName` TEXT, `regionCode` TEXT, " +
                        "`hot` INTEGER NOT NULL, `iconUrl` TEXT, `homeMcc` TEXT, " +
                        "`onlyOneCity` INTEGER NOT NULL, PRIMARY KEY(`countryCode`));";

                database.execSQL(createCountryNewTableSQL);

                // Resets the stored update configuration and the cached hver for
                // "getcountryandcityinfo" together with the emptied tables.
                ConfigurableFactory.getInstance().clearConfig(CountryCityUpdateConfig.class);
                HVerCache.clearHver("getcountryandcityinfo");
                Logger.debug("CountryCityFacade", "migrate 1-->2 .");
            }
        }};
        // allowMainThreadQueries lets every DAO call below run on the UI thread without Room
        // throwing.
        database = Room.databaseBuilder(getDatabaseContext(), CountryCityDatabase.class, "countrycity.db")
                .addMigrations(migrations)
                .allowMainThreadQueries()
                .build();
        countryDao = database.getCountryDao();
        cityDao = database.getCityDao();
        currencyDao = database.getCurrencyDao();
        exchangeRateDao = database.getExchangeRateDao();
        versionDao = database.getVersionDao();
    }

    /**
     * The JVM initializes this class on the first getInstance call, so the constructor runs
     * exactly once and no explicit locking is needed.
     */
    static class Holder {
        private static final CountryCityFacade INSTANCE = new CountryCityFacade();

        private Holder() {}
    }

    /**
     * Gets the instance of {@link CountryCityFacade}.
     *
     * @return The instance of {@link CountryCityFacade}
     */
    public static CountryCityFacade getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Called on every construction. On Nougat and later, moveDatabaseFrom relocates any
     * countrycity.db left in credential storage into device-protected storage, and Room then opens
     * it from there.
     */
    private Context getDatabaseContext() {
        Context context = ContextUtils.getApplicationContext2();
        if (SysUtils.isAtLeastNougat()) {
            Context deviceContext = ContextUtils.getApplicationContext2().createDeviceProtectedStorageContext();
            deviceContext.moveDatabaseFrom(context, "countrycity.db");
            context = deviceContext;
        }
        return context;
    }

    public boolean hasVersion(String tableName) {
        return versionDao.getVersionByTableName(tableName) != null;
    }

    /**
     * The first call for a table inserts version 0, and each later call adds one. For example,
     * three calls on an absent table leave it at 0, then 1, then 2.
     */
    public void updateVersion(String tableName) {
        Version version = versionDao.getVersionByTableName(tableName);
        if (version == null) {
            versionDao.insertVersions(new Version(tableName, 0));
        } else {
            versionDao.updateVersion(new Version(tableName, version.getVersionCode() + 1));
        }
    }
}
