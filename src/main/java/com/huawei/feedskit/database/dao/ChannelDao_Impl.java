/*
 * Moves ChannelRecord objects to and from the channel_record table through one RoomDatabase.
 * Writes go through an insert adapter, an update adapter and four shared prepared statements, each
 * run in its own transaction that commits only once setTransactionSuccessful has been reached.
 * Reads acquire a pooled RoomSQLiteQuery, walk the cursor, and rebuild records from columns found
 * by name. The two adapters bind the same 22 columns in the same order, and every read loop maps
 * the same 22 columns back. A column added to the table therefore has to be added to both SQL
 * strings, both bind methods and every read loop together.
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

import com.huawei.feedskit.database.entities.ChannelRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The class holds the database and six statement objects, all created once in the constructor and
 * reused by every later call; no other state is kept between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl implements ChannelDao {
    // Every method runs its transactions and queries on this instance, and every adapter and
    // statement below is built against the same one.
    private final RoomDatabase db;

    // Writes whole records with INSERT OR REPLACE. A record that collides with an existing row on
    // a unique or primary key makes SQLite delete that row and store the new one, instead of
    // failing.
    private final EntityInsertionAdapter<ChannelRecord> insertionAdapterOfChannelRecord;

    // Rewrites all 22 columns of the row whose id equals the record's id. A record whose id
    // matches no row leaves the table unchanged and raises no error.
    private final EntityDeletionOrUpdateAdapter<ChannelRecord> updateAdapterOfChannelRecord;

    // One compiled statement reused across calls. Each acquire in deleteByChannelId is paired with
    // a release in its finally block.
    private final SharedSQLiteStatement preparedStmtOfDeleteByChannelId;

    // Statement with no parameters; deleteAll binds nothing before running it.
    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    // Two parameters, cpid then channel id, which updateCpid binds in that order.
    private final SharedSQLiteStatement preparedStmtOfUpdateCpid;

    // Three parameters, title, powerby, then channel id, which updateCpCopyRight binds in that
    // order.
    private final SharedSQLiteStatement preparedStmtOfUpdateCpCopyRight;

    // Only stores the database and builds the adapters and statements. Each supplies its SQL text
    // through a createQuery override, and no statement is run here.
    public ChannelDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapterOfChannelRecord = new EntityInsertionAdapter<ChannelRecord>(roomDatabase) {
            @Override
            public String createQuery() {
                // The first placeholder is wrapped in nullif(?, 0). A record with id 0 is inserted
                // with a NULL id, while a record with id 7 is inserted as 7. The column order here
                // fixes parameter indexes 1 to 22 used by bind below.
                return "INSERT OR REPLACE INTO `channel_record`(`id`,`channel_id`,`channel_name`,`serial_number`,`old_serial_number`,`selected`,`locked`,`refresh_times`,`last_refresh_time`,`leave_time`,`state`,`new_added`,`cpid`,`business`,`first_show`,`category_code`,`category_name`,`city_id`,`city_name`,`city_type`,`title`,`powerby`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelRecord channelRecord) {
                // Index 1 feeds the nullif above, so an id still at 0 reaches the table as NULL
                // rather than 0.
                statement.bindLong(1, (long) channelRecord.getId());
                // Each nullable text field is checked and bound with bindNull when absent, so no
                // null is passed to bindString. Every String column below follows this pattern.
                if (channelRecord.getChannelId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, channelRecord.getChannelId());
                }
                if (channelRecord.getChannelName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, channelRecord.getChannelName());
                }
                // Integer fields are widened to long because bindLong is the only integer binder
                // the statement offers.
                statement.bindLong(4, (long) channelRecord.getSerialNumber());
                statement.bindLong(5, (long) channelRecord.getOldSerialNumber());
                statement.bindLong(6, (long) channelRecord.getSelected());
                // Booleans are stored as 1 or 0. The read methods turn any nonzero stored value
                // back into true.
                statement.bindLong(7, channelRecord.isLocked() ? 1 : 0);
                statement.bindLong(8, (long) channelRecord.getRefreshTimes());
                // Both time fields are already long and are bound without a cast.
                statement.bindLong(9, channelRecord.getLastRefreshTime());
                statement.bindLong(10, channelRecord.getLeaveTime());
                statement.bindLong(11, (long) channelRecord.getState());
                statement.bindLong(12, channelRecord.isNewAdded() ? 1 : 0);
                if (channelRecord.getCpid() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, channelRecord.getCpid());
                }
                if (channelRecord.getBusiness() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, channelRecord.getBusiness());
                }

                // Indexes 15 to 19 are consecutive text fields. A null in any one of them stores
                // NULL in that column alone.
                if (channelRecord.getFirstShow() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, channelRecord.getFirstShow());
                }

                if (channelRecord.getCategoryCode() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, channelRecord.getCategoryCode());
                }

                if (channelRecord.getCategoryName() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, channelRecord.getCategoryName());
                }

                if (channelRecord.getCityId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, channelRecord.getCityId());
                }

                if (channelRecord.getCityName() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, channelRecord.getCityName());
                }

                // City type is the only integer among the trailing columns. It sits at index 20,
                // between city name and title.
                statement.bindLong(20, (long) channelRecord.getCityType());

                // getCpTitle and getCpPowerBy fill the title and powerby columns, the same pair
                // that updateCpCopyRight changes on its own.
                if (channelRecord.getCpTitle() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, channelRecord.getCpTitle());
                }

                // Index 22 is the last placeholder in the insert SQL, so nothing is left unbound
                // when bind returns.
                if (channelRecord.getCpPowerBy() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, channelRecord.getCpPowerBy());
                }
            }
        };
        this.updateAdapterOfChannelRecord = new EntityDeletionOrUpdateAdapter<ChannelRecord>(roomDatabase) {
            @Override
            public String createQuery() {
                // Parameters 1 to 22 set every column, including id itself, and parameter 23 picks
                // the row. OR ABORT makes a constraint violation stop the statement and throw, so
                // the surrounding transaction in updateRecord is not marked successful.
                return "UPDATE OR ABORT `channel_record` SET `id` = ?,`channel_id` = ?,`channel_name` = ?,`serial_number` = ?,`old_serial_number` = ?,`selected` = ?,`locked` = ?,`refresh_times` = ?,`last_refresh_time` = ?,`leave_time` = ?,`state` = ?,`new_added` = ?,`cpid` = ?,`business` = ?,`first_show` = ?,`category_code` = ?,`category_name` = ?,`city_id` = ?,`city_name` = ?,`city_type` = ?,`title` = ?,`powerby` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChannelRecord channelRecord) {
                // Same order and null handling as the insert bind, except that no nullif applies
                // here: an id of 0 is written as 0 and matches only a row whose id is 0.
                statement.bindLong(1, (long) channelRecord.getId());
                if (channelRecord.getChannelId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, channelRecord.getChannelId());
                }
                if (channelRecord.getChannelName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, channelRecord.getChannelName());
                }
                // Indexes 4 to 12 repeat the insert layout: five ints, locked as 1 or 0, refresh
                // count, two long times, state, and newAdded as 1 or 0.
                statement.bindLong(4, (long) channelRecord.getSerialNumber());
                statement.bindLong(5, (long) channelRecord.getOldSerialNumber());
                statement.bindLong(6, (long) channelRecord.getSelected());
                statement.bindLong(7, channelRecord.isLocked() ? 1 : 0);
                statement.bindLong(8, (long) channelRecord.getRefreshTimes());
                statement.bindLong(9, channelRecord.getLastRefreshTime());
                statement.bindLong(10, channelRecord.getLeaveTime());
                statement.bindLong(11, (long) channelRecord.getState());
                statement.bindLong(12, channelRecord.isNewAdded() ? 1 : 0);
                if (channelRecord.getCpid() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, channelRecord.getCpid());
                }
                if (channelRecord.getBusiness() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, channelRecord.getBusiness());
                }
                if (channelRecord.getFirstShow() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, channelRecord.getFirstShow());
                }
                if (channelRecord.getCategoryCode() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, channelRecord.getCategoryCode());
                }
                if (channelRecord.getCategoryName() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, channelRecord.getCategoryName());
                }
                if (channelRecord.getCityId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, channelRecord.getCityId());
                }
                if (channelRecord.getCityName() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, channelRecord.getCityName());
                }
                statement.bindLong(20, (long) channelRecord.getCityType());
                if (channelRecord.getCpTitle() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, channelRecord.getCpTitle());
                }
                if (channelRecord.getCpPowerBy() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, channelRecord.getCpPowerBy());
                }
                // The WHERE key comes from the same getter as parameter 1, so the row keeps its
                // id. A record with id 5 rewrites only the row with id 5.
                statement.bindLong(23, (long) channelRecord.getId());
            }
        };
        // Deletes every row whose channel_id equals the bound value. Nothing in the SQL limits the
        // delete to a single row.
        this.preparedStmtOfDeleteByChannelId = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `channel_record` WHERE `channel_id` = ?";
            }
        };
        // Removes all rows but keeps the table itself.
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `channel_record`";
            }
        };
        // Changes only the cpid column and leaves every other column of the matching rows as it
        // was.
        this.preparedStmtOfUpdateCpid = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE `channel_record` SET `cpid` = ? WHERE `channel_id` = ?";
            }
        };
        // Writes title and powerby in one statement, so both change together for every row with
        // the given channel id.
        this.preparedStmtOfUpdateCpCopyRight = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE `channel_record` SET `title` = ?, `powerby` = ? WHERE `channel_id` = ?";
            }
        };
    }

    // Inserts one record inside a transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    @Override // com.huawei.feedskit.database.dao.ChannelDao
    public void addRecord(final ChannelRecord channelRecord) {
        // Room's guard against running this blocking call inside a suspending transaction. It runs
        // before the transaction opens.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfChannelRecord.insert(channelRecord);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // All records go in through one transaction. A failure on any element rolls back the ones
    // already inserted in this call, and an empty list writes no rows.
    @Override // com.huawei.feedskit.database.dao.ChannelDao
    public void addRecord(final List<ChannelRecord> list) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfChannelRecord.insert(list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // handle runs the UPDATE for this single record. A record whose id matches no row is not
    // treated as an error.
    @Override // com.huawei.feedskit.database.dao.ChannelDao
    public void updateRecord(final ChannelRecord channelRecord) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.updateAdapterOfChannelRecord.handle(channelRecord);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // handleMultiple runs the UPDATE for each record in turn within this one transaction. All
    // updates commit together, or none do if any throws.
    @Override // com.huawei.feedskit.database.dao.ChannelDao
    public void updateRecord(final List<ChannelRecord> list) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.updateAdapterOfChannelRecord.handleMultiple(list);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // The value is bound before the transaction begins. A null channelId turns the WHERE clause
    // into channel_id = NULL, which SQL never treats as true, so nothing is deleted.
    @Override // com.huawei.feedskit.database.dao.ChannelDao
    public void deleteByChannelId(final String channelId) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.preparedStmtOfDeleteByChannelId.acquire();
        if (channelId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, channelId);
        }
        this.db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows affected; this method discards it and
            // returns nothing.
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // The release comes after endTransaction and also runs when execution throws, so the
            // shared statement is always handed back.
            this.preparedStmtOfDeleteByChannelId.release(acquire);
        }
    }

    // Clears the table in a transaction. Running it on an empty table commits with no effect.
    @Override // com.huawei.feedskit.database.dao.ChannelDao
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.preparedStmtOfDeleteAll.acquire();
        this.db.beginTransaction();
        try {
            // The statement has no parameters, so it is executed straight after acquire.
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfDeleteAll.release(acquire);
        }
    }

    // Parameters are bound in SQL order, cpid first and channelId second, which is the reverse of
    // the argument order. For example, updateCpid("c1", "x") sets cpid to x where channel_id is
    // c1. A null cpid clears the column, and a null channelId matches no row.
    @Override // com.huawei.feedskit.database.dao.ChannelDao
    public void updateCpid(final String channelId, final String cpid) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.preparedStmtOfUpdateCpid.acquire();
        if (cpid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, cpid);
        }
        if (channelId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, channelId);
        }
        this.db.beginTransaction();
        try {
            // Every row with the given channel id receives the new cpid, not only the first one
            // found.
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfUpdateCpid.release(acquire);
        }
    }

    // A null title or powerBy stores NULL in that column, and a null channelId matches no row, so
    // nothing changes.
    @Override // com.huawei.feedskit.database.dao.ChannelDao
    public void updateCpCopyRight(final String title, final String powerBy, final String channelId) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.preparedStmtOfUpdateCpCopyRight.acquire();
        if (title == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, title);
        }
        if (powerBy == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, powerBy);
        }
        if (channelId == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, channelId);
        }
        this.db.beginTransaction();
        try {
            // The row count is discarded, so callers cannot tell whether any row matched.
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfUpdateCpCopyRight.release(acquire);
        }
    }

    // Returns a record for the first row with the given channel id, or null when none matches. The
    // query has no ORDER BY, so if several rows share the id, the database decides which one comes
    // first.
    @Override // com.huawei.feedskit.database.dao.ChannelDao
    public ChannelRecord findByChannelId(String channelId) {
        // Starts true and is cleared only when the stored value is 0. This gives the same result
        // as the nonzero test in the list methods: a stored 2 reads as true.
        boolean locked = true;
        // Pooled query object sized for one argument. It must be released only after its cursor is
        // closed, which the finally block does.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `channel_record` WHERE `channel_id` = ?", 1);
        if (channelId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, channelId);
        }
        // The guard runs after binding but before the query executes, so a call inside a
        // suspending transaction fails without touching the database.
        this.db.assertNotSuspendingTransaction();
        ChannelRecord channelRecord = null;
        Cursor query = DBUtil.query(this.db, acquire, false);
        try {
            // Column indexes are looked up by name once per call, so the physical column order of
            // the table does not matter. A missing column makes getColumnIndexOrThrow throw
            // IllegalArgumentException before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "channel_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "channel_name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "serial_number");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "old_serial_number");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "selected");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "locked");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "refresh_times");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_refresh_time");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "leave_time");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "state");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "new_added");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "cpid");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "business");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "first_show");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "category_code");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "city_id");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "city_name");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "city_type");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "powerby");
            // moveToFirst returns false on an empty cursor, leaving channelRecord null. Only the
            // first row is ever read.
            if (query.moveToFirst()) {
                String recordChannelId = query.getString(columnIndexOrThrow2);
                String channelName = query.getString(columnIndexOrThrow3);
                int serialNumber = query.getInt(columnIndexOrThrow4);
                int oldSerialNumber = query.getInt(columnIndexOrThrow5);
                int selectedState = query.getInt(columnIndexOrThrow6);
                if (query.getInt(columnIndexOrThrow7) == 0) {
                    locked = false;
                }
                // The constructor takes 18 values. Id, leave time, state and cpid are not among
                // its parameters, so they are set through setters afterwards.
                ChannelRecord channelRecord2 = new ChannelRecord(recordChannelId, channelName, serialNumber, oldSerialNumber, selectedState, locked, query.getInt(columnIndexOrThrow8), query.getLong(columnIndexOrThrow9), query.getInt(columnIndexOrThrow12) != 0 ? true : false, query.getString(columnIndexOrThrow14), query.getString(columnIndexOrThrow15), query.getString(columnIndexOrThrow16), query.getString(columnIndexOrThrow17), query.getString(columnIndexOrThrow18), query.getString(columnIndexOrThrow19), query.getInt(columnIndexOrThrow20), query.getString(columnIndexOrThrow21), query.getString(columnIndexOrThrow22));
                // The four setters cover the columns the constructor skips, so all 22 columns read
                // from the row end up in the result.
                channelRecord2.setId(query.getInt(columnIndexOrThrow));
                channelRecord2.setLeaveTime(query.getLong(columnIndexOrThrow10));
                channelRecord2.setState(query.getInt(columnIndexOrThrow11));
                channelRecord2.setCpid(query.getString(columnIndexOrThrow13));
                channelRecord = channelRecord2;
                return channelRecord;
            }
            // Reached only when the cursor had no rows; the value is still null here.
            return channelRecord;
        } finally {
            // The cursor is closed before the query is released, on both return paths and when an
            // exception escapes.
            query.close();
            acquire.release();
        }
    }

    // Lists the rows whose selected value equals the argument, sorted by serial_number ascending.
    // Stored serial numbers 3, 1, 2 come back as 1, 2, 3. When nothing matches, the list is empty
    // and never null.
    @Override // com.huawei.feedskit.database.dao.ChannelDao
    public List<ChannelRecord> findBySelected(int selected) {
        // Declared outside the loop but assigned in both branches for every row, so no value
        // carries over from the previous row.
        boolean locked;
        boolean newAdded;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `channel_record` WHERE `selected` = ? ORDER BY `serial_number`", 1);
        // The int is widened to long to match the binder; no text conversion is involved.
        acquire.bindLong(1, (long) selected);
        this.db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.db, acquire, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "channel_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "channel_name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "serial_number");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "old_serial_number");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "selected");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "locked");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "refresh_times");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_refresh_time");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "leave_time");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "state");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "new_added");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "cpid");

            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "business");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "first_show");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "category_code");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "city_id");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "city_name");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "city_type");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "powerby");
            // The list is sized to the row count, so it need not grow while rows are added.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, and zero
            // times for an empty result.
            while (query.moveToNext()) {
                String recordChannelId = query.getString(columnIndexOrThrow2);
                String channelName = query.getString(columnIndexOrThrow3);
                int serialNumber = query.getInt(columnIndexOrThrow4);
                int oldSerialNumber = query.getInt(columnIndexOrThrow5);
                int selectedState = query.getInt(columnIndexOrThrow6);
                // Any nonzero stored value maps to true, so 1 and 2 both read as locked.
                if (query.getInt(columnIndexOrThrow7) != 0) {
                    locked = true;
                } else {
                    locked = false;
                }
                int refreshTimes = query.getInt(columnIndexOrThrow8);
                long lastRefreshTime = query.getLong(columnIndexOrThrow9);
                // Same nonzero rule as locked, applied to new_added.
                if (query.getInt(columnIndexOrThrow12) != 0) {
                    newAdded = true;
                } else {
                    newAdded = false;
                }

                String business = query.getString(columnIndexOrThrow14);
                String firstShow = query.getString(columnIndexOrThrow15);
                String categoryCode = query.getString(columnIndexOrThrow16);
                String categoryName = query.getString(columnIndexOrThrow17);
                String cityId = query.getString(columnIndexOrThrow18);
                String cityName = query.getString(columnIndexOrThrow19);
                int cityType = query.getInt(columnIndexOrThrow20);
                String cpTitle = query.getString(columnIndexOrThrow21);
                String cpPowerBy = query.getString(columnIndexOrThrow22);

                // Same 18-argument construction as findByChannelId, fed from the locals read
                // above.
                ChannelRecord channelRecord = new ChannelRecord(recordChannelId, channelName, serialNumber, oldSerialNumber, selectedState, locked, refreshTimes, lastRefreshTime, newAdded, business, firstShow, categoryCode, categoryName, cityId, cityName, cityType, cpTitle, cpPowerBy);

                // Id, leave time, state and cpid are read in the same row pass and set after
                // construction.
                channelRecord.setId(query.getInt(columnIndexOrThrow));
                channelRecord.setLeaveTime(query.getLong(columnIndexOrThrow10));
                channelRecord.setState(query.getInt(columnIndexOrThrow11));
                channelRecord.setCpid(query.getString(columnIndexOrThrow13));

                arrayList.add(channelRecord);
            }
            // The list keeps the cursor's order, which is the serial_number order from the query.
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    // COUNT(*) yields one row even when nothing matches. The moveToFirst check still falls back to
    // 0 if no row comes back.
    @Override // com.huawei.feedskit.database.dao.ChannelDao
    public long countBySelected(int selected) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `channel_record` WHERE `selected` = ?", 1);
        acquire.bindLong(1, (long) selected);
        this.db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.db, acquire, false);
        try {
            // Column 0 is the only column the COUNT query returns.
            return query.moveToFirst() ? query.getLong(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    // Returns int rather than long, unlike the other two counts. A null business matches no row
    // and gives 0.
    @Override // com.huawei.feedskit.database.dao.ChannelDao
    public int countByBusiness(String business) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `channel_record` WHERE `business` = ?", 1);
        if (business == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, business);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.db, acquire, false);
        try {
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    // The query has no placeholders, so it is acquired with an argument count of 0 and nothing is
    // bound.
    @Override // com.huawei.feedskit.database.dao.ChannelDao
    public long countAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `channel_record`", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.db, acquire, false);
        try {
            return query.moveToFirst() ? query.getLong(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    // Maps rows exactly as findBySelected does, but over the whole table and with no ORDER BY, so
    // list order is left to the database. An empty table gives an empty list.
    @Override // com.huawei.feedskit.database.dao.ChannelDao
    public List<ChannelRecord> findAll() {
        boolean locked;
        boolean newAdded;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `channel_record`", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.db, acquire, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "channel_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "channel_name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "serial_number");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "old_serial_number");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "selected");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "locked");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "refresh_times");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_refresh_time");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "leave_time");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "state");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "new_added");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "cpid");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "business");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "first_show");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "category_code");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "city_id");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "city_name");

            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "city_type");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "powerby");
            // Capacity equals the row count, and every row is appended.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String recordChannelId = query.getString(columnIndexOrThrow2);
                String channelName = query.getString(columnIndexOrThrow3);
                int serialNumber = query.getInt(columnIndexOrThrow4);
                int oldSerialNumber = query.getInt(columnIndexOrThrow5);
                int selectedState = query.getInt(columnIndexOrThrow6);
                // The 1/0 written by the bind methods is read back here with the nonzero rule.
                if (query.getInt(columnIndexOrThrow7) != 0) {
                    locked = true;
                } else {
                    locked = false;
                }
                int refreshTimes = query.getInt(columnIndexOrThrow8);
                long lastRefreshTime = query.getLong(columnIndexOrThrow9);
                if (query.getInt(columnIndexOrThrow12) != 0) {
                    newAdded = true;
                } else {
                    newAdded = false;
                }
                String business = query.getString(columnIndexOrThrow14);

                String firstShow = query.getString(columnIndexOrThrow15);
                String categoryCode = query.getString(columnIndexOrThrow16);
                String categoryName = query.getString(columnIndexOrThrow17);
                String cityId = query.getString(columnIndexOrThrow18);
                String cityName = query.getString(columnIndexOrThrow19);
                int cityType = query.getInt(columnIndexOrThrow20);
                String cpTitle = query.getString(columnIndexOrThrow21);
                String cpPowerBy = query.getString(columnIndexOrThrow22);

                // Each row yields a fresh record; no object is reused between iterations.
                ChannelRecord channelRecord = new ChannelRecord(recordChannelId, channelName, serialNumber, oldSerialNumber, selectedState, locked, refreshTimes, lastRefreshTime, newAdded, business, firstShow, categoryCode, categoryName, cityId, cityName, cityType, cpTitle, cpPowerBy);

                channelRecord.setId(query.getInt(columnIndexOrThrow));
                channelRecord.setLeaveTime(query.getLong(columnIndexOrThrow10));
                channelRecord.setState(query.getInt(columnIndexOrThrow11));
                channelRecord.setCpid(query.getString(columnIndexOrThrow13));

                arrayList.add(channelRecord);
            }

            // Reached after every row has been mapped; the finally block then closes the cursor
            // and releases the query.
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    // Filters on the locked column, with the argument bound as text. A null lockTag makes the
    // comparison never true, giving an empty list. Matching rows are mapped exactly as in findAll.
    @Override // com.huawei.feedskit.database.dao.ChannelDao
    public List<ChannelRecord> findByLockTag(String lockTag) {
        boolean locked;
        boolean newAdded;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM `channel_record` WHERE `locked` = ?", 1);
        if (lockTag == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, lockTag);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.db, acquire, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "channel_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "channel_name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "serial_number");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "old_serial_number");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "selected");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "locked");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "refresh_times");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "last_refresh_time");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "leave_time");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "state");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "new_added");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "cpid");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "business");

            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "first_show");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "category_code");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "category_name");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "city_id");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "city_name");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "city_type");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "powerby");
            // The list is sized to the matching row count only.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String recordChannelId = query.getString(columnIndexOrThrow2);
                String channelName = query.getString(columnIndexOrThrow3);
                int serialNumber = query.getInt(columnIndexOrThrow4);
                int oldSerialNumber = query.getInt(columnIndexOrThrow5);
                int selectedState = query.getInt(columnIndexOrThrow6);
                // The locked field of each result is derived from the stored value, not from the
                // lockTag argument.
                if (query.getInt(columnIndexOrThrow7) != 0) {
                    locked = true;
                } else {
                    locked = false;
                }
                int refreshTimes = query.getInt(columnIndexOrThrow8);
                long lastRefreshTime = query.getLong(columnIndexOrThrow9);
                if (query.getInt(columnIndexOrThrow12) != 0) {
                    newAdded = true;
                } else {
                    newAdded = false;
                }

                String business = query.getString(columnIndexOrThrow14);
                String firstShow = query.getString(columnIndexOrThrow15);
                String categoryCode = query.getString(columnIndexOrThrow16);
                String categoryName = query.getString(columnIndexOrThrow17);
                String cityId = query.getString(columnIndexOrThrow18);
                String cityName = query.getString(columnIndexOrThrow19);
                int cityType = query.getInt(columnIndexOrThrow20);
                String cpTitle = query.getString(columnIndexOrThrow21);
                String cpPowerBy = query.getString(columnIndexOrThrow22);

                // Construction and setters below match the other list methods, so every column of
                // the row lands in the record.
                ChannelRecord channelRecord = new ChannelRecord(recordChannelId, channelName, serialNumber, oldSerialNumber, selectedState, locked, refreshTimes, lastRefreshTime, newAdded, business, firstShow, categoryCode, categoryName, cityId, cityName, cityType, cpTitle, cpPowerBy);

                channelRecord.setId(query.getInt(columnIndexOrThrow));
                channelRecord.setLeaveTime(query.getLong(columnIndexOrThrow10));
                channelRecord.setState(query.getInt(columnIndexOrThrow11));
                channelRecord.setCpid(query.getString(columnIndexOrThrow13));

                arrayList.add(channelRecord);
            }

            // No ORDER BY is given, so list order is left to the database.
            return arrayList;
        } finally {
            // The cursor is closed before the query object is released, even if mapping throws.
            query.close();
            acquire.release();
        }
    }
}
