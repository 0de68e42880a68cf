/*
 * Backs the advdetail table with Room: each AdDetail is bound into prepared SQL column by column
 * and rebuilt from cursor rows on read. Every write wraps its statement in its own transaction,
 * marks it successful only after the statement returns, and ends it in finally, so a throw rolls
 * the write back. The two fixed deletes reuse shared statements that must be released after each
 * call. The read borrows a pooled query object and gives it back once its cursor is closed.
 */
package com.huawei.hiskytone.base.common.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hiskytone.base.common.database.room.model.AdDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad table's DAO: inserts through the insertion adapter, deletes through the delete-all and
 * overdue statements, and reads the ads whose show period holds a time.
 */
@SuppressWarnings("unchecked")
public final class AdvDetailDao_Impl implements AdvDetailDao {
  /**
   * The database that all statements here compile against and all transactions begin on.
   */
  private final RoomDatabase __db;

  /**
   * Writes all eleven columns, with advID taken from the object as given rather than assigned by
   * the database.
   */
  private final EntityInsertionAdapter<AdDetail> __insertionAdapterOfAdDetail;

  private final EntityDeletionOrUpdateAdapter<AdDetail> __deletionAdapterOfAdDetail;

  private final EntityDeletionOrUpdateAdapter<AdDetail> __updateAdapterOfAdDetail;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOverdue;

  public AdvDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdDetail = new EntityInsertionAdapter<AdDetail>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw from the statement. The calling method's
        // transaction then ends without being marked successful and rolls back.
        return "INSERT OR ABORT INTO `advdetail` (`advID`,`advType`,`picUrl`,`netType`,`clickUrl`,`time`,`canSkip`,`showCountDown`,`startTime`,`endTime`,`displayTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdDetail value) {
        stmt.bindLong(1, value.getAdvId());
        stmt.bindLong(2, value.getAdvType());
        // Null strings must go through bindNull, because the platform's bindString throws on a
        // null value. The matching getString on read returns null for a NULL column, so a missing
        // URL survives the round trip.
        if (value.getPicUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPicUrl());
        }
        stmt.bindLong(4, value.getNetType());
        if (value.getClickUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClickUrl());
        }
        // Times are stored as the raw long values from the object, with no unit conversion here.
        stmt.bindLong(6, value.getTime());
        stmt.bindLong(7, value.getCanSkip());
        stmt.bindLong(8, value.getShowCountDown());
        stmt.bindLong(9, value.getStartTime());
        stmt.bindLong(10, value.getEndTime());
        stmt.bindLong(11, value.getDisplayTime());
      }
    };
    this.__deletionAdapterOfAdDetail = new EntityDeletionOrUpdateAdapter<AdDetail>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `advdetail` WHERE `advID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdDetail value) {
        stmt.bindLong(1, value.getAdvId());
      }
    };
    this.__updateAdapterOfAdDetail = new EntityDeletionOrUpdateAdapter<AdDetail>(__db) {
      @Override
      public String createQuery() {
        // The twelfth placeholder repeats advID for the WHERE clause, so a row is matched by the
        // same id it is set to.
        return "UPDATE OR REPLACE `advdetail` SET `advID` = ?,`advType` = ?,`picUrl` = ?,`netType` = ?,`clickUrl` = ?,`time` = ?,`canSkip` = ?,`showCountDown` = ?,`startTime` = ?,`endTime` = ?,`displayTime` = ? WHERE `advID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdDetail value) {
        stmt.bindLong(1, value.getAdvId());
        stmt.bindLong(2, value.getAdvType());
        if (value.getPicUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPicUrl());
        }
        stmt.bindLong(4, value.getNetType());
        if (value.getClickUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClickUrl());
        }
        stmt.bindLong(6, value.getTime());
        stmt.bindLong(7, value.getCanSkip());
        stmt.bindLong(8, value.getShowCountDown());
        stmt.bindLong(9, value.getStartTime());
        stmt.bindLong(10, value.getEndTime());
        stmt.bindLong(11, value.getDisplayTime());
        stmt.bindLong(12, value.getAdvId());
      }
    };
    // A shared statement is compiled once and reused between calls, so each caller must acquire it
    // before use and release it afterwards.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM advdetail";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOverdue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM advdetail WHERE endTime < ?";
        return _query;
      }
    };
  }

  /**
   * A conflict thrown by the adapter skips setTransactionSuccessful, so endTransaction rolls the
   * insert back.
   */
  @Override
  public void insert(AdDetail detail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdDetail.insert(detail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<AdDetail> details) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction, so it is all or nothing: if the third of three
      // ads conflicts, the first two are rolled back too.
      __insertionAdapterOfAdDetail.insert(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after it
    // ends, so it goes back to the shared holder even when the delete throws.
    final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(stmt);
    }
  }

  @Override
  public void deleteOverdue(long curTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = __preparedStmtOfDeleteOverdue.acquire();
    // The comparison is strict: with curTime 200, a row with endTime 199 is deleted, while one
    // with endTime 200 is kept and still matches queryAvailable.
    stmt.bindLong(1, curTime);
    __db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOverdue.release(stmt);
    }
  }

  @Override
  public List<AdDetail> queryAvailable(int type, long curTime) {
    // Both bounds are inclusive and curTime fills two placeholders: with startTime 100 and endTime
    // 200, times 100 through 200 return the row, and 201 does not.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
        "SELECT * FROM advdetail WHERE advType = ? AND startTime <= ? AND endTime >= ?", 3);
    query.bindLong(1, type);
    query.bindLong(2, curTime);
    query.bindLong(3, curTime);
    __db.assertNotSuspendingTransaction();
    // The cursor is neither copied nor cancellable, since false and null are passed for those
    // options.
    final Cursor cursor = DBUtil.query(__db, query, false, null);
    try {
      // When no row matches, the result is an empty list, not null.
      final List<AdDetail> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final AdDetail item = new AdDetail();
        // Each column index is looked up again for every row, and a missing column throws instead
        // of returning -1.
        item.setAdvId(cursor.getInt(cursor.getColumnIndexOrThrow("advID")));
        item.setAdvType(cursor.getInt(cursor.getColumnIndexOrThrow("advType")));
        item.setPicUrl(cursor.getString(cursor.getColumnIndexOrThrow("picUrl")));
        item.setNetType(cursor.getInt(cursor.getColumnIndexOrThrow("netType")));
        item.setClickUrl(cursor.getString(cursor.getColumnIndexOrThrow("clickUrl")));
        item.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
        item.setCanSkip(cursor.getInt(cursor.getColumnIndexOrThrow("canSkip")));
        item.setShowCountDown(cursor.getInt(cursor.getColumnIndexOrThrow("showCountDown")));
        item.setStartTime(cursor.getLong(cursor.getColumnIndexOrThrow("startTime")));
        item.setEndTime(cursor.getLong(cursor.getColumnIndexOrThrow("endTime")));
        item.setDisplayTime(cursor.getLong(cursor.getColumnIndexOrThrow("displayTime")));
        result.add(item);
      }
      return result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, so the pooled object
      // is never reused while its results are still open.
      cursor.close();
      query.release();
    }
  }
}
