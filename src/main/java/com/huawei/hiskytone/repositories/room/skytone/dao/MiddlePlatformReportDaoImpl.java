/*
 * Implements the report-table DAO by hand against Room. The constructor prepares an insertion
 * adapter and a shared delete statement. insertAll and the two delete methods each wrap one
 * statement in begin, setTransactionSuccessful and end, so a failure rolls it back. count2,
 * getRange and getAll acquire a RoomSQLiteQuery that is run either inline or by the private query
 * helper. Every acquired query is released and every cursor closed in a finally block, so they
 * return to Room's pools even when execution throws.
 */
package com.huawei.hiskytone.repositories.room.skytone.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hiskytone.repositories.room.skytone.po.ReportMiddlePlatformEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the middle_platform_report table. Writes run in their own transaction; reads map
 * every column back onto a fresh ReportMiddlePlatformEntity.
 */
public final class MiddlePlatformReportDaoImpl implements MiddlePlatformReportDao {
    /**
     * Database that every statement here is compiled against and every transaction is opened on;
     * it is supplied once by the constructor.
     */
    private final RoomDatabase __db;

    /**
     * Holds the INSERT text and binds each entity's sixteen fields to it; insertAll hands it the
     * whole varargs array at once.
     */
    private final EntityInsertionAdapter<ReportMiddlePlatformEntity> __insertionAdapterOfReportMiddlePlatformEntity;

