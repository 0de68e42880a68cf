/*
 * Implements the Room database that stores country, city, exchange-rate, currency, scenic-area and
 * table-version rows, plus a cityScenicView view that joins cities to their scenic areas. Room's
 * open helper drives the schema through the delegate built in createOpenHelper: createAllTables on
 * a fresh file, onValidateSchema on open or after migration, dropAllTables on a destructive reset,
 * and onOpen, which wires up the invalidation tracker. Each DAO getter builds its implementation
 * on first use and caches it in a volatile field for the life of this database object, so every
 * caller shares one DAO per type. clearAllTables empties all six tables in one transaction and
 * then compacts the file.
 */
package com.huawei.hiskytone.repositories.room.city;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.huawei.hiskytone.repositories.room.city.dao.CityDao;
import com.huawei.hiskytone.repositories.room.city.dao.CityDaoImpl;
import com.huawei.hiskytone.repositories.room.city.dao.CityScenicViewDao;
import com.huawei.hiskytone.repositories.room.city.dao.CityScenicViewDaoImpl;
import com.huawei.hiskytone.repositories.room.city.dao.CountryDao;
import com.huawei.hiskytone.repositories.room.city.dao.CountryDaoImpl;
import com.huawei.hiskytone.repositories.room.city.dao.CurrencyDao;
import com.huawei.hiskytone.repositories.room.city.dao.CurrencyDaoImpl;
import com.huawei.hiskytone.repositories.room.city.dao.ExchangeRateDao;
import com.huawei.hiskytone.repositories.room.city.dao.ExchangeRateDaoImpl;
import com.huawei.hiskytone.repositories.room.city.dao.ScenicDao;
import com.huawei.hiskytone.repositories.room.city.dao.ScenicDaoImpl;
import com.huawei.hiskytone.repositories.room.city.dao.VersionDao;
import com.huawei.hiskytone.repositories.room.city.dao.VersionDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * room数据库的实现类，负责建表、校验表结构，并按需创建各个Dao实例。
 */
public final class CountryCityDatabase_Impl extends CountryCityDatabase {
  /**
   * Holds the CountryDao returned by getCountryDao; stays null until the first call creates it.
   */
  private volatile CountryDao currencyDao;

  /**
   * Holds the CityDao returned by getCityDao; null until first requested.
   */
  private volatile CityDao cityDao;

  /**
   * Holds the CurrencyDao returned by getCurrencyDao; null until first requested.
   */
  private volatile CurrencyDao scenicDao;

  /**
   * Holds the ExchangeRateDao returned by getExchangeRateDao; null until first requested.
   */
  private volatile ExchangeRateDao exchangeRateDao;

  /**
   * Holds the VersionDao returned by getVersionDao; null until first requested.
   */
  private volatile VersionDao cityScenicViewDao;

  /**
   * Holds the ScenicDao returned by getScenicDao; null until first requested.
   */
  private volatile ScenicDao versionDao;

  /**
   * Holds the CityScenicViewDao returned by getCityScenicViewDao; null until first requested.
   */
  private volatile CityScenicViewDao countryDao;

