/*
 * Maps ReportMiddlePlatformEntity objects to middle_platform_report rows through Room. Inserts and
 * both deletes each run inside their own transaction, which commits only when the statement
 * returns without throwing. Reads borrow a pooled query object, resolve column indexes once, and
 * copy every column into a new entity before closing the cursor. deleteByIds builds its SQL per
 * call to fit the list size, while deleteLimited reuses one shared statement that must be released
 * after each use.
 */
package com.huawei.hiskytone.base.common.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hiskytone.base.common.database.room.model.ReportMiddlePlatformEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MiddlePlatformDao_Impl implements MiddlePlatformDao {
  /**
   * The database every statement here is compiled on and every transaction is begun on.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the sixteen-column insert used by insert.
   */
  private final EntityInsertionAdapter<ReportMiddlePlatformEntity> __insertionAdapterOfReportMiddlePlatformEntity;

  /**
   * A reusable compiled delete, acquired and released around each deleteLimited call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLimited;

  public MiddlePlatformDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportMiddlePlatformEntity = new EntityInsertionAdapter<ReportMiddlePlatformEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a rowId of 0 into NULL, so SQLite picks the id itself: a fresh entity
        // with rowId 0 gets a new id, while one with rowId 7 is written with id 7. OR ABORT makes
        // any constraint conflict throw out of insert.
        return "INSERT OR ABORT INTO `middle_platform_report` (`id`,`et`,`tid`,`iid`,`pid`,`cpiid`,`sid`,`rt`,`cid`,`cver`,`chid`,`jt`,`st`,`src`,`time`,`ext`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportMiddlePlatformEntity value) {
        // The row id is bound as a plain long, so a Java default of 0 is what triggers the nullif
        // branch above.
        stmt.bindLong(1, value.getRowId());
        // Each string column is checked for null first, because the platform's bindString throws
        // on a null value.
        if (value.getEt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEt());
        }
        if (value.getTid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTid());
        }
        if (value.getIid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIid());
        }
        if (value.getPid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPid());
        }
        if (value.getCpiid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCpiid());
        }
        if (value.getSid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSid());
        }
        if (value.getRt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRt());
        }
        if (value.getCid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCid());
        }
        if (value.getCver() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCver());
        }
        if (value.getChid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChid());
        }
        if (value.getJt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getJt());
        }
        if (value.getSt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSt());
        }
        if (value.getSrc() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSrc());
        }
        if (value.getTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTime());
        }
        if (value.getExt() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExt());
        }
      }
    };
    this.__preparedStmtOfDeleteLimited = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no ORDER BY, the subquery leaves the choice of rows to SQLite. Passing 50 against
        // 30 stored rows removes all 30. In SQLite a negative limit means no limit, so it empties
        // the table.
        final String _query = "DELETE FROM middle_platform_report where id in (select id from middle_platform_report limit ?)";
        return _query;
      }
    };
  }

  /**
   * Every argument is inserted inside one transaction, so a conflict on any entity rolls back the
   * whole batch. Calling with no arguments commits an empty transaction.
   */
  @Override
  public void insert(final ReportMiddlePlatformEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportMiddlePlatformEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLimited(int maxNum) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins. It is released in
    // finally, after endTransaction, so it is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLimited.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, maxNum);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLimited.release(_stmt);
    }
  }

  @Override
  public int count2() {
    // Unlike the reads below, this query takes no arguments, so the pooled query object is
    // acquired with zero slots.
    final String _sql = "SELECT count(*) FROM middle_platform_report";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A cursor with no row yields 0 instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReportMiddlePlatformEntity> queryRange(int start, int offset) {
    // The two placeholders are bound to start and offset in that order. For example, start 20 and
    // offset 10 skips twenty rows and returns at most the next ten. Without ORDER BY, the row
    // order, and so which rows each page holds, is up to SQLite.
    final String _sql = "SELECT * FROM middle_platform_report limit ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once, before the loop. A column missing from the result throws here
      // rather than while rows are being read.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfIid = CursorUtil.getColumnIndexOrThrow(_cursor, "iid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfCpiid = CursorUtil.getColumnIndexOrThrow(_cursor, "cpiid");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfRt = CursorUtil.getColumnIndexOrThrow(_cursor, "rt");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfCver = CursorUtil.getColumnIndexOrThrow(_cursor, "cver");
      final int _cursorIndexOfChid = CursorUtil.getColumnIndexOrThrow(_cursor, "chid");
      final int _cursorIndexOfJt = CursorUtil.getColumnIndexOrThrow(_cursor, "jt");
      final int _cursorIndexOfSt = CursorUtil.getColumnIndexOrThrow(_cursor, "st");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      // The list is presized to the cursor's row count. An empty page or empty table gives an
      // empty list, not null.
      final List<ReportMiddlePlatformEntity> _result = new ArrayList<ReportMiddlePlatformEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportMiddlePlatformEntity _item;
        _item = new ReportMiddlePlatformEntity();
        final int _tmpRowId;
        // Reading the id back lets a caller pass exactly these rows to deleteByIds later.
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpEt;
        // getString yields null for a NULL column, so fields written as null in insert come back
        // as null.
        _tmpEt = _cursor.getString(_cursorIndexOfEt);
        _item.setEt(_tmpEt);
        final String _tmpTid;
        _tmpTid = _cursor.getString(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final String _tmpIid;
        _tmpIid = _cursor.getString(_cursorIndexOfIid);
        _item.setIid(_tmpIid);
        final String _tmpPid;
        _tmpPid = _cursor.getString(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final String _tmpCpiid;
        _tmpCpiid = _cursor.getString(_cursorIndexOfCpiid);
        _item.setCpiid(_tmpCpiid);
        final String _tmpSid;
        _tmpSid = _cursor.getString(_cursorIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpRt;
        _tmpRt = _cursor.getString(_cursorIndexOfRt);
        _item.setRt(_tmpRt);
        final String _tmpCid;
        _tmpCid = _cursor.getString(_cursorIndexOfCid);
        _item.setCid(_tmpCid);
        final String _tmpCver;
        _tmpCver = _cursor.getString(_cursorIndexOfCver);
        _item.setCver(_tmpCver);
        final String _tmpChid;
        _tmpChid = _cursor.getString(_cursorIndexOfChid);
        _item.setChid(_tmpChid);
        final String _tmpJt;
        _tmpJt = _cursor.getString(_cursorIndexOfJt);
        _item.setJt(_tmpJt);
        final String _tmpSt;
        _tmpSt = _cursor.getString(_cursorIndexOfSt);
        _item.setSt(_tmpSt);
        final String _tmpSrc;
        _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
        _item.setSrc(_tmpSrc);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        _item.setExt(_tmpExt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReportMiddlePlatformEntity> queryAll() {
    // Loads the entire table into memory in one list, with the same column mapping as queryRange.
    final String _sql = "SELECT * FROM middle_platform_report";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfIid = CursorUtil.getColumnIndexOrThrow(_cursor, "iid");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfCpiid = CursorUtil.getColumnIndexOrThrow(_cursor, "cpiid");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfRt = CursorUtil.getColumnIndexOrThrow(_cursor, "rt");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfCver = CursorUtil.getColumnIndexOrThrow(_cursor, "cver");
      final int _cursorIndexOfChid = CursorUtil.getColumnIndexOrThrow(_cursor, "chid");
      final int _cursorIndexOfJt = CursorUtil.getColumnIndexOrThrow(_cursor, "jt");
      final int _cursorIndexOfSt = CursorUtil.getColumnIndexOrThrow(_cursor, "st");
      final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      // An empty table yields an empty list.
      final List<ReportMiddlePlatformEntity> _result = new ArrayList<ReportMiddlePlatformEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportMiddlePlatformEntity _item;
        _item = new ReportMiddlePlatformEntity();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpEt;
        _tmpEt = _cursor.getString(_cursorIndexOfEt);
        _item.setEt(_tmpEt);
        final String _tmpTid;
        _tmpTid = _cursor.getString(_cursorIndexOfTid);
        _item.setTid(_tmpTid);
        final String _tmpIid;
        _tmpIid = _cursor.getString(_cursorIndexOfIid);
        _item.setIid(_tmpIid);
        final String _tmpPid;
        _tmpPid = _cursor.getString(_cursorIndexOfPid);
        _item.setPid(_tmpPid);
        final String _tmpCpiid;
        _tmpCpiid = _cursor.getString(_cursorIndexOfCpiid);
        _item.setCpiid(_tmpCpiid);
        final String _tmpSid;
        _tmpSid = _cursor.getString(_cursorIndexOfSid);
        _item.setSid(_tmpSid);
        final String _tmpRt;
        _tmpRt = _cursor.getString(_cursorIndexOfRt);
        _item.setRt(_tmpRt);
        final String _tmpCid;
        _tmpCid = _cursor.getString(_cursorIndexOfCid);
        _item.setCid(_tmpCid);
        final String _tmpCver;
        _tmpCver = _cursor.getString(_cursorIndexOfCver);
        _item.setCver(_tmpCver);
        final String _tmpChid;
        _tmpChid = _cursor.getString(_cursorIndexOfChid);
        _item.setChid(_tmpChid);
        final String _tmpJt;
        _tmpJt = _cursor.getString(_cursorIndexOfJt);
        _item.setJt(_tmpJt);
        final String _tmpSt;
        _tmpSt = _cursor.getString(_cursorIndexOfSt);
        _item.setSt(_tmpSt);
        final String _tmpSrc;
        _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
        _item.setSrc(_tmpSrc);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        _item.setExt(_tmpExt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByIds(List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call because the number of placeholders follows the list size: three
    // ids give "in (?,?,?)". An empty list adds no placeholders and binds nothing.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM middle_platform_report where id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled directly on each call instead of coming from a shared holder,
    // since its text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element is bound as NULL. Under IN, NULL equals no id, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The transaction starts only after every id is bound, so a bind failure throws before any
    // transaction is opened.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