    /**
     * Reusable DELETE statement with one LIMIT placeholder; deleteFirst acquires it, binds maxNum
     * and releases it so the next call can reuse the compiled statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteFirst;

    /**
     * Only creates the adapter and the shared statement; their SQL is compiled on first use, not
     * here.
     */
    public MiddlePlatformReportDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // nullif(?, 0) turns a row id of 0 into NULL so SQLite assigns a fresh id.
        this.__insertionAdapterOfReportMiddlePlatformEntity = new EntityInsertionAdapter<ReportMiddlePlatformEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `middle_platform_report` (`id`,`et`,`tid`,`iid`,`pid`,`cpiid`,`sid`,`rt`,`cid`,`cver`,`chid`,`jt`,`st`,`src`,`time`,`ext`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReportMiddlePlatformEntity value) {
                // Position 1 pairs with nullif(?, 0). An entity whose rowId is still 0 gets a new
                // id, while any other value is inserted as given, and INSERT OR ABORT fails the
                // statement if that id already exists.
                stmt.bindLong(1, value.getRowId());
                // Positions 2 to 16 follow the column list of the INSERT in order; a null string
                // field is bound as SQL NULL because bindString does not accept null.
                if (value.getEventType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEventType());
                }
                if (value.getTransactionId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTransactionId());
                }
                if (value.getInstanceId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getInstanceId());
                }
                if (value.getProductId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getProductId());
                }
                if (value.getCpiId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCpiId());
                }
                if (value.getServiceId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getServiceId());
                }
                if (value.getResponseTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getResponseTime());
                }
                if (value.getComponentId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getComponentId());
                }
                if (value.getClientVersion() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getClientVersion());
                }
                if (value.getChannelId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getChannelId());
                }
                if (value.getJumpType() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getJumpType());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getStatus());
                }
                if (value.getSource() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getSource());
                }
                if (value.getTimestamp() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getTimestamp());
                }
                if (value.getExtra() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getExtra());
                }
            }
        };
        // The SQL matches the @Query on deleteFirst, with the :maxNum name replaced by a
        // positional placeholder.
        this.__preparedStmtOfDeleteFirst = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM middle_platform_report where id in (select id from middle_platform_report limit ?)";
            }
        };
    }

    /**
     * Reports that this DAO has no type converters or other required classes.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(final ReportMiddlePlatformEntity... entity) {
        // All entities go in one transaction. If any row fails, for example when an explicit id
        // trips INSERT OR ABORT, the exception skips setTransactionSuccessful, and endTransaction
        // rolls back the rows already inserted in this call.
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
    public void deleteFirst(final int maxNum) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction opens and released only after
        // endTransaction, so it never returns to the pool while it is still executing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFirst.acquire();
        // A maxNum of 50 deletes at most 50 rows, and 0 deletes none; a negative value deletes
        // every row because SQLite reads a negative LIMIT as no limit.
        _stmt.bindLong(1, maxNum);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteFirst.release(_stmt);
        }
    }

    @Override
    public int count2() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM middle_platform_report", 0);
        __db.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The 0 fallback only covers a cursor that cannot move to its first row, since
            // count(*) always returns one row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ReportMiddlePlatformEntity> getRange(final int start, final int offset) {
        // Binding order matters: position 1 is the number of rows to skip and position 2 is the
        // number to return, so start 20 and offset 10 yield at most ten rows after the first
        // twenty in scan order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM middle_platform_report limit ?, ?", 2);
        _statement.bindLong(1, start);
        _statement.bindLong(2, offset);
        // query closes the cursor and releases this statement, so the statement must not be used
        // after this call.
        return query(_statement);
    }

    @Override
    public List<ReportMiddlePlatformEntity> getAll() {
        // Reads the whole table into one list, with the same row mapping as getRange.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM middle_platform_report", 0));
    }

    @Override
    public void deleteByIds(final List<Integer> ids) {
        __db.assertNotSuspendingTransaction();
        // One placeholder per id, for example three ids give "... where id in (?,?,?)".
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM middle_platform_report where id in (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        // A new statement is compiled on every call because the placeholder count follows
        // ids.size(), so a single shared statement like the one deleteFirst uses cannot serve this
        // query.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        // Placeholders are numbered from 1, in list order.
        int _argIndex = 1;
        for (Integer _item : ids) {
            // A null id binds NULL, and id IN (NULL) matches no row, so a null in the list deletes
            // nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding happens before the transaction opens, so only the delete runs inside it and is
        // rolled back if it throws.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Shared reader for getRange and getAll: it runs the statement, maps each row onto a new
     * entity through its setters, and owns the statement's release. An empty table gives an empty
     * list, never null.
     */
    private List<ReportMiddlePlatformEntity> query(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved by name once, before the loop; getColumnIndexOrThrow
            // throws if any of the sixteen columns is missing, so a schema mismatch fails here
            // instead of filling wrong fields.
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
            final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "iid");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            final int _cursorIndexOfCpiId = CursorUtil.getColumnIndexOrThrow(_cursor, "cpiid");
            final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final int _cursorIndexOfResponseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "rt");
            final int _cursorIndexOfComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            final int _cursorIndexOfClientVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "cver");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "chid");
            final int _cursorIndexOfJumpType = CursorUtil.getColumnIndexOrThrow(_cursor, "jt");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "st");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
            // Sized to the row count so adding every row never grows the list.
            final List<ReportMiddlePlatformEntity> _result = new ArrayList<ReportMiddlePlatformEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ReportMiddlePlatformEntity _item = new ReportMiddlePlatformEntity();
                // id is read with getInt; the getString calls below return null for NULL columns,
                // so fields stored as NULL come back as null.
                _item.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                _item.setEventType(_cursor.getString(_cursorIndexOfEventType));
                _item.setTransactionId(_cursor.getString(_cursorIndexOfTransactionId));
                _item.setInstanceId(_cursor.getString(_cursorIndexOfInstanceId));
                _item.setProductId(_cursor.getString(_cursorIndexOfProductId));
                _item.setCpiId(_cursor.getString(_cursorIndexOfCpiId));
                _item.setServiceId(_cursor.getString(_cursorIndexOfServiceId));
                _item.setResponseTime(_cursor.getString(_cursorIndexOfResponseTime));
                _item.setComponentId(_cursor.getString(_cursorIndexOfComponentId));
                _item.setClientVersion(_cursor.getString(_cursorIndexOfClientVersion));
                _item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
                _item.setJumpType(_cursor.getString(_cursorIndexOfJumpType));
                _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
                _item.setSource(_cursor.getString(_cursorIndexOfSource));
                _item.setTimestamp(_cursor.getString(_cursorIndexOfTimestamp));
                _item.setExtra(_cursor.getString(_cursorIndexOfExtra));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the statement returned on
            // every path.
            _cursor.close();
            _statement.release();
        }
    }
}
