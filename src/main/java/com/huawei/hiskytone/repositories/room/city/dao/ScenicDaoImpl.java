/*
 * Implements ScenicDao on top of a RoomDatabase. The constructor compiles three reusable
 * statements: insert-or-replace, update matched on scenicAreaName, and delete-all. Each write
 * method first runs Room's suspending-transaction guard, then opens a transaction, runs one of
 * those statements and marks success before ending it. A failure part way through a list therefore
 * leaves no rows changed. getAll takes a pooled query, reads the whole table through a cursor into
 * a new list, and always closes the cursor and releases the query.
 */
package com.huawei.hiskytone.repositories.room.city.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hiskytone.repositories.room.city.po.ScenicEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ScenicDaoImpl implements ScenicDao {
  /**
   * Single database handle shared by every adapter and method; all transactions here begin and end
   * on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScenicEntity> __insertionAdapterOfScenicEntity;

  private final EntityDeletionOrUpdateAdapter<ScenicEntity> __updateAdapterOfScenicEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ScenicDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in bind must match the placeholder order in createQuery, so any change to one
    // needs the same change to the other.
    this.__insertionAdapterOfScenicEntity = new EntityInsertionAdapter<ScenicEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: if two entities in one call collide on a unique key, the later one
        // wins.
        return "INSERT OR REPLACE INTO `scenic` (`scenicAreaName`,`pyScenicAreaName`,`cityCode`,`starRating`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenicEntity value) {
        // bindString does not take null, so each nullable field is checked and bound as SQL NULL
        // instead.
        if (value.getScenicAreaName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getScenicAreaName());
        }
        if (value.getPyScenicAreaName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPyScenicAreaName());
        }
        if (value.getCityCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCityCode());
        }
        if (value.getStarRating() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStarRating());
        }
      }
    };
    this.__updateAdapterOfScenicEntity = new EntityDeletionOrUpdateAdapter<ScenicEntity>(__db) {
      @Override
      public String createQuery() {
        // Five placeholders: four SET values, then the entity's scenicAreaName for the WHERE
        // clause. An entity named "A" therefore changes only the stored row named "A"; the update
        // cannot rename a row.
        return "UPDATE OR REPLACE `scenic` SET `scenicAreaName` = ?,`pyScenicAreaName` = ?,`cityCode` = ?,`starRating` = ? WHERE `scenicAreaName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScenicEntity value) {
        if (value.getScenicAreaName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getScenicAreaName());
        }
        if (value.getPyScenicAreaName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPyScenicAreaName());
        }
        if (value.getCityCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCityCode());
        }
        if (value.getStarRating() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStarRating());
        }
        // Placeholder 5 feeds the WHERE clause; a null name binds NULL, and `scenicAreaName =
        // NULL` is never true in SQL, so such an entity updates nothing.
        if (value.getScenicAreaName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getScenicAreaName());
        }
      }
    };
    // Delete-all statement compiled once; deleteAll borrows it with acquire and must hand it back
    // with release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM scenic";
        return _query;
      }
    };
  }

  /**
   * This DAO needs no type converters, so Room gets an empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void updateList(final List<ScenicEntity> entityList) {
    // Room's guard against making this blocking call inside a suspending transaction; it runs
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the update for each entity in turn, all inside this one
      // transaction.
      __updateAdapterOfScenicEntity.handleMultiple(entityList);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; if an entity throws,
      // every earlier row in the same call is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<ScenicEntity> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity in the list is bound and inserted in turn; an empty list commits an empty
      // transaction.
      __insertionAdapterOfScenicEntity.insert(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertArray(final ScenicEntity... array) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as insertList but over the varargs array.
      __insertionAdapterOfScenicEntity.insert(array);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateArray(final ScenicEntity... array) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs counterpart of updateList, with the same all-or-nothing rollback.
      __updateAdapterOfScenicEntity.handleMultiple(array);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after it ends, in
    // the finally block, so it is returned even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ScenicEntity> getAll() {
    final String _sql = "SELECT * FROM scenic";
    // Takes a query object from Room's pool with zero bind arguments; it is released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once before the loop; a missing column throws here rather than
      // on each row.
      final int _cursorIndexOfScenicAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "scenicAreaName");
      final int _cursorIndexOfPyScenicAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "pyScenicAreaName");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
      final int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "starRating");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<ScenicEntity> _result = new ArrayList<ScenicEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScenicEntity _item;
        _item = new ScenicEntity();
        final String _tmpScenicAreaName;
        // Each column is checked for SQL NULL so that it stays a Java null rather than being read
        // through getString.
        if (_cursor.isNull(_cursorIndexOfScenicAreaName)) {
          _tmpScenicAreaName = null;
        } else {
          _tmpScenicAreaName = _cursor.getString(_cursorIndexOfScenicAreaName);
        }
        _item.setScenicAreaName(_tmpScenicAreaName);
        final String _tmpPyScenicAreaName;
        if (_cursor.isNull(_cursorIndexOfPyScenicAreaName)) {
          _tmpPyScenicAreaName = null;
        } else {
          _tmpPyScenicAreaName = _cursor.getString(_cursorIndexOfPyScenicAreaName);
        }
        _item.setPyScenicAreaName(_tmpPyScenicAreaName);
        final String _tmpCityCode;
        if (_cursor.isNull(_cursorIndexOfCityCode)) {
          _tmpCityCode = null;
        } else {
          _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
        }
        _item.setCityCode(_tmpCityCode);
        final String _tmpStarRating;
        if (_cursor.isNull(_cursorIndexOfStarRating)) {
          _tmpStarRating = null;
        } else {
          _tmpStarRating = _cursor.getString(_cursorIndexOfStarRating);
        }
        _item.setStarRating(_tmpStarRating);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