  /**
   * Double-checked lazy creation: the unlocked read serves the common case without locking, and
   * volatile ensures a thread that sees a non-null field also sees a fully constructed DAO.
   */
  @Override
  public CityDao getCityDao() {
    if (this.cityDao != null) {
      return this.cityDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and acquiring the monitor; without it two CityDaoImpl instances could be
        // handed out.
        if(this.cityDao == null) {
          this.cityDao = new CityDaoImpl(this);
        }
        return this.cityDao;
      }
    }
  }

  /**
   * Deletes every row but keeps the tables and the view; the view needs no statement because it
   * holds no rows of its own and empties once city and scenic are empty.
   */
  @Override
  public void clearAllTables() {
    // RoomDatabase rejects this call on the main thread unless main-thread queries were allowed
    // when the database was built, since the deletes and VACUUM block.
    super.assertNotMainThread();
    // Opening the writable database here also runs creation or migration if the file was not
    // opened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than _db directly, so that ending it lets
      // the invalidation tracker pick up the deleted rows and notify observers.
      super.beginTransaction();
      // Each of the six tables listed to the invalidation tracker is cleared here; a table added
      // to the schema needs a matching DELETE or it survives a clear.
      _db.execSQL("DELETE FROM `country`");
      _db.execSQL("DELETE FROM `city`");
      _db.execSQL("DELETE FROM `exchange_rate_entity`");
      _db.execSQL("DELETE FROM `currency_entity`");
      _db.execSQL("DELETE FROM `scenic`");
      _db.execSQL("DELETE FROM `version`");
      // Without this mark, endTransaction rolls back all six deletes and the tables keep their
      // rows.
      super.setTransactionSuccessful();
    } finally {
      // The finally block always closes the transaction, so the checkpoint and VACUUM run after a
      // commit as well as after a rollback caused by a failing DELETE.
      super.endTransaction();
      // A FULL checkpoint moves write-ahead-log pages into the main file so the following VACUUM
      // can shrink it; the result cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an enclosing transaction
      // is still open, for example when clearAllTables is called from inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Tells the tracker which tables to watch so observers of DAO queries are notified when rows
   * change.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because none of the entities uses a full-text-search shadow table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Maps each view to the base tables it reads, so a change to either table also invalidates
    // queries on the view.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
    final HashSet<String> _dbCityScenicViewViewTables = new HashSet<String>(2);
    _dbCityScenicViewViewTables.add("city");
    _dbCityScenicViewViewTables.add("scenic");
    // cityscenicview reads both city and scenic, so an insert into scenic alone still refreshes
    // observers of the view.
    _viewTables.put("cityscenicview", _dbCityScenicViewViewTables);
    // These six names must stay in step with the tables created in createAllTables; a table
    // missing here would never trigger observer updates.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "country","city","exchange_rate_entity","currency_entity","scenic","version");
  }

  /**
   * Builds the SQLite open helper whose callback is a RoomOpenHelper, which runs creation,
   * migration and schema validation through the delegate below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 passed to the delegate is the schema version and must equal version = 4 in the
    // @Database annotation, otherwise opening is treated as needing a migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs only on a database without these tables, either a new file or one just emptied by
      // dropAllTables during a destructive migration.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types, NOT NULL flags and primary keys here must match the expected
        // TableInfo built in onValidateSchema exactly, or validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`mainMcc` TEXT, `enCountryName` TEXT, `zhCountryName` TEXT, `countryNamePy` TEXT, `mccList` TEXT, `countryCode` TEXT NOT NULL, `zhRegionName` TEXT, `enRegionName` TEXT, `regionCode` TEXT, `hot` INTEGER NOT NULL, `iconUrl` TEXT, `homeMcc` TEXT, `onlyOneCity` INTEGER NOT NULL, PRIMARY KEY(`countryCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `city` (`zhCityName` TEXT, `enCityName` TEXT, `cityNamePy` TEXT, `siteCityName` TEXT, `countryMcc` TEXT, `cityID` TEXT NOT NULL, `provinceID` TEXT, `zhProvinceName` TEXT, `enProvinceName` TEXT, `hot` INTEGER NOT NULL, `iconUrl` TEXT, `enCountryName` TEXT, `zhCountryName` TEXT, `countryNamePy` TEXT, `countryCode` TEXT, `zhRegionName` TEXT, `enRegionName` TEXT, `regionCode` TEXT, `homeMcc` TEXT, `onlyOneCity` INTEGER NOT NULL, PRIMARY KEY(`cityID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exchange_rate_entity` (`currency` TEXT NOT NULL, `rate` TEXT, PRIMARY KEY(`currency`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `currency_entity` (`zhCountry` TEXT NOT NULL, `enCountry` TEXT, `enCurrencyName` TEXT, `zhCurrencyName` TEXT, `currencyNamePy` TEXT, `sign` TEXT, `currency` TEXT, `currencyType` INTEGER NOT NULL, PRIMARY KEY(`zhCountry`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scenic` (`scenicAreaName` TEXT NOT NULL, `pyScenicAreaName` TEXT, `cityCode` TEXT, `starRating` TEXT, PRIMARY KEY(`scenicAreaName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `version` (`tableName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, PRIMARY KEY(`tableName`))");
        // Unlike the tables, this statement has no IF NOT EXISTS; dropAllTables drops the view
        // first, so a destructive recreate does not collide with an existing view.
        _db.execSQL("CREATE VIEW `cityScenicView` AS select city.zhProvinceName, city.enProvinceName, city.cityNamePy, city.zhCityName, city.enCityName,scenic.scenicAreaName, scenic.cityCode, scenic.pyScenicAreaName, scenic.starRating from city inner join scenic on scenic.cityCode = city.cityID");
        // RoomOpenHelper reads the hash stored in this table on every open and compares it with
        // the identity hash passed to its constructor.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first string passed to the RoomOpenHelper
        // constructor below; if they differ, every open fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd6acf2b0b9eed6f7f297001c32f3443d')");
      }

      // Called when Room falls back to destructive migration; afterwards createAllTables rebuilds
      // the schema with no data.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `country`");
        _db.execSQL("DROP TABLE IF EXISTS `city`");
        _db.execSQL("DROP TABLE IF EXISTS `exchange_rate_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `currency_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `scenic`");
        _db.execSQL("DROP TABLE IF EXISTS `version`");
        // The view is dropped too so createAllTables, which creates it without IF NOT EXISTS, can
        // run again.
        _db.execSQL("DROP VIEW IF EXISTS `cityScenicView`");
        // mCallbacks holds the callbacks registered on the database builder and is null when none
        // were added, hence the check before each loop.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i ++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Table creation has already happened in createAllTables; this only forwards the creation
      // event to registered builder callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i ++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised, and before callbacks run,
        // because both use this connection.
        mDatabase = _db;
        // Sets up the tracker's bookkeeping on this connection; without it, changes would not
        // reach observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i ++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search content-sync triggers so migrations can alter tables
        // without them firing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migration because no FTS triggers are defined for these entities.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the schema each entity expects with what is actually in the file, table by table
      // in declaration order, then the view, returning at the first mismatch with an
      // Expected/Found message; RoomOpenHelper treats a false result as an error when opening.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 13 equals the country column count, so the map never resizes.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(13);
        _columnsCountry.put("mainMcc", new TableInfo.Column("mainMcc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("enCountryName", new TableInfo.Column("enCountryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("zhCountryName", new TableInfo.Column("zhCountryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("countryNamePy", new TableInfo.Column("countryNamePy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("mccList", new TableInfo.Column("mccList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Column arguments are name, type, NOT NULL, primary-key position, default value and
        // origin; here true and 1 mean NOT NULL and the first (only) primary-key column, matching
        // PRIMARY KEY(countryCode).
        _columnsCountry.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("zhRegionName", new TableInfo.Column("zhRegionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("enRegionName", new TableInfo.Column("enRegionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("regionCode", new TableInfo.Column("regionCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // true with position 0 means NOT NULL but not part of the key, matching hot INTEGER NOT
        // NULL in the CREATE statement.
        _columnsCountry.put("hot", new TableInfo.Column("hot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("homeMcc", new TableInfo.Column("homeMcc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("onlyOneCity", new TableInfo.Column("onlyOneCity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        // No foreign keys or indices are expected, so adding either to the live table would also
        // fail validation.
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        // Reads the table's actual shape from the open database so it can be compared field by
        // field.
        final TableInfo _existingCountry = TableInfo.read(_db, "country");
        // A missing table reads back as an empty TableInfo, which also differs and reports a
        // failure.
        if (!_infoCountry.equals(_existingCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "country(com.huawei.hiskytone.repositories.room.city.po.CountryEntity).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        // Same check for city, whose 20 columns include a copy of the country fields; only cityID
        // is the key and only hot and onlyOneCity are NOT NULL besides it.
        final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(20);
        _columnsCity.put("zhCityName", new TableInfo.Column("zhCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("enCityName", new TableInfo.Column("enCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("cityNamePy", new TableInfo.Column("cityNamePy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("siteCityName", new TableInfo.Column("siteCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("countryMcc", new TableInfo.Column("countryMcc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("cityID", new TableInfo.Column("cityID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("provinceID", new TableInfo.Column("provinceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("zhProvinceName", new TableInfo.Column("zhProvinceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("enProvinceName", new TableInfo.Column("enProvinceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("hot", new TableInfo.Column("hot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("enCountryName", new TableInfo.Column("enCountryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("zhCountryName", new TableInfo.Column("zhCountryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("countryNamePy", new TableInfo.Column("countryNamePy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("zhRegionName", new TableInfo.Column("zhRegionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("enRegionName", new TableInfo.Column("enRegionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("regionCode", new TableInfo.Column("regionCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("homeMcc", new TableInfo.Column("homeMcc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("onlyOneCity", new TableInfo.Column("onlyOneCity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCity = new TableInfo("city", _columnsCity, _foreignKeysCity, _indicesCity);
        final TableInfo _existingCity = TableInfo.read(_db, "city");
        if (!_infoCity.equals(_existingCity)) {
          return new RoomOpenHelper.ValidationResult(false, "city(com.huawei.hiskytone.repositories.room.city.po.CityEntity).\n"
                  + " Expected:\n" + _infoCity + "\n"
                  + " Found:\n" + _existingCity);
        }
        // exchange_rate_entity has two columns: currency as the NOT NULL key and a nullable rate
        // stored as TEXT.
        final HashMap<String, TableInfo.Column> _columnsExchangeRateEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsExchangeRateEntity.put("currency", new TableInfo.Column("currency", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangeRateEntity.put("rate", new TableInfo.Column("rate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExchangeRateEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExchangeRateEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExchangeRateEntity = new TableInfo("exchange_rate_entity", _columnsExchangeRateEntity, _foreignKeysExchangeRateEntity, _indicesExchangeRateEntity);
        final TableInfo _existingExchangeRateEntity = TableInfo.read(_db, "exchange_rate_entity");
        if (!_infoExchangeRateEntity.equals(_existingExchangeRateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "exchange_rate_entity(com.huawei.hiskytone.repositories.room.city.po.ExchangeRateEntity).\n"
                  + " Expected:\n" + _infoExchangeRateEntity + "\n"
                  + " Found:\n" + _existingExchangeRateEntity);
        }
        // currency_entity is keyed by zhCountry, so two currencies with the same zhCountry value
        // collide on that key.
        final HashMap<String, TableInfo.Column> _columnsCurrencyEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsCurrencyEntity.put("zhCountry", new TableInfo.Column("zhCountry", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyEntity.put("enCountry", new TableInfo.Column("enCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyEntity.put("enCurrencyName", new TableInfo.Column("enCurrencyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyEntity.put("zhCurrencyName", new TableInfo.Column("zhCurrencyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyEntity.put("currencyNamePy", new TableInfo.Column("currencyNamePy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyEntity.put("sign", new TableInfo.Column("sign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyEntity.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyEntity.put("currencyType", new TableInfo.Column("currencyType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrencyEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrencyEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrencyEntity = new TableInfo("currency_entity", _columnsCurrencyEntity, _foreignKeysCurrencyEntity, _indicesCurrencyEntity);
        final TableInfo _existingCurrencyEntity = TableInfo.read(_db, "currency_entity");
        if (!_infoCurrencyEntity.equals(_existingCurrencyEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "currency_entity(com.huawei.hiskytone.repositories.room.city.po.CurrencyEntity).\n"
                  + " Expected:\n" + _infoCurrencyEntity + "\n"
                  + " Found:\n" + _existingCurrencyEntity);
        }
        // scenic is keyed by scenicAreaName; cityCode is the column the view joins against
        // city.cityID.
        final HashMap<String, TableInfo.Column> _columnsScenic = new HashMap<String, TableInfo.Column>(4);
        _columnsScenic.put("scenicAreaName", new TableInfo.Column("scenicAreaName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenic.put("pyScenicAreaName", new TableInfo.Column("pyScenicAreaName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenic.put("cityCode", new TableInfo.Column("cityCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenic.put("starRating", new TableInfo.Column("starRating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScenic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScenic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScenic = new TableInfo("scenic", _columnsScenic, _foreignKeysScenic, _indicesScenic);
        final TableInfo _existingScenic = TableInfo.read(_db, "scenic");
        if (!_infoScenic.equals(_existingScenic)) {
          return new RoomOpenHelper.ValidationResult(false, "scenic(com.huawei.hiskytone.repositories.room.city.po.ScenicEntity).\n"
                  + " Expected:\n" + _infoScenic + "\n"
                  + " Found:\n" + _existingScenic);
        }
        // version pairs a table name with an integer version code, both NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsVersion = new HashMap<String, TableInfo.Column>(2);
        _columnsVersion.put("tableName", new TableInfo.Column("tableName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersion.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVersion = new TableInfo("version", _columnsVersion, _foreignKeysVersion, _indicesVersion);
        final TableInfo _existingVersion = TableInfo.read(_db, "version");
        if (!_infoVersion.equals(_existingVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "version(com.huawei.hiskytone.repositories.room.city.po.Version).\n"
                  + " Expected:\n" + _infoVersion + "\n"
                  + " Found:\n" + _existingVersion);
        }
        // A view is compared by its name and full SQL text, so this string must match the
        // statement in createAllTables character for character, spacing included.
        final ViewInfo _infoCityScenicView = new ViewInfo("cityScenicView", "CREATE VIEW `cityScenicView` AS select city.zhProvinceName, city.enProvinceName, city.cityNamePy, city.zhCityName, city.enCityName,scenic.scenicAreaName, scenic.cityCode, scenic.pyScenicAreaName, scenic.starRating from city inner join scenic on scenic.cityCode = city.cityID");
        // Reads the stored CREATE VIEW text for cityScenicView from the open database.
        final ViewInfo _existingCityScenicView = ViewInfo.read(_db, "cityScenicView");
        if (!_infoCityScenicView.equals(_existingCityScenicView)) {
          return new RoomOpenHelper.ValidationResult(false, "cityScenicView(com.huawei.hiskytone.repositories.room.city.po.CityScenicViewEntity).\n"
                  + " Expected:\n" + _infoCityScenicView + "\n"
                  + " Found:\n" + _existingCityScenicView);
        }
        // Reached only when all six tables and the view matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d6acf2b0b9eed6f7f297001c32f3443d", "a79736de4e90c02214fdbc53c72a6631");
    // The file name and callback come from the builder's configuration; a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory supplied on the builder creates the actual helper, so a different SQLite
    // implementation can be plugged in without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Same double-checked pattern as getCityDao; the DAO reads from the cityScenicView view.
   */
  @Override
  public CityScenicViewDao getCityScenicViewDao() {
    if (this.countryDao != null) {
      return this.countryDao;
    } else {
      synchronized(this) {
        if(this.countryDao == null) {
          this.countryDao = new CityScenicViewDaoImpl(this);
        }
        return this.countryDao;
      }
    }
  }

  /**
   * Same double-checked pattern; one CountryDaoImpl is shared per database instance.
   */
  @Override
  public CountryDao getCountryDao() {
    if (this.currencyDao != null) {
      return this.currencyDao;
    } else {
      synchronized(this) {
        if(this.currencyDao == null) {
          this.currencyDao = new CountryDaoImpl(this);
        }
        return this.currencyDao;
      }
    }
  }

  /**
   * Same double-checked pattern for the currency DAO.
   */
  @Override
  public CurrencyDao getCurrencyDao() {
    if (this.scenicDao != null) {
      return this.scenicDao;
    } else {
      synchronized(this) {
        if(this.scenicDao == null) {
          this.scenicDao = new CurrencyDaoImpl(this);
        }
        return this.scenicDao;
      }
    }
  }

  /**
   * Same double-checked pattern for the exchange-rate DAO.
   */
  @Override
  public ExchangeRateDao getExchangeRateDao() {
    if (this.exchangeRateDao != null) {
      return this.exchangeRateDao;
    } else {
      synchronized(this) {
        if(this.exchangeRateDao == null) {
          this.exchangeRateDao = new ExchangeRateDaoImpl(this);
        }
        return this.exchangeRateDao;
      }
    }
  }

  /**
   * No auto-migrations are declared, so moving between versions relies on migrations or fallback
   * settings supplied to the builder.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * Empty because no auto-migration needs a spec instance from the builder.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs; Room checks these
   * against the converters supplied when building the database.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CountryDao.class, CountryDaoImpl.getRequiredConverters());
    // CityDao's list comes from emptyClassList rather than getRequiredConverters.
    _typeConvertersMap.put(CityDao.class, CityDaoImpl.emptyClassList());
    _typeConvertersMap.put(CurrencyDao.class, CurrencyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ExchangeRateDao.class, ExchangeRateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VersionDao.class, VersionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ScenicDao.class, ScenicDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CityScenicViewDao.class, CityScenicViewDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Same double-checked pattern for the scenic-area DAO.
   */
  @Override
  public ScenicDao getScenicDao() {
    if (this.versionDao != null) {
      return this.versionDao;
    } else {
      synchronized(this) {
        if(this.versionDao == null) {
          this.versionDao = new ScenicDaoImpl(this);
        }
        return this.versionDao;
      }
    }
  }

  /**
   * Same double-checked pattern for the table-version DAO.
   */
  @Override
  public VersionDao getVersionDao() {
    if (this.cityScenicViewDao != null) {
      return this.cityScenicViewDao;
    } else {
      synchronized(this) {
        if(this.cityScenicViewDao == null) {
          this.cityScenicViewDao = new VersionDaoImpl(this);
        }
        return this.cityScenicViewDao;
      }
    }
  }
}
