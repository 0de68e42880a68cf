/*
 * Stores AdMonitorRecord rows in the admonitor_record table of a Room database and reads them
 * back. The constructor builds one insertion adapter, one deletion adapter, one update adapter and
 * four reusable parameterised statements, all bound to the same database. Every write method runs
 * inside its own transaction and marks it successful only after the statement returns, so a write
 * that throws leaves the table as it was. Every read method binds a pooled query, walks the cursor
 * row by row into new AdMonitorRecord objects, and closes the cursor and releases the query before
 * returning. Each public method first checks that the database is not inside a suspending
 * transaction.
 */
package com.huawei.feedskit.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.feedskit.database.entities.AdMonitorRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are created once in the constructor and reused by every call, so no per-call state
 * lives on the instance.
 */
public final class AdMonitorDao_Impl implements AdMonitorDao {
  /**
   * Database handle used by every method for transactions, the suspending-transaction check and
   * cursor queries.
   */
  private final RoomDatabase __db;

  /**
   * Writes all eight columns in one statement; the order of its bind calls must match the column
   * list in its INSERT text.
   */
  private final EntityInsertionAdapter<AdMonitorRecord> __insertionAdapterOfAdMonitorRecord;

  /**
   * Deletes by id alone, so only the id of the passed record matters.
   */
  private final EntityDeletionOrUpdateAdapter<AdMonitorRecord> __deletionAdapterOfAdMonitorRecord;

  /**
   * Rewrites every column of the row whose id matches the record's id.
   */
  private final EntityDeletionOrUpdateAdapter<AdMonitorRecord> __updateAdapterOfAdMonitorRecord;

