/*
 * Implements DownloadDatabase for Room by creating, dropping and validating the download_info and
 * agd_info tables, wiring the invalidation tracker to both, and lazily supplying one DAO of each
 * kind. Room calls createOpenHelper when it builds the database. The delegate inside runs
 * createAllTables on a new file, the migrations followed by validateMigration on an older one, and
 * onOpen each time the file is opened. clearAllTables and the DAO getters then work through the
 * open helper this produces.
 */
package com.huawei.hicloud.download.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.huawei.hicloud.download.database.dao.AgdInfoDao;
import com.huawei.hicloud.download.database.dao.AgdInfoDao_Impl;
import com.huawei.hicloud.download.database.dao.DownloadInfoDao;
import com.huawei.hicloud.download.database.dao.DownloadInfoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DownloadDatabase_Impl extends DownloadDatabase {
  /**
   * Cached DAOs are volatile so the unsynchronized fast-path read in the getters sees a fully set
   * reference.
   */
  private volatile DownloadInfoDao _downloadInfoDao;

  private volatile AgdInfoDao _agdInfoDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 15 must equal the @Database version. The first string after the delegate is the
    // identity value that createAllTables stores, and the helper compares it on open to detect a
    // schema that does not match this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT on id stops SQLite from reusing the ids of deleted rows, so ids handed
        // back by the providers stay distinct even after trimming.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT, `url` TEXT, `path` TEXT, `file_name` TEXT, `total_length` INTEGER NOT NULL, `download_length` INTEGER NOT NULL, `state` INTEGER NOT NULL, `pause_reason_type` INTEGER NOT NULL, `mime_type` TEXT, `start_time` INTEGER NOT NULL, `resumable_flag` INTEGER NOT NULL, `notificationid` INTEGER NOT NULL, `referrer` TEXT, `user_agent` TEXT, `etag` TEXT, `userInfo` TEXT, `httpMethod` TEXT, `postInfo` TEXT, `contentType` TEXT, `storage_type` INTEGER NOT NULL, `content_uri` TEXT, `check_server_cert` INTEGER NOT NULL)");
        // Unique index: a second row with the same guid fails or replaces depending on the DAO's
        // conflict rule. NULL guids do not collide, because SQLite treats NULLs as distinct in
        // unique indexes.
        _db.execSQL("CREATE UNIQUE INDEX `index_download_info_guid` ON `download_info` (`guid`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `agd_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT, `package_name` TEXT, `start_time` INTEGER NOT NULL, `state` INTEGER NOT NULL, `progress` INTEGER NOT NULL)");
        // Same rule for package_name: at most one agd_info row per non-null package name.
        _db.execSQL("CREATE UNIQUE INDEX `index_agd_info_package_name` ON `agd_info` (`package_name`)");
        // room_master_table keeps the identity value in row 42; INSERT OR REPLACE keeps it to one
        // row if creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f33c671c2fc996a71c50b5badb33107')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables; Room calls this on destructive fallback before
        // createAllTables rebuilds them.
        _db.execSQL("DROP TABLE IF EXISTS `download_info`");
        _db.execSQL("DROP TABLE IF EXISTS `agd_info`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set and the invalidation tracker started before user callbacks run, so
        // a callback that queries already has change tracking active.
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
        // Removes FTS sync triggers before any migration SQL runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Expected schema for download_info: each Column carries its type, NOT NULL flag and
        // primary-key position (1 for id, 0 elsewhere). For example, guid is TEXT, nullable and
        // not a key. Capacity 23 matches the column count.
        final HashMap<String, TableInfo.Column> _columnsDownloadInfo = new HashMap<String, TableInfo.Column>(23);
        _columnsDownloadInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDownloadInfo.put("guid", new TableInfo.Column("guid", "TEXT", false, 0));
        _columnsDownloadInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsDownloadInfo.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsDownloadInfo.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0));
        _columnsDownloadInfo.put("total_length", new TableInfo.Column("total_length", "INTEGER", true, 0));
        _columnsDownloadInfo.put("download_length", new TableInfo.Column("download_length", "INTEGER", true, 0));
        _columnsDownloadInfo.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsDownloadInfo.put("pause_reason_type", new TableInfo.Column("pause_reason_type", "INTEGER", true, 0));
        _columnsDownloadInfo.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0));
        _columnsDownloadInfo.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0));
        _columnsDownloadInfo.put("resumable_flag", new TableInfo.Column("resumable_flag", "INTEGER", true, 0));
        _columnsDownloadInfo.put("notificationid", new TableInfo.Column("notificationid", "INTEGER", true, 0));
        _columnsDownloadInfo.put("referrer", new TableInfo.Column("referrer", "TEXT", false, 0));
        _columnsDownloadInfo.put("user_agent", new TableInfo.Column("user_agent", "TEXT", false, 0));
        _columnsDownloadInfo.put("etag", new TableInfo.Column("etag", "TEXT", false, 0));
        _columnsDownloadInfo.put("userInfo", new TableInfo.Column("userInfo", "TEXT", false, 0));
        _columnsDownloadInfo.put("httpMethod", new TableInfo.Column("httpMethod", "TEXT", false, 0));
        _columnsDownloadInfo.put("postInfo", new TableInfo.Column("postInfo", "TEXT", false, 0));
        _columnsDownloadInfo.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0));
        _columnsDownloadInfo.put("storage_type", new TableInfo.Column("storage_type", "INTEGER", true, 0));
        _columnsDownloadInfo.put("content_uri", new TableInfo.Column("content_uri", "TEXT", false, 0));
        _columnsDownloadInfo.put("check_server_cert", new TableInfo.Column("check_server_cert", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadInfo = new HashSet<TableInfo.Index>(1);
        _indicesDownloadInfo.add(new TableInfo.Index("index_download_info_guid", true, Arrays.asList("guid")));
        // TableInfo.equals compares columns, foreign keys and indices. A migration script that,
        // say, leaves total_length nullable or names the guid index differently throws here, and
        // the database is not opened.
        final TableInfo _infoDownloadInfo = new TableInfo("download_info", _columnsDownloadInfo, _foreignKeysDownloadInfo, _indicesDownloadInfo);
        final TableInfo _existingDownloadInfo = TableInfo.read(_db, "download_info");
        if (! _infoDownloadInfo.equals(_existingDownloadInfo)) {
          throw new IllegalStateException("Migration didn't properly handle download_info(com.huawei.hicloud.download.database.entities.DownloadInfo).\n"
                  + " Expected:\n" + _infoDownloadInfo + "\n"
                  + " Found:\n" + _existingDownloadInfo);
        }
        // Same check for the six agd_info columns and their unique package_name index.
        final HashMap<String, TableInfo.Column> _columnsAgdInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsAgdInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAgdInfo.put("guid", new TableInfo.Column("guid", "TEXT", false, 0));
        _columnsAgdInfo.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0));
        _columnsAgdInfo.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0));
        _columnsAgdInfo.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsAgdInfo.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgdInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgdInfo = new HashSet<TableInfo.Index>(1);
        _indicesAgdInfo.add(new TableInfo.Index("index_agd_info_package_name", true, Arrays.asList("package_name")));
        final TableInfo _infoAgdInfo = new TableInfo("agd_info", _columnsAgdInfo, _foreignKeysAgdInfo, _indicesAgdInfo);
        final TableInfo _existingAgdInfo = TableInfo.read(_db, "agd_info");
        if (! _infoAgdInfo.equals(_existingAgdInfo)) {
          throw new IllegalStateException("Migration didn't properly handle agd_info(com.huawei.hicloud.download.database.entities.AgdInfo).\n"
                  + " Expected:\n" + _infoAgdInfo + "\n"
                  + " Found:\n" + _existingAgdInfo);
        }
      }
    }, "8f33c671c2fc996a71c50b5badb33107", "d24936d36b314da8f041e7c5c86602a6");
    // Hands the callback to whichever SupportSQLiteOpenHelper factory the configuration carries,
    // under the configured database file name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables report changes; there are no FTS shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_info","agd_info");
  }

  @Override
  public void clearAllTables() {
    // Rejected on the main thread, because it deletes every row and may run VACUUM.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `download_info`");
      _db.execSQL("DELETE FROM `agd_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if a DELETE throws: a full WAL checkpoint writes pending pages back to the main
      // file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadInfoDao downloadInfoDao() {
    // Fast path without locking once the DAO exists; the synchronized block checks again so two
    // first callers don't each create a DAO.
    if (_downloadInfoDao != null) {
      return _downloadInfoDao;
    } else {
      synchronized(this) {
        if(_downloadInfoDao == null) {
          _downloadInfoDao = new DownloadInfoDao_Impl(this);
        }
        return _downloadInfoDao;
      }
    }
  }

  @Override
  public AgdInfoDao agdInfoDao() {
    // Same lazy single creation as downloadInfoDao, locking on the same database instance.
    if (_agdInfoDao != null) {
      return _agdInfoDao;
    } else {
      synchronized(this) {
        if(_agdInfoDao == null) {
          _agdInfoDao = new AgdInfoDao_Impl(this);
        }
        return _agdInfoDao;
      }
    }
  }
}
