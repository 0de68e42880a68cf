/*
 * Implements AppAdDao over Room with hand-written SQL against the app_ad_record table. The
 * constructor builds an insertion adapter, delete and update adapters that match on id, and two
 * reusable shared statements. Each write method runs its statement inside a transaction that is
 * marked successful only if the statement returns normally. Each read method acquires a pooled
 * query, turns cursor rows into AppAdRecord objects, and closes the cursor and releases the query
 * in finally. Every method first calls assertNotSuspendingTransaction before touching the
 * database.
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

import com.huawei.feedskit.database.entities.AppAdRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access object for AppAdRecord
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppAdDao_Impl implements AppAdDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfAppAdRecord;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAppAdRecord;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfAppAdRecord;

    private final SharedSQLiteStatement __preparedStmtOfClearExpiredData;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AppAdDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppAdRecord = new EntityInsertionAdapter<AppAdRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid to
                // records that were never saved. A nonzero id combined with INSERT OR REPLACE
                // overwrites the existing row with that id. For example, getId() 0 inserts a new
                // row, while getId() 7 replaces row 7.
                return "INSERT OR REPLACE INTO `app_ad_record`(`id`,`report_id`,`app_ad_data`,`org_date`,`last_date`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppAdRecord value) {
                // Bind positions follow the column order of the query above: 1 id, 2 report_id, 3
                // app_ad_data, 4 org_date, 5 last_date. Null strings go through bindNull instead
                // of bindString, so a missing report id or data is stored as SQL NULL.
                stmt.bindLong(1, value.getId());
                if (value.getReportId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getReportId());
                }
                if (value.getData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getData());
                }
                stmt.bindLong(4, value.getOrgDate());
                stmt.bindLong(5, value.getLastDate());
            }
        };
        this.__deletionAdapterOfAppAdRecord = new EntityDeletionOrUpdateAdapter<AppAdRecord>(__db) {
            @Override
            public String createQuery() {
                // Only the id identifies the row to delete; every other field of the passed record
                // is ignored.
                return "DELETE FROM `app_ad_record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppAdRecord value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfAppAdRecord = new EntityDeletionOrUpdateAdapter<AppAdRecord>(__db) {
            @Override
            public String createQuery() {
                // The id is bound twice: position 1 is the value written and position 6 selects
                // the row. Both come from getId(), so an update never moves a row to a new id. A
                // record whose id is not in the table changes nothing, and OR ABORT stops the
                // statement on a constraint violation.
                return "UPDATE OR ABORT `app_ad_record` SET `id` = ?,`report_id` = ?,`app_ad_data` = ?,`org_date` = ?,`last_date` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppAdRecord value) {
                stmt.bindLong(1, value.getId());
                if (value.getReportId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getReportId());
                }
                if (value.getData() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getData());
                }
                stmt.bindLong(4, value.getOrgDate());
                stmt.bindLong(5, value.getLastDate());
                stmt.bindLong(6, value.getId());
            }
        };
        this.__preparedStmtOfClearExpiredData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This statement is compiled once and shared between calls; acquire and release
                // must always be paired so the next caller can reuse it.
                final String _query = "DELETE FROM `app_ad_record` WHERE `org_date` < ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM `app_ad_record`";
                return _query;
            }
        };
    }

    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // transaction back.
    @Override
    public void addRecord(AppAdRecord appAdRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAppAdRecord.insert(appAdRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // The whole list is inserted in one transaction, so a failure on any element leaves none of
    // the list's rows written.
    @Override
    public void addRecord(List<AppAdRecord> appAdRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAppAdRecord.insert(appAdRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteRecord(List<AppAdRecord> record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the id-based DELETE once per record, all inside this single
            // transaction.
            __deletionAdapterOfAppAdRecord.handleMultiple(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteRecord(AppAdRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfAppAdRecord.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateRecord(List<AppAdRecord> record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each record is updated by its own id within one transaction, so a failing record
            // rolls back the updates made for the earlier ones.
            __updateAdapterOfAppAdRecord.handleMultiple(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateRecord(AppAdRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfAppAdRecord.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearExpiredData(String date) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken and bound before the transaction begins. A null date binds
        // NULL, and in SQL `org_date < NULL` is never true, so nothing is deleted.
        SupportSQLiteStatement _stmt = __preparedStmtOfClearExpiredData.acquire();
        if (date == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, date);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction and sits in finally, so the shared statement is
            // handed back even when the delete throws.
            __preparedStmtOfClearExpiredData.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement has no parameters, so it is executed as acquired and removes every row of
        // the table.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<AppAdRecord> findByLastDate(String date) {
        final String _sql = "SELECT * FROM `app_ad_record` WHERE `last_date` < ?";
        // The pooled query is acquired with one argument slot, matching the single placeholder; it
        // is released in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in clearExpiredData, a null date binds NULL and the query returns an empty list.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up by name once, before the loop; if the table lacks a
            // column, getColumnIndexOrThrow throws instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "report_id");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "app_ad_data");
            final int _cursorIndexOfOrgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "org_date");
            final int _cursorIndexOfLastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_date");
            // The list is presized to the row count. With no matching rows the method returns an
            // empty list, not null.
            final List<AppAdRecord> _result = new ArrayList<AppAdRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppAdRecord _item;
                final String _tmpReportId;
                _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
                final String _tmpData;
                _tmpData = _cursor.getString(_cursorIndexOfData);
                final long _tmpOrgDate;
                _tmpOrgDate = _cursor.getLong(_cursorIndexOfOrgDate);
                final long _tmpLastDate;
                _tmpLastDate = _cursor.getLong(_cursorIndexOfLastDate);
                // The constructor takes no id, so the id is read and assigned separately right
                // after construction.
                _item = new AppAdRecord(_tmpReportId, _tmpData, _tmpOrgDate, _tmpLastDate);
                final int _tmpId;
                // The id is read with getInt even though it is bound with bindLong; an id beyond
                // the int range would not survive this read.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long countAllRecord() {
        final String _sql = "SELECT COUNT(*) FROM `app_ad_record`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final long _result;
            // COUNT(*) yields exactly one row; the else branch returns 0 only if the cursor is
            // unexpectedly empty.
            if (_cursor.moveToFirst()) {
                final long _tmp;
                _tmp = _cursor.getLong(0);
                _result = _tmp;
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
