/*
 * Backs each ad-record DAO call with SQLite work on the `newsfeed_v2_ad_record` table through the
 * given RoomDatabase. The constructor builds one insertion adapter and four reusable update/delete
 * statements. Each write method acquires its statement, binds arguments in the order of the SQL
 * placeholders, runs it inside a transaction and releases it. The two reads build a one-off query,
 * copy the cursor column by column into NewsFeedV2AdRecord objects, and close everything in a
 * finally block. All methods share the database handle and the pre-built statements held in final
 * fields.
 */
package com.huawei.feedskit.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.feedskit.database.entities.NewsFeedV2AdRecord;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public final class NewsFeedV2AdDao_Impl implements NewsFeedV2AdDao {
  /**
   * Database that every statement runs against; also used to begin, mark and end each transaction.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole records; add relies on its INSERT OR REPLACE text and its bind order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNewsFeedV2AdRecord;

  /**
   * Each SharedSQLiteStatement here is compiled once and handed out by acquire; the matching
   * release in each method's finally block lets the next call reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStateAndTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReportState;

  public NewsFeedV2AdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsFeedV2AdRecord = new EntityInsertionAdapter<NewsFeedV2AdRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh row id. A record with
        // id 0 becomes a new row, while id 5 stays 5; on a constraint conflict the existing row is
        // replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `newsfeed_v2_ad_record`(`id`,`guid`,`package_name`,`app_dl_info`,`download_success_time`,`state`,`is_report`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsFeedV2AdRecord value) {
        // Bind positions 1 to 7 must follow the column list in createQuery. Nullable strings bind
        // NULL explicitly, while the long and int fields are always bound as numbers.
        stmt.bindLong(1, value.getId());
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPackageName());
        }
        if (value.getAppDlInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppDlInfo());
        }
        stmt.bindLong(5, value.getDownloadSuccessTime());
        stmt.bindLong(6, value.getState());
        stmt.bindLong(7, value.getIsReport());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM `newsfeed_v2_ad_record` WHERE `guid` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE `newsfeed_v2_ad_record` SET `state` = ? WHERE `guid` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStateAndTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE `newsfeed_v2_ad_record` SET `state` = ? , `download_success_time` = ?  WHERE `guid` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReportState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE `newsfeed_v2_ad_record` SET `is_report` = ? WHERE `guid` = ?";
        return _query;
      }
    };
  }

  @Override
  public long add(NewsFeedV2AdRecord record) {
    // Fails fast when called from inside a suspending transaction, before any database work
    // starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row. Without
      // setTransactionSuccessful before endTransaction, the insert would be rolled back.
      long _result = __insertionAdapterOfNewsFeedV2AdRecord.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String guid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null guid binds SQL NULL, and since `guid = NULL` is never true in SQL, the delete then
    // removes no rows.
    if (guid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, guid);
    }
    // The transaction begins only after binding. The finally block ends it first and then releases
    // the statement, so an exception still rolls back and returns the statement for reuse.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void updateState(String guid, int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    // The state is bound at index 1 and the guid at 2 because the SET placeholder comes before the
    // WHERE placeholder; swapping them would match the wrong column.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    if (guid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, guid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  @Override
  public void updateStateAndTime(String guid, int state, long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStateAndTime.acquire();
    int _argIndex = 1;
    // Index 1 is the state, 2 the download-success time and 3 the guid, mirroring the placeholder
    // order of the UPDATE; rows with another guid are untouched.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 3;
    if (guid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, guid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStateAndTime.release(_stmt);
    }
  }

  @Override
  public void updateReportState(String guid, int reportState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReportState.acquire();
    int _argIndex = 1;
    // The report state goes to index 1 and the guid to 2, as in the SQL text.
    _stmt.bindLong(_argIndex, reportState);
    _argIndex = 2;
    if (guid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, guid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReportState.release(_stmt);
    }
  }

  @Override
  public NewsFeedV2AdRecord findByGuid(String guid) {
    final String _sql = "SELECT * FROM `newsfeed_v2_ad_record` WHERE `guid` = ? LIMIT 1";
    // The 1 tells the pooled query how many arguments will be bound; it must equal the count of
    // placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up once before reading; getColumnIndexOrThrow throws if the
      // result lacks a named column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfAppDlInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "app_dl_info");
      final int _cursorIndexOfDownloadSuccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_success_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_report");
      final NewsFeedV2AdRecord _result;
      // Only the first row is read, matching LIMIT 1. An empty result returns null rather than
      // throwing, so callers must check for null.
      if(_cursor.moveToFirst()) {
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpAppDlInfo;
        _tmpAppDlInfo = _cursor.getString(_cursorIndexOfAppDlInfo);
        final long _tmpDownloadSuccessTime;
        _tmpDownloadSuccessTime = _cursor.getLong(_cursorIndexOfDownloadSuccessTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final int _tmpIsReport;
        _tmpIsReport = _cursor.getInt(_cursorIndexOfIsReport);
        // The constructor takes the six data columns; the id is read separately and set afterwards
        // through setId.
        _result = new NewsFeedV2AdRecord(_tmpGuid,_tmpPackageName,_tmpAppDlInfo,_tmpDownloadSuccessTime,_tmpState,_tmpIsReport);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NewsFeedV2AdRecord> queryCompleteNotReportApp(int state, int report) {
    final String _sql = "SELECT * FROM `newsfeed_v2_ad_record` WHERE `state` = ? AND `is_report` = ?";
    // Two arguments: the state binds to the first placeholder and the report state to the second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    _argIndex = 2;
    _statement.bindLong(_argIndex, report);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      final int _cursorIndexOfAppDlInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "app_dl_info");
      final int _cursorIndexOfDownloadSuccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_success_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_report");
      // The list is sized by the row count up front. With no matching rows the loop never runs and
      // an empty list, not null, is returned.
      final List<NewsFeedV2AdRecord> _result = new ArrayList<NewsFeedV2AdRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewsFeedV2AdRecord _item;
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpAppDlInfo;
        _tmpAppDlInfo = _cursor.getString(_cursorIndexOfAppDlInfo);
        final long _tmpDownloadSuccessTime;
        _tmpDownloadSuccessTime = _cursor.getLong(_cursorIndexOfDownloadSuccessTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final int _tmpIsReport;
        _tmpIsReport = _cursor.getInt(_cursorIndexOfIsReport);
        _item = new NewsFeedV2AdRecord(_tmpGuid,_tmpPackageName,_tmpAppDlInfo,_tmpDownloadSuccessTime,_tmpState,_tmpIsReport);
        // Each row gets its id set after construction, as in findByGuid, before being added in
        // cursor order.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
