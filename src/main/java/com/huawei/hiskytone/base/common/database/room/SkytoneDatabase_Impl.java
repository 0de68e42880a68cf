/*
 * Implements the abstract database for five tables: advdetail, search_country, wifi_base_report,
 * wlanlog and middle_platform_report. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops and validates exactly these tables, then hands it to the configured SQLite helper
 * factory; the base class opens connections through that helper. The same five table names recur
 * in the schema SQL, the validation maps, the invalidation tracker and clearAllTables, so a table
 * or column change has to be made consistently in all of them. The DAO getters share one lazily
 * filled set of cached instances, guarded by this object's monitor.
 */
package com.huawei.hiskytone.base.common.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.huawei.hiskytone.base.common.database.room.dao.AdvDetailDao;
import com.huawei.hiskytone.base.common.database.room.dao.AdvDetailDao_Impl;
import com.huawei.hiskytone.base.common.database.room.dao.MiddlePlatformDao;
import com.huawei.hiskytone.base.common.database.room.dao.MiddlePlatformDao_Impl;
import com.huawei.hiskytone.base.common.database.room.dao.SearchCountryDao;
import com.huawei.hiskytone.base.common.database.room.dao.SearchCountryDao_Impl;
import com.huawei.hiskytone.base.common.database.room.dao.WifiBaseReportDao;
import com.huawei.hiskytone.base.common.database.room.dao.WifiBaseReportDao_Impl;
import com.huawei.hiskytone.base.common.database.room.dao.WlanLogDao;
import com.huawei.hiskytone.base.common.database.room.dao.WlanLogDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SkytoneDatabase_Impl extends SkytoneDatabase {
  /**
   * Cached DAO instances stay null until first requested. They are volatile so that a reference
   * published under the lock is seen fully built by threads that read it without locking.
   */
  private volatile AdvDetailDao _advDetailDao;

  private volatile SearchCountryDao _searchCountryDao;

  private volatile WifiBaseReportDao _wifiBaseReportDao;

  private volatile WlanLogDao _wlanLogDao;

  private volatile MiddlePlatformDao _middlePlatformDao;

  /**
   * The base class calls this when the database is initialised, and later connections are opened
   * through the helper it returns. Create, upgrade and open events reach the delegate defined
   * here.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 22 must equal the @Database version. An on-disk database at a lower version
    // goes through the configured migrations before onValidateSchema checks the result. The two
    // strings after the delegate are the current and legacy identity hashes that RoomOpenHelper
    // accepts from room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(22) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Creates every table on a fresh database; IF NOT EXISTS keeps a rerun from failing.
        // Column types and NOT NULL flags here must agree with the TableInfo columns in
        // onValidateSchema; for example, scan_time is INTEGER without NOT NULL in both places.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `advdetail` (`advID` INTEGER NOT NULL, `advType` INTEGER NOT NULL, `picUrl` TEXT, `netType` INTEGER NOT NULL, `clickUrl` TEXT, `time` INTEGER NOT NULL, `canSkip` INTEGER NOT NULL, `showCountDown` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`advID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_country` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `mcc` TEXT, `city` TEXT, `cityPinyin` TEXT, `cityFirstLetter` TEXT, `updateTime` INTEGER NOT NULL, `lang` TEXT, `enname` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wifi_base_report` (`bssid` TEXT NOT NULL, `ssid` TEXT, `rssi` INTEGER NOT NULL, `auth_type` INTEGER NOT NULL, `longitude` TEXT, `latitude` TEXT, `is_report` INTEGER NOT NULL, `scan_time` INTEGER, PRIMARY KEY(`bssid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wlanlog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `detail` TEXT, `nettype` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `middle_platform_report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `et` TEXT, `tid` TEXT, `iid` TEXT, `pid` TEXT, `cpiid` TEXT, `sid` TEXT, `rt` TEXT, `cid` TEXT, `cver` TEXT, `chid` TEXT, `jt` TEXT, `st` TEXT, `src` TEXT, `time` TEXT, `ext` TEXT)");
        // room_master_table keeps a single row holding this schema's identity hash. On later opens
        // RoomOpenHelper compares it with the hash passed to its constructor, to detect a schema
        // that changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c6bd08a0cb1b964a36033a3713b1ab3e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs for destructive migration. Dropping all five tables lets createAllTables rebuild
        // them empty, so their existing rows are lost.
        _db.execSQL("DROP TABLE IF EXISTS `advdetail`");
        _db.execSQL("DROP TABLE IF EXISTS `search_country`");
        _db.execSQL("DROP TABLE IF EXISTS `wifi_base_report`");
        _db.execSQL("DROP TABLE IF EXISTS `wlanlog`");
        _db.execSQL("DROP TABLE IF EXISTS `middle_platform_report`");
        // mCallbacks holds the callbacks registered on the database builder and can be null when
        // none were added, hence the null check before each of them is notified.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Tells builder callbacks that the database file was just created, after its tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The base class reference is set, and the invalidation tracker initialised on this
        // connection, before user onOpen callbacks run. Those callbacks therefore see a database
        // whose change tracking is already in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any Room FTS content-sync triggers before migrations run. No FTS table is declared
        // here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after migration because no FTS tables or views are declared.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // on disk, returning at the first mismatch. Column arguments are name, type affinity,
        // not-null flag, primary-key position and default value; advID has position 1 as the only
        // key column, and every other column uses 0.
        final HashMap<String, TableInfo.Column> _columnsAdvdetail = new HashMap<String, TableInfo.Column>(11);
        _columnsAdvdetail.put("advID", new TableInfo.Column("advID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvdetail.put("advType", new TableInfo.Column("advType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvdetail.put("picUrl", new TableInfo.Column("picUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvdetail.put("netType", new TableInfo.Column("netType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvdetail.put("clickUrl", new TableInfo.Column("clickUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvdetail.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvdetail.put("canSkip", new TableInfo.Column("canSkip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvdetail.put("showCountDown", new TableInfo.Column("showCountDown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvdetail.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvdetail.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvdetail.put("displayTime", new TableInfo.Column("displayTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These sets take part in the TableInfo comparison, so empty sets mean that no foreign
        // keys or indices are expected on the table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdvdetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdvdetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdvdetail = new TableInfo("advdetail", _columnsAdvdetail, _foreignKeysAdvdetail, _indicesAdvdetail);
        // Reads the live schema of advdetail from SQLite. For a missing table the read yields no
        // columns, so the comparison below fails.
        final TableInfo _existingAdvdetail = TableInfo.read(_db, "advdetail");
        if (!_infoAdvdetail.equals(_existingAdvdetail)) {
          // The message names the table and entity and prints the expected and found schemas; a
          // false result makes the open fail with this text.
          return new RoomOpenHelper.ValidationResult(false, "advdetail(com.huawei.hiskytone.base.common.database.room.model.AdDetail).\n"
                  + " Expected:\n" + _infoAdvdetail + "\n"
                  + " Found:\n" + _existingAdvdetail);
        }
        // search_country has 9 columns, with id as the key at position 1. Its AUTOINCREMENT is not
        // part of the Column description, so only the key position, type and not-null flag are
        // checked.
        final HashMap<String, TableInfo.Column> _columnsSearchCountry = new HashMap<String, TableInfo.Column>(9);
        _columnsSearchCountry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCountry.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCountry.put("mcc", new TableInfo.Column("mcc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCountry.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCountry.put("cityPinyin", new TableInfo.Column("cityPinyin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCountry.put("cityFirstLetter", new TableInfo.Column("cityFirstLetter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCountry.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCountry.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchCountry.put("enname", new TableInfo.Column("enname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchCountry = new TableInfo("search_country", _columnsSearchCountry, _foreignKeysSearchCountry, _indicesSearchCountry);
        final TableInfo _existingSearchCountry = TableInfo.read(_db, "search_country");
        if (!_infoSearchCountry.equals(_existingSearchCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "search_country(com.huawei.hiskytone.base.common.database.room.model.SearchCountry).\n"
                  + " Expected:\n" + _infoSearchCountry + "\n"
                  + " Found:\n" + _existingSearchCountry);
        }
        // bssid is a NOT NULL TEXT primary key, unlike the integer ids of the other tables, so
        // rows are keyed by the bssid string itself.
        final HashMap<String, TableInfo.Column> _columnsWifiBaseReport = new HashMap<String, TableInfo.Column>(8);
        _columnsWifiBaseReport.put("bssid", new TableInfo.Column("bssid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiBaseReport.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiBaseReport.put("rssi", new TableInfo.Column("rssi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiBaseReport.put("auth_type", new TableInfo.Column("auth_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiBaseReport.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiBaseReport.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiBaseReport.put("is_report", new TableInfo.Column("is_report", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // scan_time is INTEGER but nullable, which makes it the only nullable integer column
        // across these tables; this matches its CREATE statement.
        _columnsWifiBaseReport.put("scan_time", new TableInfo.Column("scan_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWifiBaseReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWifiBaseReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWifiBaseReport = new TableInfo("wifi_base_report", _columnsWifiBaseReport, _foreignKeysWifiBaseReport, _indicesWifiBaseReport);
        final TableInfo _existingWifiBaseReport = TableInfo.read(_db, "wifi_base_report");
        if (!_infoWifiBaseReport.equals(_existingWifiBaseReport)) {
          return new RoomOpenHelper.ValidationResult(false, "wifi_base_report(com.huawei.hiskytone.base.common.database.room.model.WifiBaseReport).\n"
                  + " Expected:\n" + _infoWifiBaseReport + "\n"
                  + " Found:\n" + _existingWifiBaseReport);
        }
        final HashMap<String, TableInfo.Column> _columnsWlanlog = new HashMap<String, TableInfo.Column>(4);
        _columnsWlanlog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWlanlog.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWlanlog.put("nettype", new TableInfo.Column("nettype", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWlanlog.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWlanlog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWlanlog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWlanlog = new TableInfo("wlanlog", _columnsWlanlog, _foreignKeysWlanlog, _indicesWlanlog);
        final TableInfo _existingWlanlog = TableInfo.read(_db, "wlanlog");
        if (!_infoWlanlog.equals(_existingWlanlog)) {
          return new RoomOpenHelper.ValidationResult(false, "wlanlog(com.huawei.hiskytone.base.common.database.room.model.WlanLog).\n"
                  + " Expected:\n" + _infoWlanlog + "\n"
                  + " Found:\n" + _existingWlanlog);
        }
        // Capacity 16 matches the sixteen columns. Every column except id is nullable TEXT,
        // including time, which is TEXT here although the time columns of advdetail and wlanlog
        // are INTEGER.
        final HashMap<String, TableInfo.Column> _columnsMiddlePlatformReport = new HashMap<String, TableInfo.Column>(16);
        _columnsMiddlePlatformReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("et", new TableInfo.Column("et", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("tid", new TableInfo.Column("tid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("iid", new TableInfo.Column("iid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("pid", new TableInfo.Column("pid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("cpiid", new TableInfo.Column("cpiid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("sid", new TableInfo.Column("sid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("rt", new TableInfo.Column("rt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("cver", new TableInfo.Column("cver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("chid", new TableInfo.Column("chid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("jt", new TableInfo.Column("jt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("st", new TableInfo.Column("st", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("src", new TableInfo.Column("src", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiddlePlatformReport.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMiddlePlatformReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMiddlePlatformReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMiddlePlatformReport = new TableInfo("middle_platform_report", _columnsMiddlePlatformReport, _foreignKeysMiddlePlatformReport, _indicesMiddlePlatformReport);
        final TableInfo _existingMiddlePlatformReport = TableInfo.read(_db, "middle_platform_report");
        if (!_infoMiddlePlatformReport.equals(_existingMiddlePlatformReport)) {
          return new RoomOpenHelper.ValidationResult(false, "middle_platform_report(com.huawei.hiskytone.base.common.database.room.model.ReportMiddlePlatformEntity).\n"
                  + " Expected:\n" + _infoMiddlePlatformReport + "\n"
                  + " Found:\n" + _existingMiddlePlatformReport);
        }
        // Reached only when all five tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c6bd08a0cb1b964a36033a3713b1ab3e", "21c7c1f391974da85b0f75fb228c96ef");
    // Uses the configured database name; the helper factory from the configuration decides how the
    // SQLite file is actually opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The tracker watches
    // only the five base tables listed, and observers of any of them are notified after writes
    // change it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "advdetail","search_country","wifi_base_report","wlanlog","middle_platform_report");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread unless main-thread queries were allowed on the builder,
    // since deleting every row and vacuuming can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes run in one transaction so they commit together. If any of them fails,
      // setTransactionSuccessful is skipped and endTransaction rolls them all back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `advdetail`");
      _db.execSQL("DELETE FROM `search_country`");
      _db.execSQL("DELETE FROM `wifi_base_report`");
      _db.execSQL("DELETE FROM `wlanlog`");
      _db.execSQL("DELETE FROM `middle_platform_report`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether or not the deletes succeeded. A FULL checkpoint copies write-ahead log pages
      // into the main file, so the VACUUM below can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is therefore skipped when the caller's outer
      // transaction is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AdvDetailDao getAdvDetailDao() {
    // Double-checked locking. The unlocked read serves the common case, and the second check
    // inside synchronized stops two threads that both saw null from each creating a DAO, so each
    // getter returns one instance per database object.
    if (_advDetailDao != null) {
      return _advDetailDao;
    } else {
      synchronized(this) {
        if(_advDetailDao == null) {
          _advDetailDao = new AdvDetailDao_Impl(this);
        }
        return _advDetailDao;
      }
    }
  }

  @Override
  public SearchCountryDao getSearchCountryDao() {
    // Same pattern as getAdvDetailDao. All five getters lock on this, so first-time creation of
    // different DAOs is serialised too.
    if (_searchCountryDao != null) {
      return _searchCountryDao;
    } else {
      synchronized(this) {
        if(_searchCountryDao == null) {
          _searchCountryDao = new SearchCountryDao_Impl(this);
        }
        return _searchCountryDao;
      }
    }
  }

  @Override
  public WifiBaseReportDao getWifiBaseReportDao() {
    if (_wifiBaseReportDao != null) {
      return _wifiBaseReportDao;
    } else {
      synchronized(this) {
        if(_wifiBaseReportDao == null) {
          // The DAO receives this database instance and is created at most once per database
          // object.
          _wifiBaseReportDao = new WifiBaseReportDao_Impl(this);
        }
        return _wifiBaseReportDao;
      }
    }
  }

  @Override
  public WlanLogDao getWlanLogDao() {
    if (_wlanLogDao != null) {
      return _wlanLogDao;
    } else {
      synchronized(this) {
        if(_wlanLogDao == null) {
          _wlanLogDao = new WlanLogDao_Impl(this);
        }
        return _wlanLogDao;
      }
    }
  }

  @Override
  public MiddlePlatformDao getMiddlePlatformDao() {
    // A first call can block briefly on this monitor while another getter is creating its DAO.
    if (_middlePlatformDao != null) {
      return _middlePlatformDao;
    } else {
      synchronized(this) {
        if(_middlePlatformDao == null) {
          _middlePlatformDao = new MiddlePlatformDao_Impl(this);
        }
        return _middlePlatformDao;
      }
    }
  }
}
