/*
 * Stores and reads one version number per table name in the SQLite table `version`, through a
 * RoomDatabase passed to the constructor. The constructor builds two statement adapters once, and
 * every later insert or update reuses them. Each write checks that no suspending transaction is
 * open, runs inside its own transaction and commits only if the adapter call returns normally. The
 * lookup binds the name into a pooled query, maps at most one row back into a Version, and returns
 * null when nothing matches.
 */
package com.huawei.hiskytone.logic.countrycity.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hiskytone.logic.countrycity.database.model.Version;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VersionDao_Impl implements VersionDao {
  private final RoomDatabase __db;

  // Holds the INSERT text from createQuery and the bind step below; insertVersions hands it the
  // whole array in one call.
  private final EntityInsertionAdapter<Version> __insertionAdapterOfVersion;

  private final EntityDeletionOrUpdateAdapter<Version> __updateAdapterOfVersion;

  public VersionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVersion = new EntityInsertionAdapter<Version>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a second insert for the same tableName key overwrite the row: inserting
        // ("city", 3) over an existing ("city", 1) leaves one row with versionCode 3.
        return "INSERT OR REPLACE INTO `version` (`tableName`,`versionCode`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Version value) {
        // Placeholder 1 is tableName and placeholder 2 is versionCode, matching the column order
        // in the INSERT text.
        if (value.getTableName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTableName());
        }
        stmt.bindLong(2, value.getVersionCode());
      }
    };
    this.__updateAdapterOfVersion = new EntityDeletionOrUpdateAdapter<Version>(__db) {
      @Override
      public String createQuery() {
        // tableName fills both the SET and the WHERE clause, so an update only changes versionCode
        // on the row with that name and cannot move the row to another key.
        return "UPDATE OR REPLACE `version` SET `tableName` = ?,`versionCode` = ? WHERE `tableName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Version value) {
        if (value.getTableName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTableName());
        }
        stmt.bindLong(2, value.getVersionCode());
        // Placeholder 3 is the WHERE value and must equal placeholder 1 for the row to be found.
        if (value.getTableName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTableName());
        }
      }
    };
  }

  @Override
  public void insertVersions(Version... versions) {
    // Throws if called inside a suspending transaction, before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls back every row of this batch; an empty array commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVersion.insert(versions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVersion(Version version) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When no row has this tableName, the UPDATE matches zero rows and nothing is written,
      // unlike insertVersions which would create the row.
      __updateAdapterOfVersion.handle(version);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Version getVersionByTableName(String tableName) {
    final String _sql = "SELECT * FROM version WHERE tableName = ?";
    // The query object comes from a pool sized for one argument, which is why release is called in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, and `tableName = NULL` matches no row, so the method then
    // returns null.
    if (tableName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tableName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "tableName");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final Version _result;
      // tableName is the primary key, so at most one row can match; only the first row is read.
      if(_cursor.moveToFirst()) {
        _result = new Version();
        final String _tmpTableName;
        _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        _result.setTableName(_tmpTableName);
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _result.setVersionCode(_tmpVersionCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
