/*
 * Implements CityDao on Room for city_record, which stores cities per channel. Each write method
 * wraps one adapter call in its own transaction, so a batch insert, delete or update either
 * commits whole or rolls back on a failure. Reads go through the shared query helper, which binds
 * string arguments, walks the cursor and maps every column onto a new CityRecord. bindRecord holds
 * the single column order that both the insert and the update rely on. Statements and queries are
 * acquired per call and released in finally blocks.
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

import com.huawei.feedskit.database.entities.CityRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of {@link CityDao} for the city_record table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDao_Impl implements CityDao {
    private final RoomDatabase __db;

    // Builds and binds the INSERT OR REPLACE statement, used by both insertRecord overloads.
    private final EntityInsertionAdapter<CityRecord> __insertionAdapterOfCityRecord;

    // Deletes by primary key only, so the other fields of the record passed in are never read.
    private final EntityDeletionOrUpdateAdapter<CityRecord> __deletionAdapterOfCityRecord;

    private final EntityDeletionOrUpdateAdapter<CityRecord> __updateAdapterOfCityRecord;

    // One compiled DELETE, reused across calls through acquire and release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CityDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCityRecord = new EntityInsertionAdapter<CityRecord>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE removes a row that clashes on a unique key and stores this one in its
                // place. nullif stores an id of 0 as NULL instead of 0, so a record built without
                // an id does not take key 0. The ten placeholders follow this column list, which
                // bindRecord fills in order.
                return "INSERT OR REPLACE INTO `city_record` (`id`,`channel_id`,`city_id`,`index`,`name`,`category`,"
                        + "`refresh_times`,`last_refresh_time`,`cpid`,`last_cancel_subscriber_time`) "
                        + "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CityRecord value) {
                bindRecord(stmt, value);
            }
        };
        this.__deletionAdapterOfCityRecord = new EntityDeletionOrUpdateAdapter<CityRecord>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `city_record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CityRecord value) {
                // The delete has a single placeholder, the id.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfCityRecord = new EntityDeletionOrUpdateAdapter<CityRecord>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT stops the statement on a constraint clash. Placeholders 1 to 10 are the
                // SET columns in bindRecord's order, and placeholder 11 is the WHERE id, so the
                // matched row's id is rewritten to the same value.
                return "UPDATE OR ABORT `city_record` SET `id` = ?,`channel_id` = ?,`city_id` = ?,`index` = ?,`name` = ?,"
                        + "`category` = ?,`refresh_times` = ?,`last_refresh_time` = ?,`cpid` = ?,"
                        + "`last_cancel_subscriber_time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CityRecord value) {
                bindRecord(stmt, value);
                // Bound after bindRecord because the WHERE id is the eleventh placeholder; a
                // record whose id matches no row changes nothing.
                stmt.bindLong(11, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `city_record`";
            }
        };
    }

    // Turns a null field into SQL NULL rather than handing null to bindString.
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    // Fills placeholders 1 to 10 in the same order as the insert's column list and the update's
    // SET list. Adding or moving a column means changing both statements, this method and the
    // mapping in query together.
    private static void bindRecord(SupportSQLiteStatement stmt, CityRecord value) {
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getChannelId());
        bindString(stmt, 3, value.getCityId());
        stmt.bindLong(4, value.getIndex());
        bindString(stmt, 5, value.getName());
        bindString(stmt, 6, value.getCategory());
        stmt.bindLong(7, value.getRefreshTimes());
        stmt.bindLong(8, value.getLastRefreshTime());
        bindString(stmt, 9, value.getCpid());
        stmt.bindLong(10, value.getLastCancelSubscriberTime());
    }

    @Override
    public void deleteAll() {
        // Room's check on suspending transactions, made before any statement runs.
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Success is marked only after the delete completes; if it throws, endTransaction
            // rolls the change back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteRecord(CityRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes the row whose id equals record.getId(); a record with no stored row deletes
            // nothing and the transaction still commits.
            __deletionAdapterOfCityRecord.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteRecord(List<CityRecord> records) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All deletes share one transaction, so an exception on any of them skips
            // setTransactionSuccessful and none is kept.
            __deletionAdapterOfCityRecord.handleMultiple(records);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertRecord(CityRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A record whose unique key is already taken replaces the stored row instead of
            // failing.
            __insertionAdapterOfCityRecord.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertRecord(List<CityRecord> records) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in under one transaction: 50 cities commit once rather than 50
            // times, and a failure part way keeps none of them.
            __insertionAdapterOfCityRecord.insert(records);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateRecord(CityRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The WHERE id picks the row, and fields left null in the record are written as NULL.
            __updateAdapterOfCityRecord.handle(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateRecord(List<CityRecord> records) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfCityRecord.handleMultiple(records);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public CityRecord findByChannelIdAndCityId(String channelId, String cityId) {
        // In SQL, a comparison with NULL matches no row, so a null channelId or cityId makes this
        // return null.
        List<CityRecord> records = query("SELECT * FROM `city_record` WHERE `channel_id` = ? and `city_id` = ?",
                channelId, cityId);
        // When several rows share the pair, the first row the cursor returns wins, because the
        // query sets no order.
        return records.isEmpty() ? null : records.get(0);
    }

    @Override
    public List<CityRecord> listAll() {
        return query("SELECT * FROM `city_record`");
    }

    @Override
    public List<CityRecord> queryByChannelId(String channelId) {
        // Sorted by category first and by index within it: rows (b,1), (a,2), (a,1) come back as
        // (a,1), (a,2), (b,1).
        return query("SELECT * FROM `city_record` WHERE `channel_id` = ? ORDER BY `category` ASC, `index` ASC",
                channelId);
    }

    @Override
    public List<CityRecord> queryHisoryCity(String channelId) {
        // Only cities with a positive last_cancel_subscriber_time are returned, with the largest
        // value first.
        return query("SELECT * FROM `city_record` WHERE `channel_id` = ? and `last_cancel_subscriber_time` > 0 "
                + "ORDER BY `last_cancel_subscriber_time` DESC", channelId);
    }

    @Override
    public int querySizeByChannelId(String channelId) {
        final RoomSQLiteQuery _statement =
                RoomSQLiteQuery.acquire("SELECT count(*) FROM `city_record` WHERE `channel_id` = ?", 1);
        // Binds NULL for a null channelId, which compares unequal to every row and gives a count
        // of 0.
        if (channelId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, channelId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT always returns one row; the 0 fallback only covers an empty cursor.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CityRecord> queryUsedCity() {
        // A row is kept when any of the three values is positive, and left out when all three are
        // 0 or below.
        return query("SELECT * FROM `city_record` WHERE `refresh_times` > 0 or `last_refresh_time` > 0 "
                + "or `last_cancel_subscriber_time` > 0");
    }

    // Shared read path for every list query. The args bind to placeholders in order, and their
    // number must equal the number of ? in sql, since acquire sizes the bind slots from it.
    private List<CityRecord> query(String sql, String... args) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            // Placeholders are 1-based, so args[0] goes to the first ?, and a null arg binds NULL.
            if (args[i] == null) {
                _statement.bindNull(i + 1);
            } else {
                _statement.bindString(i + 1, args[i]);
            }
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop, and a missing column
            // throws here rather than yielding shifted fields.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfRefreshTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_times");
            final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_refresh_time");
            final int _cursorIndexOfCpid = CursorUtil.getColumnIndexOrThrow(_cursor, "cpid");
            final int _cursorIndexOfLastCancel =
                    CursorUtil.getColumnIndexOrThrow(_cursor, "last_cancel_subscriber_time");
            // Presized to the row count; an empty result is an empty list, never null.
            final List<CityRecord> _result = new ArrayList<CityRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CityRecord _item = new CityRecord();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                // String columns keep NULL as null, while numeric columns are read with getInt or
                // getLong directly.
                _item.setChannelId(_cursor.isNull(_cursorIndexOfChannelId) ? null : _cursor.getString(_cursorIndexOfChannelId));
                _item.setCityId(_cursor.isNull(_cursorIndexOfCityId) ? null : _cursor.getString(_cursorIndexOfCityId));
                _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
                _item.setRefreshTimes(_cursor.getInt(_cursorIndexOfRefreshTimes));
                _item.setLastRefreshTime(_cursor.getLong(_cursorIndexOfLastRefreshTime));
                _item.setCpid(_cursor.isNull(_cursorIndexOfCpid) ? null : _cursor.getString(_cursorIndexOfCpid));
                _item.setLastCancelSubscriberTime(_cursor.getLong(_cursorIndexOfLastCancel));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed and released whether the mapping succeeds or throws, which returns the query
            // to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }
}
