/*
 * Implements WlanLogDao over the wlanlog table with Room adapters: insert adds one log row, delete
 * removes given rows by id, deleteOutdated prunes by age and queryAfter reads the rows of one net
 * type newer than a time. Each write opens its own transaction on the shared RoomDatabase and
 * commits only if its statement completes without throwing.
 */
package com.huawei.hiskytone.base.common.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hiskytone.base.common.database.room.model.WlanLog;

import java.util.ArrayList;
import java.util.List;

public final class WlanLogDao_Impl implements WlanLogDao {
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<WlanLog> __deletionAdapterOfWlanLog;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final EntityInsertionAdapter<WlanLog> __insertionAdapterOfWlanLog;
    private final EntityDeletionOrUpdateAdapter<WlanLog> __updateAdapterOfWlanLog;
    private final SharedSQLiteStatement __preparedStmtOfDeleteOutdated;

    public WlanLogDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfWlanLog = new EntityInsertionAdapter<WlanLog>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds a rowId of 0 as NULL, so a new WlanLog with no id yet leaves
                // the key to the database.
                return "INSERT OR ABORT INTO `wlanlog` (`id`,`detail`,`nettype`,`time`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, WlanLog wlanLog) {
                supportSQLiteStatement.bindLong(1, wlanLog.getRowId());
                if (wlanLog.getDetail() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, wlanLog.getDetail());
                }
                supportSQLiteStatement.bindLong(3, wlanLog.getNetType());
                supportSQLiteStatement.bindLong(4, wlanLog.getTime());
            }
        };
        this.__deletionAdapterOfWlanLog = new EntityDeletionOrUpdateAdapter<WlanLog>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `wlanlog` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, WlanLog wlanLog) {
                supportSQLiteStatement.bindLong(1, wlanLog.getRowId());
            }
        };
        this.__updateAdapterOfWlanLog = new EntityDeletionOrUpdateAdapter<WlanLog>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `wlanlog` SET `id` = ?,`detail` = ?,`nettype` = ?,`time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, WlanLog wlanLog) {
                supportSQLiteStatement.bindLong(1, wlanLog.getRowId());
                if (wlanLog.getDetail() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, wlanLog.getDetail());
                }
                supportSQLiteStatement.bindLong(3, wlanLog.getNetType());
                supportSQLiteStatement.bindLong(4, wlanLog.getTime());
                supportSQLiteStatement.bindLong(5, wlanLog.getRowId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM wlanlog";
            }
        };
        this.__preparedStmtOfDeleteOutdated = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM wlanlog WHERE time < ?";
            }
        };
    }

    @Override
    public void insert(WlanLog wlanLog) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfWlanLog.insert(wlanLog);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteOutdated() {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfDeleteOutdated.acquire();
        // The cutoff is now minus 1,296,000,000 ms (15 × 86,400,000): with now = 2,000,000,000,000
        // the bound value is 1,998,704,000,000, and because the test is time < ?, a row stamped
        // exactly at the cutoff is kept. The comparison holds only if time is stored in the same
        // epoch milliseconds.
        statement.bindLong(1, System.currentTimeMillis() - 1296000000L);
        __db.beginTransaction();
        try {
            // The statement is bound before the transaction begins and released after it ends,
            // even when the delete throws.
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteOutdated.release(statement);
        }
    }

    @Override
    public void delete(List<WlanLog> wlanLogs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs DELETE ... WHERE id = ? once per entity inside one transaction; ids not in the
            // table are passed over without error, and an exception part-way rolls back the rows
            // already removed.
            __deletionAdapterOfWlanLog.handleMultiple(wlanLogs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<WlanLog> queryAfter(long time, int netType) {
        // time > ? is strict, so with time = 1000 a row at 1000 is left out and one at 1001 is
        // returned; only rows whose nettype equals netType match.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM wlanlog WHERE time > ? AND nettype = ?", 2);
        query.bindLong(1, time);
        query.bindLong(2, netType);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int detail = CursorUtil.getColumnIndexOrThrow(cursor, "detail");
            int nettype = CursorUtil.getColumnIndexOrThrow(cursor, "nettype");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            List<WlanLog> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                WlanLog wlanLog = new WlanLog();
                wlanLog.setRowId(cursor.getInt(id));
                // The isNull check turns a NULL detail into null; the other columns are read
                // straight into primitive fields.
                wlanLog.setDetail(cursor.isNull(detail) ? null : cursor.getString(detail));
                wlanLog.setNetType(cursor.getInt(nettype));
                wlanLog.setTime(cursor.getLong(timeIndex));
                result.add(wlanLog);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