  /**
   * Reusable DELETE keyed on org_date, acquired and released on each clearExpiredData call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearExpiredData;

  /**
   * Reusable DELETE keyed on monitor_uuid, used by deleteRecordByMonitorUuid.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordByMonitorUuid;

  /**
   * Reusable DELETE with no WHERE clause, so running it empties the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable UPDATE that sets one report_flag on every row sharing a monitor_uuid.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReportFlagForSameUuidRecord;

  /**
   * Each adapter and statement pairs its SQL text with a bind step, and each ? is filled by
   * position. Reordering columns in any query therefore needs the same reordering of its bind
   * calls.
   */
  public AdMonitorDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdMonitorRecord = new EntityInsertionAdapter<AdMonitorRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a record with id 0 lets SQLite choose the id,
        // while id 7 is written as 7. With OR REPLACE, a new row that hits a uniqueness conflict
        // replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `admonitor_record`(`id`,`monitor_url`,`type`,`org_date`,`last_date`,`monitor_data`,`monitor_uuid`,`report_flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdMonitorRecord value) {
        // Slot 1 is the id, matching the first ? inside nullif.
        stmt.bindLong(1, value.getId());
        // Nullable string fields are bound as NULL when absent, while the long and int fields are
        // always bound as numbers.
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        // Both dates are stored as longs here, though the query methods below bind their date
        // arguments as strings.
        stmt.bindLong(4, value.getOrgDate());
        stmt.bindLong(5, value.getLastDate());
        if (value.getMonitorData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMonitorData());
        }
        if (value.getMonitorUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMonitorUuid());
        }
        stmt.bindLong(8, value.getReportFlag());
      }
    };
    this.__deletionAdapterOfAdMonitorRecord = new EntityDeletionOrUpdateAdapter<AdMonitorRecord>(__db) {
      @Override
      public String createQuery() {
        // The single slot is the id of the record to delete.
        return "DELETE FROM `admonitor_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdMonitorRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAdMonitorRecord = new EntityDeletionOrUpdateAdapter<AdMonitorRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort the statement. The id appears twice: once to
        // set the column and once to pick the row.
        return "UPDATE OR ABORT `admonitor_record` SET `id` = ?,`monitor_url` = ?,`type` = ?,`org_date` = ?,`last_date` = ?,`monitor_data` = ?,`monitor_uuid` = ?,`report_flag` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdMonitorRecord value) {
        // Slot 1 sets the id column to the record's id.
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        stmt.bindLong(4, value.getOrgDate());
        stmt.bindLong(5, value.getLastDate());
        if (value.getMonitorData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMonitorData());
        }
        if (value.getMonitorUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMonitorUuid());
        }
        stmt.bindLong(8, value.getReportFlag());
        // Slot 9 fills the WHERE clause with the same id as slot 1, so the update never changes
        // which id a row has.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfClearExpiredData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches every row whose org_date is below the bound cutoff.
        final String _query = "DELETE FROM `admonitor_record` WHERE `org_date` < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecordByMonitorUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `admonitor_record` WHERE `monitor_uuid` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `admonitor_record`";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReportFlagForSameUuidRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Slot 1 is the new flag and slot 2 the uuid, following the order of the placeholders.
        final String _query = "UPDATE `admonitor_record` SET `report_flag` = ? WHERE `monitor_uuid` = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertRecord(AdMonitorRecord record) {
    // Throws before any work if called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the record through the insertion adapter and executes the INSERT OR REPLACE.
      __insertionAdapterOfAdMonitorRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      // Closing the transaction in finally means it commits only if the success mark above was
      // reached; otherwise it rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertRecord(List<AdMonitorRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All records are inserted in one transaction, so if one fails none are kept; an empty list
      // commits nothing.
      __insertionAdapterOfAdMonitorRecord.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(List<AdMonitorRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each record by its id in a single transaction. An id with no matching row deletes
      // nothing and raises no error.
      __deletionAdapterOfAdMonitorRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(AdMonitorRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A record whose id is not in the table leaves the table unchanged.
      __deletionAdapterOfAdMonitorRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecord(AdMonitorRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the row with the record's id is rewritten; if no row has that id, nothing changes.
      __updateAdapterOfAdMonitorRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecord(List<AdMonitorRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each record is updated by its own id, and a failure on any of them rolls back the whole
      // list.
      __updateAdapterOfAdMonitorRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearExpiredData(String currTime) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding and given back in the finally block, so each
    // acquire is matched by exactly one release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearExpiredData.acquire();
    // A null cutoff makes the condition org_date < NULL, which is never true in SQL, so nothing is
    // deleted.
    if (currTime == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, currTime);
    }
    __db.beginTransaction();
    try {
      // Deletes the same set of rows that findExpiredRecords returns for the same argument.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the delete threw, so the statement can be
      // reused by the next call.
      __preparedStmtOfClearExpiredData.release(_stmt);
    }
  }

  @Override
  public void deleteRecordByMonitorUuid(String monitorUuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordByMonitorUuid.acquire();
    // A null uuid makes the condition monitor_uuid = NULL, which matches no row, not even rows
    // whose uuid is NULL.
    if (monitorUuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, monitorUuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecordByMonitorUuid.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind, because the DELETE has no WHERE clause.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction before releasing the statement, the same order used by the other
      // shared-statement methods.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateReportFlagForSameUuidRecord(String monitorUuid, int reportFlag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReportFlagForSameUuidRecord.acquire();
    // reportFlag is bound as a long into the first placeholder, the SET value.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, reportFlag);
    _argIndex = 2;
    // As with deleteRecordByMonitorUuid, a null uuid matches no row, so no flag changes.
    if (monitorUuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, monitorUuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReportFlagForSameUuidRecord.release(_stmt);
    }
  }

  @Override
  public List<AdMonitorRecord> findByLastDate(String lastDate) {
    // Selects rows whose last_date is below the bound value, unlike findExpiredRecords, which
    // tests org_date.
    final String _sql = "SELECT * FROM `admonitor_record` WHERE `last_date` < ?";
    // Takes a pooled query object sized for one argument; it goes back to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument makes the comparison never true, so the result is an empty list.
    if (lastDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastDate);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query and returns a cursor positioned before the first row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop, and a missing column throws
      // here rather than during the row copy.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      // getCount sizes the list to the exact row count; zero rows gives an empty list, never null.
      final List<AdMonitorRecord> _result = new ArrayList<AdMonitorRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdMonitorRecord _item;
        _item = new AdMonitorRecord();
        // Each row becomes a new AdMonitorRecord, filled field by field from the indices found
        // above.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setOrgDate(_cursor.getLong(_cursorIndexOfOrgDate));
        _item.setLastDate(_cursor.getLong(_cursorIndexOfLastDate));
        _item.setMonitorData(_cursor.getString(_cursorIndexOfMonitorData));
        _item.setMonitorUuid(_cursor.getString(_cursorIndexOfMonitorUuid));
        _item.setReportFlag(_cursor.getInt(_cursorIndexOfReportFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdMonitorRecord> findExpiredRecords(String currTime) {
    // Uses the same predicate as clearExpiredData, so it lists exactly the rows that call would
    // delete.
    final String _sql = "SELECT * FROM `admonitor_record` WHERE `org_date` < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null cutoff returns an empty list.
    if (currTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currTime);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      // Each row is copied field by field exactly as in findByLastDate.
      final List<AdMonitorRecord> _result = new ArrayList<AdMonitorRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdMonitorRecord _item;
        _item = new AdMonitorRecord();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setOrgDate(_cursor.getLong(_cursorIndexOfOrgDate));
        _item.setLastDate(_cursor.getLong(_cursorIndexOfLastDate));
        _item.setMonitorData(_cursor.getString(_cursorIndexOfMonitorData));
        _item.setMonitorUuid(_cursor.getString(_cursorIndexOfMonitorUuid));
        _item.setReportFlag(_cursor.getInt(_cursorIndexOfReportFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdMonitorRecord> findByMonitorUuid(String monitorUuid) {
    // Exact match on monitor_uuid; several rows can share one uuid, so a list is returned.
    final String _sql = "SELECT * FROM `admonitor_record` WHERE `monitor_uuid` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid returns an empty list, even if some rows store NULL in monitor_uuid.
    if (monitorUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, monitorUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      // The list holds one record for each matching row, in the order the cursor returns them.
      final List<AdMonitorRecord> _result = new ArrayList<AdMonitorRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdMonitorRecord _item;
        _item = new AdMonitorRecord();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setOrgDate(_cursor.getLong(_cursorIndexOfOrgDate));
        _item.setLastDate(_cursor.getLong(_cursorIndexOfLastDate));
        _item.setMonitorData(_cursor.getString(_cursorIndexOfMonitorData));
        _item.setMonitorUuid(_cursor.getString(_cursorIndexOfMonitorUuid));
        _item.setReportFlag(_cursor.getInt(_cursorIndexOfReportFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdMonitorRecord> findByUrl(String url) {
    // Exact string match on monitor_url; a null url returns an empty list.
    final String _sql = "SELECT * FROM `admonitor_record` WHERE `monitor_url` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      // Rows are copied field by field exactly as in the other list queries.
      final List<AdMonitorRecord> _result = new ArrayList<AdMonitorRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdMonitorRecord _item;
        _item = new AdMonitorRecord();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setOrgDate(_cursor.getLong(_cursorIndexOfOrgDate));
        _item.setLastDate(_cursor.getLong(_cursorIndexOfLastDate));
        _item.setMonitorData(_cursor.getString(_cursorIndexOfMonitorData));
        _item.setMonitorUuid(_cursor.getString(_cursorIndexOfMonitorUuid));
        _item.setReportFlag(_cursor.getInt(_cursorIndexOfReportFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdMonitorRecord> findByUrlAndUuid(String url, String monitorUuid) {
    // Both values must match the same row. A null in either argument makes that comparison never
    // true, so the result is empty.
    final String _sql = "SELECT * FROM `admonitor_record` WHERE `monitor_url` = ? AND `monitor_uuid` = ?";
    // Sized for two arguments: slot 1 is the url and slot 2 the uuid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    _argIndex = 2;
    if (monitorUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, monitorUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      // The list capacity follows the cursor's row count, so a pair with no match yields an empty
      // list.
      final List<AdMonitorRecord> _result = new ArrayList<AdMonitorRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdMonitorRecord _item;
        _item = new AdMonitorRecord();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setOrgDate(_cursor.getLong(_cursorIndexOfOrgDate));
        _item.setLastDate(_cursor.getLong(_cursorIndexOfLastDate));
        _item.setMonitorData(_cursor.getString(_cursorIndexOfMonitorData));
        _item.setMonitorUuid(_cursor.getString(_cursorIndexOfMonitorUuid));
        _item.setReportFlag(_cursor.getInt(_cursorIndexOfReportFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countAllRecord() {
    // COUNT(*) always yields one row, holding the number of rows in the table.
    final String _sql = "SELECT COUNT(*) FROM `admonitor_record`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // Returns 0 if the cursor has no first row, instead of reading from an empty cursor.
      if (_cursor.moveToFirst()) {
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
  public List<AdMonitorRecord> listAll() {
    // Reads every row with no filter or ordering; the list follows the cursor order.
    final String _sql = "SELECT * FROM `admonitor_record`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      // An empty table yields an empty list.
      final List<AdMonitorRecord> _result = new ArrayList<AdMonitorRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdMonitorRecord _item;
        _item = new AdMonitorRecord();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setOrgDate(_cursor.getLong(_cursorIndexOfOrgDate));
        _item.setLastDate(_cursor.getLong(_cursorIndexOfLastDate));
        _item.setMonitorData(_cursor.getString(_cursorIndexOfMonitorData));
        _item.setMonitorUuid(_cursor.getString(_cursorIndexOfMonitorUuid));
        _item.setReportFlag(_cursor.getInt(_cursorIndexOfReportFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdMonitorRecord> findLimitRecord(int limit) {
    // Orders by last_date ascending, so the rows with the smallest last_date come first. For
    // example, with last_date values 5, 1, 9 and 2 and a limit of 3, it returns the rows with 1, 2
    // and 5.
    final String _sql = "SELECT * FROM `admonitor_record` ORDER by `last_date` LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit is bound as a long into the single placeholder. A limit of 0 returns no rows,
    // and SQLite treats a negative limit as no upper bound.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
      final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
      final int _cursorIndexOfMonitorData = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_data");
      final int _cursorIndexOfMonitorUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor_uuid");
      final int _cursorIndexOfReportFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "report_flag");
      // The list holds at most limit records, each copied from the cursor with the same column
      // mapping as the other queries.
      final List<AdMonitorRecord> _result = new ArrayList<AdMonitorRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdMonitorRecord _item;
        _item = new AdMonitorRecord();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setOrgDate(_cursor.getLong(_cursorIndexOfOrgDate));
        _item.setLastDate(_cursor.getLong(_cursorIndexOfLastDate));
        _item.setMonitorData(_cursor.getString(_cursorIndexOfMonitorData));
        _item.setMonitorUuid(_cursor.getString(_cursorIndexOfMonitorUuid));
        _item.setReportFlag(_cursor.getInt(_cursorIndexOfReportFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
