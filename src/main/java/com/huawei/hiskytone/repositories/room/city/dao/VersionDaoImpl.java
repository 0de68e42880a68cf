/*
 * Implements VersionDao on a RoomDatabase. The constructor compiles an insert-or-replace statement
 * and an update matched on tableName. Each write runs Room's suspending-transaction guard and
 * executes inside a transaction that commits only on success. getVersion binds the table name into
 * a pooled query, maps the first matching row or returns null, and then frees the cursor and
 * query.
 */
package com.huawei.hiskytone.repositories.room.city.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hiskytone.repositories.room.city.po.VersionEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class VersionDaoImpl implements VersionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VersionEntity> __insertionAdapterOfVersionEntity;

  private final EntityDeletionOrUpdateAdapter<VersionEntity> __updateAdapterOfVersionEntity;

  public VersionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVersionEntity = new EntityInsertionAdapter<VersionEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row that collides on a unique key replaces the stored one.
        return "INSERT OR REPLACE INTO `version` (`tableName`,`versionCode`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VersionEntity value) {
        if (value.getTableName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTableName());
        }
        // versionCode is bound with bindLong and no null check, unlike tableName.
        stmt.bindLong(2, value.getVersionCode());
      }
    };
    this.__updateAdapterOfVersionEntity = new EntityDeletionOrUpdateAdapter<VersionEntity>(__db) {
      @Override
      public String createQuery() {
        // Third placeholder feeds the WHERE clause from the same getter, so a null tableName
        // updates no row.
        return "UPDATE OR REPLACE `version` SET `tableName` = ?,`versionCode` = ? WHERE `tableName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VersionEntity value) {
        if (value.getTableName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTableName());
        }
        stmt.bindLong(2, value.getVersionCode());
        if (value.getTableName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTableName());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void updateVersion(final VersionEntity versionEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the update for one entity; rows matched are counted but the count is
      // ignored.
      __updateAdapterOfVersionEntity.handle(versionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public VersionEntity getVersion(final String tableName) {
    final String _sql = "SELECT * FROM version WHERE tableName = ?";
    // Pooled query sized for one bind argument; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and since `tableName = NULL` is never true, the lookup then returns
    // null.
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
      final VersionEntity _result;
      // Only the first row is mapped; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new VersionEntity();
        final String _tmpTableName;
        if (_cursor.isNull(_cursorIndexOfTableName)) {
          _tmpTableName = null;
        } else {
          _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
        }
        _result.setTableName(_tmpTableName);
        _result.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
      } else {
        // No matching row gives null, so callers must check for it before reading versionCode.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertVersions(final VersionEntity... versions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in versions is inserted in one transaction; if one throws, the whole batch is
      // rolled back.
      __insertionAdapterOfVersionEntity.insert(versions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
