/*
 * Reads and writes the newsfeed_favorite table through Room, and maps its fourteen columns to and
 * from NewsfeedFavorite objects. The constructor builds the write helpers once: two insert
 * adapters that differ only in how they handle conflicts, a delete adapter and an update adapter
 * keyed on id, and four shared statements for bulk changes. Each write runs inside a transaction
 * that is marked successful only after its SQL returns, so an exception rolls it back. Reads bind
 * their arguments into a pooled query, copy each row into a new entity, then close the cursor and
 * release the query. Rows are sorted by position and matched by luid, parent_luid, next, guid and
 * url.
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

import com.huawei.feedskit.database.entities.NewsfeedFavorite;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one RoomDatabase and eight statement helpers that every method uses. The helpers are
 * created once in the constructor and reused on each call, so a long-lived instance avoids
 * recompiling SQL.
 */
public final class NewsfeedFavoriteDao_Impl implements NewsfeedFavoriteDao {
    /**
     * Every statement runs against this database. Its beginTransaction, setTransactionSuccessful
     * and endTransaction calls bracket each write method below.
     */
    private final RoomDatabase __db;

    /**
     * Deletes a single row matched by id. handle returns the number of rows removed, which is 0
     * when no row has that id; handleMultiple adds those counts across a batch.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNewsfeedFavorite;

    /**
     * Inserts with OR IGNORE. A row that would break a uniqueness or other constraint is skipped
     * without an error, so add can store fewer rows than it was given.
     */
    private final EntityInsertionAdapter __insertionAdapterOfNewsfeedFavorite;

    /**
     * Inserts with OR REPLACE. On a constraint conflict SQLite deletes the clashing row and then
     * stores the new one, so an entity whose id already exists overwrites it completely.
     */
    private final EntityInsertionAdapter __insertionAdapterOfNewsfeedFavoriteOrReplace;

    /**
     * Rewrites every column of the row whose id matches the entity's id. Because of OR IGNORE, a
     * row whose new values would break a constraint stays unchanged and the batch does not fail.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfNewsfeedFavorite;

    /**
     * Shared statements are compiled once and handed out through acquire and release. Each one
     * must be released after use, or later callers get a freshly compiled copy every time instead
     * of the shared one.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearGuidAndKeepSyncData;

    /**
     * Removes every row without conditions, including the 'subscription_folder' row that the other
     * bulk statements spare.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Removes only the rows that carry a non-empty guid, and never the 'subscription_folder' row.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteSyncData;

    /**
     * Moves all children of one parent_luid to another and sets their dirty value in a single
     * statement. Three parameters are bound on each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSyncConflictLuid;

    /**
     * Builds all eight helpers against the given database. No SQL runs here; each helper compiles
     * its statement on its first acquire.
     */
    public NewsfeedFavoriteDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Adapter behind add. It binds fourteen parameters in the exact column order written in
        // the INSERT, so createQuery and bind must change together.
        this.__insertionAdapterOfNewsfeedFavorite = new EntityInsertionAdapter<NewsfeedFavorite>(__db) {
            // createQuery supplies the SQL text. The adapter compiles it on first use and reuses
            // the compiled statement for later inserts.
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL. If id is the table's integer primary
                // key, SQLite then assigns the next free rowid, so an entity with id 0 is stored
                // under a new id, while a nonzero id is kept as given.
                return "INSERT OR IGNORE INTO `newsfeed_favorite`(`id`,`url`,`name`,`parent_luid`,`is_directory`,`luid`,`next`,`guid`,`create_time`,`position`,`last_modify`,`dirty`,`device_type`,`extra`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // bind runs once per entity, just before the adapter executes the insert for it.
            @Override
            public void bind(SupportSQLiteStatement stmt, NewsfeedFavorite value) {
                // id fills parameter 1, the only one wrapped in nullif, so its value decides
                // whether the database chooses the id.
                stmt.bindLong(1, value.getId());
                // A missing string is bound as SQL NULL, because the string binder does not accept
                // a Java null. The same null check repeats for every text column.
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                // The entity's title goes into the column named name. The read methods map name
                // back through setTitle.
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                // parent_luid is the value that every parent query compares against. A row stored
                // with NULL here never appears in those queries, because an equality test against
                // NULL is never true.
                if (value.getParentLuid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getParentLuid());
                }
                // is_directory is stored as a plain integer. The count query and the duplicate
                // queries test it against 0 and 1, so any other value falls into neither group.
                stmt.bindLong(5, value.getIsDirectory());
                if (value.getLuid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLuid());
                }
                // The entity's nextLuid goes into the column named next, which getItemByNextLuid
                // searches.
                if (value.getNextLuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNextLuid());
                }
                // guid may be NULL, empty or set. clearGuidAndKeepSyncData, deleteSyncData and
                // getCloudAddItems treat only a non-empty value as present.
                if (value.getGuid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGuid());
                }
                // create_time, position and last_modify are bound as longs. position is the sort
                // key for every ordered read in this class.
                stmt.bindLong(9, value.getCreateTime());
                stmt.bindLong(10, value.getPosition());
                stmt.bindLong(11, value.getLastModifyTime());
                // dirty comes from an int getter and is bound as a long. updateSyncConflictLuid
                // can overwrite it for a whole group of rows at once.
                stmt.bindLong(12, value.getDirty());
                if (value.getDeviceType() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDeviceType());
                }
                // extra is the last of the fourteen parameters. Adding a column means extending
                // this binder, the INSERT text, the update binder and every cursor mapping, all in
                // step.
                if (value.getExtra() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getExtra());
                }
            }
        };
        // Adapter behind addOrReplace. Its column list and binding are identical to the ignore
        // adapter and only the conflict clause differs, so the two binders must keep the same
        // order.
        this.__insertionAdapterOfNewsfeedFavoriteOrReplace = new EntityInsertionAdapter<NewsfeedFavorite>(__db) {
            @Override
            public String createQuery() {
                // Under OR REPLACE, the old row is deleted before the new one is inserted, so this
                // is a full overwrite and not a merge. An entity with id 5 replaces stored row 5,
                // while an entity with id 0 becomes NULL through nullif and replaces something
                // only if another unique column clashes.
                return "INSERT OR REPLACE INTO `newsfeed_favorite`(`id`,`url`,`name`,`parent_luid`,`is_directory`,`luid`,`next`,`guid`,`create_time`,`position`,`last_modify`,`dirty`,`device_type`,`extra`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewsfeedFavorite value) {
                // As in the ignore adapter, this value passes through nullif, so it decides
                // between replacing the row with that id and inserting a new row.
                stmt.bindLong(1, value.getId());
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getParentLuid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getParentLuid());
                }
                stmt.bindLong(5, value.getIsDirectory());
                if (value.getLuid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLuid());
                }
                if (value.getNextLuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNextLuid());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGuid());
                }
                stmt.bindLong(9, value.getCreateTime());
                stmt.bindLong(10, value.getPosition());
                stmt.bindLong(11, value.getLastModifyTime());
                stmt.bindLong(12, value.getDirty());
                if (value.getDeviceType() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDeviceType());
                }
                if (value.getExtra() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getExtra());
                }
            }
        };
        // The delete adapter binds only the id. Every other field of the passed entity is ignored,
        // so a stale copy still deletes the stored row.
        this.__deletionAdapterOfNewsfeedFavorite = new EntityDeletionOrUpdateAdapter<NewsfeedFavorite>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on id alone. An entity whose id is 0, or whose id is not
                // stored, deletes nothing and adds 0 to the count.
                return "DELETE FROM `newsfeed_favorite` WHERE `id` = ?";
            }

            // Called once per entity by handle and handleMultiple. The DELETE has a single
            // placeholder.
            @Override
            public void bind(SupportSQLiteStatement stmt, NewsfeedFavorite value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // The update adapter binds fifteen parameters: the fourteen SET values, then the id a
        // second time for the WHERE clause.
        this.__updateAdapterOfNewsfeedFavorite = new EntityDeletionOrUpdateAdapter<NewsfeedFavorite>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR IGNORE leaves a row as it was if its new values clash with a
                // constraint, and the rest of the batch carries on.
                return "UPDATE OR IGNORE `newsfeed_favorite` SET `id` = ?,`url` = ?,`name` = ?,`parent_luid` = ?,`is_directory` = ?,`luid` = ?,`next` = ?,`guid` = ?,`create_time` = ?,`position` = ?,`last_modify` = ?,`dirty` = ?,`device_type` = ?,`extra` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NewsfeedFavorite value) {
                // This first id binding sets id to itself. For entity id 7 the statement reads SET
                // id = 7 ... WHERE id = 7.
                stmt.bindLong(1, value.getId());
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getParentLuid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getParentLuid());
                }
                stmt.bindLong(5, value.getIsDirectory());
                if (value.getLuid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLuid());
                }
                if (value.getNextLuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNextLuid());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGuid());
                }
                stmt.bindLong(9, value.getCreateTime());
                stmt.bindLong(10, value.getPosition());
                stmt.bindLong(11, value.getLastModifyTime());
                stmt.bindLong(12, value.getDirty());
                if (value.getDeviceType() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDeviceType());
                }
                if (value.getExtra() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getExtra());
                }
                // Parameter 15 supplies the WHERE id. Both id bindings come from the same getter,
                // so an update never renumbers a row.
                stmt.bindLong(15, value.getId());
            }
        };
        // The one shared statement with placeholders: the new parent_luid, the dirty value and the
        // old parent_luid, in that order.
        this.__preparedStmtOfUpdateSyncConflictLuid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by their current parent_luid and moved to the target in one
                // statement. Their other columns, including position, are left as they were.
                final String _query = "UPDATE `newsfeed_favorite` SET `parent_luid` = ? , `dirty` = ? WHERE `parent_luid` = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfClearGuidAndKeepSyncData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Blanks guid on every row that has a non-empty one, except the row whose luid is
                // 'subscription_folder'. Rows with a NULL luid are also skipped, because luid !=
                // '...' evaluates to NULL for them. All other columns are kept.
                final String _query = "UPDATE `newsfeed_favorite` SET `guid` = '' WHERE `guid` != '' and `guid` is not null and `luid` != 'subscription_folder'";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM `newsfeed_favorite`";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSyncData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Uses the same filter as the guid-clearing statement, but deletes the matching
                // rows instead of blanking them. Rows with no guid stay, and so do rows whose luid
                // is NULL or 'subscription_folder'.
                final String _query = "DELETE FROM `newsfeed_favorite` WHERE `guid` != '' and `guid` is not null and `luid` != 'subscription_folder'";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list in one transaction with OR IGNORE. A thrown exception rolls back
     * every row, while a constraint clash only drops the row that clashes.
     */
    @Override
    public void add(List<NewsfeedFavorite> favoriteItemList) {
        // Room throws here if the calling thread is inside a suspending transaction, where a
        // blocking call like this is not allowed.
        __db.assertNotSuspendingTransaction();
        // If the caller already holds a transaction, this one nests inside it and commits only
        // when the outer transaction does.
        __db.beginTransaction();
        try {
            // The adapter acquires its shared statement, binds and executes it once per element,
            // then releases it. An empty list executes nothing and commits an empty transaction.
            __insertionAdapterOfNewsfeedFavorite.insert(favoriteItemList);
            // Marked only after every insert has returned. endTransaction in finally then commits,
            // or rolls back if an insert threw.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same transaction shape as the list form of add, but uses the replace adapter, so stored rows
     * with the same id are overwritten.
     */
    @Override
    public void addOrReplace(List<NewsfeedFavorite> favoriteItemList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNewsfeedFavoriteOrReplace.insert(favoriteItemList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs form of add. One entity or an array can be passed, and all of them go in one
     * transaction.
     */
    @Override
    public void add(NewsfeedFavorite... entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNewsfeedFavorite.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs form of addOrReplace. A call with no arguments commits without touching the table.
     */
    @Override
    public void addOrReplace(NewsfeedFavorite... entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNewsfeedFavoriteOrReplace.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the rows with the entity's id and returns how many were removed, 0 if there were
     * none.
     */
    @Override
    public int delete(NewsfeedFavorite favoriteItem) {
        __db.assertNotSuspendingTransaction();
        // _total starts at 0 and takes the adapter's count. The return inside try still runs
        // endTransaction in finally before the caller gets the value.
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__deletionAdapterOfNewsfeedFavorite.handle(favoriteItem);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes by id for each list element and returns the summed count. With three entities, one
     * of which is not stored, the result is 2.
     */
    @Override
    public int delete(List<NewsfeedFavorite> favoriteItemList) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__deletionAdapterOfNewsfeedFavorite.handleMultiple(favoriteItemList);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites each passed entity's row in one transaction. handleMultiple's per-row counts are
     * discarded, so the caller cannot tell whether any row matched.
     */
    @Override
    public void update(NewsfeedFavorite... entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfNewsfeedFavorite.handleMultiple(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * List form of update. An id that is not in the table changes nothing and raises no error.
     */
    @Override
    public void update(List<NewsfeedFavorite> favoriteItemList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfNewsfeedFavorite.handleMultiple(favoriteItemList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reassigns every row whose parent_luid is src to target and sets their dirty to _dirty, in
     * one statement inside one transaction.
     */
    @Override
    public void updateSyncConflictLuid(String target, int _dirty, String src) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. If it is already in use, a separate
        // statement is compiled just for this call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncConflictLuid.acquire();
        // Arguments are bound before the transaction starts. A null target stores NULL in
        // parent_luid, which drops the moved rows out of every parent query.
        if (target == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, target);
        }
        // The same _dirty value is written to all matched rows, whatever each row held before.
        _stmt.bindLong(2, _dirty);
        // A null src binds NULL, and parent_luid = NULL is never true, so the update then touches
        // no rows.
        if (src == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, src);
        }
        __db.beginTransaction();
        try {
            // The affected-row count is dropped, so callers learn nothing about how many children
            // moved.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing in finally returns the statement for reuse even when execution threw.
            __preparedStmtOfUpdateSyncConflictLuid.release(_stmt);
        }
    }

    /**
     * Blanks guid on the matching rows and returns how many changed. The other thirteen columns
     * stay, so those rows remain in the table without a guid.
     */
    @Override
    public int clearGuidAndKeepSyncData() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearGuidAndKeepSyncData.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of changed rows. With three rows holding
            // guids, one of them with luid 'subscription_folder', the result is 2.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearGuidAndKeepSyncData.release(_stmt);
        }
    }

    /**
     * Empties the table in one transaction and returns nothing.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Deletes the rows that carry a non-empty guid and returns the count. Rows with an empty or
     * NULL guid remain.
     */
    @Override
    public int deleteSyncData() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncData.acquire();
        __db.beginTransaction();
        try {
            // With rows whose guids are 'a', '' and NULL, only the first is removed and 1 is
            // returned, unless that row's luid is 'subscription_folder' or NULL.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSyncData.release(_stmt);
        }
    }

    /**
     * Reads every row except the one with luid 'subscription_folder' into a new list ordered by
     * position. An empty table gives an empty list, never null.
     */
    @Override
    public List<NewsfeedFavorite> getAllFavoriteItems() {
        // Rows with a NULL luid are also left out, because the inequality evaluates to NULL for
        // them. Rows that tie on position come back in no fixed order.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `luid` != 'subscription_folder' ORDER BY `position` ASC ";
        // acquire takes a pooled query object with zero arguments. It must be released in finally
        // so it goes back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the result, so rows are read straight from the database
        // cursor that the finally block closes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Each column index is looked up once by name before the loop. getColumnIndexOrThrow
            // throws if a column is missing from SELECT *, so a schema mismatch fails here and not
            // partway through the rows.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            // getCount sizes the list up front so it does not grow during the loop.
            final List<NewsfeedFavorite> _result = new ArrayList<NewsfeedFavorite>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and
            // returns false after the last.
            while (_cursor.moveToNext()) {
                final NewsfeedFavorite _item;
                _item = new NewsfeedFavorite();
                final int _tmpId;
                // id is read back with getInt, so ids read through this class are limited to the
                // int range.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                // The name column is stored into the title property, the reverse of the insert
                // binding.
                _item.setTitle(_tmpName);
                final String _tmpParentLuid;
                _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                _item.setParentLuid(_tmpParentLuid);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _item.setIsDirectory(_tmpIsDirectory);
                final String _tmpLuid;
                _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                _item.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                // The next column fills nextLuid.
                _item.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _item.setGuid(_tmpGuid);
                final long _tmpCreateTime;
                // create_time, position and last_modify are read as longs, the same way they were
                // bound.
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final long _tmpLastModifyTime;
                _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
                _item.setLastModifyTime(_tmpLastModifyTime);
                final int _tmpDirty;
                // dirty and is_directory come back through getInt, matching the width of their
                // getters.
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                _item.setExtra(_tmpExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object is released, and both steps run even if
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an open cursor over the same rows, in the same order, as getAllFavoriteItems. The
     * caller owns the cursor and must close it.
     */
    @Override
    public Cursor getFavoritesCursor() {
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `luid` != 'subscription_folder' ORDER BY `position` ASC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs at once. Mapping is left to the caller, who must read columns by their
        // database names, such as name and next, and not by entity property names.
        return __db.query(_statement);
    }

    /**
     * Returns the rows whose parent_luid equals the argument, ordered by position. Unlike
     * getAllFavoriteItems, it keeps a 'subscription_folder' row if that row has this parent.
     */
    @Override
    public List<NewsfeedFavorite> getItemsByParentLuid(String parentLuid) {
        // For children at positions 30, 10 and 20, the list comes back in the order 10, 20, 30.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? ORDER BY `position` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null parentLuid binds NULL, which equals nothing, so the result is an empty list and
        // not the rows that have no parent.
        if (parentLuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, parentLuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final List<NewsfeedFavorite> _result = new ArrayList<NewsfeedFavorite>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NewsfeedFavorite _item;
                _item = new NewsfeedFavorite();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setTitle(_tmpName);
                final String _tmpParentLuid;
                _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                _item.setParentLuid(_tmpParentLuid);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _item.setIsDirectory(_tmpIsDirectory);
                final String _tmpLuid;
                _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                _item.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                _item.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _item.setGuid(_tmpGuid);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final long _tmpLastModifyTime;
                _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
                _item.setLastModifyTime(_tmpLastModifyTime);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                _item.setExtra(_tmpExtra);
                _result.add(_item);
            }
            // The list is complete before it is returned; closing the cursor in finally does not
            // affect it.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the child with the smallest position, or null when the parent has no children.
     */
    @Override
    public NewsfeedFavorite getFirstItemByParentLuid(String parentLuid) {
        // LIMIT 1 keeps only the first row in ascending position. If two children share the lowest
        // position, either one may come back.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? ORDER BY `position` ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (parentLuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, parentLuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final NewsfeedFavorite _result;
            // moveToFirst returns false on an empty result, which takes the null branch.
            if(_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setTitle(_tmpName);
                final String _tmpParentLuid;
                _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                _result.setParentLuid(_tmpParentLuid);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpLuid;
                _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                _result.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                _result.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _result.setGuid(_tmpGuid);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final long _tmpLastModifyTime;
                _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
                _result.setLastModifyTime(_tmpLastModifyTime);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _result.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                _result.setExtra(_tmpExtra);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Mirror of getFirstItemByParentLuid with descending order: returns the child with the largest
     * position, or null when the parent has none.
     */
    @Override
    public NewsfeedFavorite getLastItemByParentLuid(String parentLuid) {
        // For children at positions 10, 20 and 30, this returns the row at 30.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? ORDER BY `position` DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (parentLuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, parentLuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final NewsfeedFavorite _result;
            if(_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setTitle(_tmpName);
                final String _tmpParentLuid;
                _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                _result.setParentLuid(_tmpParentLuid);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpLuid;
                _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                _result.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                _result.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _result.setGuid(_tmpGuid);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final long _tmpLastModifyTime;
                _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
                _result.setLastModifyTime(_tmpLastModifyTime);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _result.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                _result.setExtra(_tmpExtra);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists a parent's children that carry a non-empty guid. The query has no ORDER BY, so the
     * list order is not fixed.
     */
    @Override
    public List<NewsfeedFavorite> getCloudAddItems(String parentLuid) {
        // guid != '' evaluates to NULL when guid is NULL, so rows with a NULL guid are excluded
        // along with rows whose guid is empty. No luid filter is applied here.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? AND `guid` != '' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (parentLuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, parentLuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final List<NewsfeedFavorite> _result = new ArrayList<NewsfeedFavorite>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NewsfeedFavorite _item;
                _item = new NewsfeedFavorite();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setTitle(_tmpName);
                final String _tmpParentLuid;
                _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                _item.setParentLuid(_tmpParentLuid);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _item.setIsDirectory(_tmpIsDirectory);
                final String _tmpLuid;
                _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                _item.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                _item.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _item.setGuid(_tmpGuid);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final long _tmpLastModifyTime;
                _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
                _item.setLastModifyTime(_tmpLastModifyTime);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                _item.setExtra(_tmpExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a row whose next column equals the argument, or null. With LIMIT 1 and no ORDER BY,
     * if several rows hold the same next value, any one of them may be returned.
     */
    @Override
    public NewsfeedFavorite getItemByNextLuid(String nextLuid) {
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `next` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null argument finds nothing, so this method cannot look up a row whose next is NULL.
        if (nextLuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, nextLuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final NewsfeedFavorite _result;
            if(_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setTitle(_tmpName);
                final String _tmpParentLuid;
                _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                _result.setParentLuid(_tmpParentLuid);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpLuid;
                _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                _result.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                _result.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _result.setGuid(_tmpGuid);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final long _tmpLastModifyTime;
                _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
                _result.setLastModifyTime(_tmpLastModifyTime);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _result.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                _result.setExtra(_tmpExtra);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a row by guid and returns it or null. An empty-string argument matches any row
     * whose guid was blanked by clearGuidAndKeepSyncData.
     */
    @Override
    public NewsfeedFavorite getItemByGuid(String guid) {
        // LIMIT 1 without ORDER BY returns one arbitrary match if the same guid appears more than
        // once.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `guid` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (guid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, guid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final NewsfeedFavorite _result;
            if(_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setTitle(_tmpName);
                final String _tmpParentLuid;
                _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                _result.setParentLuid(_tmpParentLuid);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpLuid;
                _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                _result.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                _result.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _result.setGuid(_tmpGuid);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final long _tmpLastModifyTime;
                _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
                _result.setLastModifyTime(_tmpLastModifyTime);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _result.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                _result.setExtra(_tmpExtra);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a row by luid, or null. Unlike the list reads, this can return the
     * 'subscription_folder' row.
     */
    @Override
    public NewsfeedFavorite getItemByLuid(String luid) {
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `luid` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (luid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, luid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final NewsfeedFavorite _result;
            if(_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setTitle(_tmpName);
                final String _tmpParentLuid;
                _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                _result.setParentLuid(_tmpParentLuid);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpLuid;
                _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                _result.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                _result.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _result.setGuid(_tmpGuid);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final long _tmpLastModifyTime;
                _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
                _result.setLastModifyTime(_tmpLastModifyTime);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _result.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                _result.setExtra(_tmpExtra);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one child of the given parent whose url matches exactly, or null. Both arguments
     * must be non-null for anything to match.
     */
    @Override
    public NewsfeedFavorite getItemByParentLuidAndUrl(String parentLuid, String url) {
        // Both conditions must hold. If the same url appears twice under one parent, LIMIT 1
        // returns either of those rows.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? AND `url` = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (parentLuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, parentLuid);
        }
        if (url == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, url);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final NewsfeedFavorite _result;
            if(_cursor.moveToFirst()) {
                _result = new NewsfeedFavorite();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setTitle(_tmpName);
                final String _tmpParentLuid;
                _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                _result.setParentLuid(_tmpParentLuid);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _result.setIsDirectory(_tmpIsDirectory);
                final String _tmpLuid;
                _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                _result.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                _result.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _result.setGuid(_tmpGuid);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final long _tmpLastModifyTime;
                _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
                _result.setLastModifyTime(_tmpLastModifyTime);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _result.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _result.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                _result.setExtra(_tmpExtra);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row with the given url across all parents, including directories and the
     * 'subscription_folder' row, in no fixed order.
     */
    @Override
    public List<NewsfeedFavorite> getItemsByUrl(String url) {
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `url` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final List<NewsfeedFavorite> _result = new ArrayList<NewsfeedFavorite>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NewsfeedFavorite _item;
                _item = new NewsfeedFavorite();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setTitle(_tmpName);
                final String _tmpParentLuid;
                _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                _item.setParentLuid(_tmpParentLuid);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _item.setIsDirectory(_tmpIsDirectory);
                final String _tmpLuid;
                _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                _item.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                _item.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _item.setGuid(_tmpGuid);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final long _tmpLastModifyTime;
                _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
                _item.setLastModifyTime(_tmpLastModifyTime);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                _item.setExtra(_tmpExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns 1 if any row has this url and 0 otherwise, as an int and not a boolean.
     */
    @Override
    public int isUrlExists(String url) {
        // EXISTS stops at the first match and always yields one row holding 0 or 1, so the
        // fallback to 0 below applies only if the cursor comes back empty.
        final String _sql = "SELECT EXISTS(SELECT 1 FROM `newsfeed_favorite` WHERE `url` = ? )";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                // Column 0 holds the EXISTS value. A null url yields 0, because url = NULL never
                // matches.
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

    /**
     * Counts the direct children of one parent, directories included. Grandchildren are not
     * counted, because only parent_luid is compared.
     */
    @Override
    public int getChildrenCount(String parentLuid) {
        // count(*) returns one row even when nothing matches, so an unknown or null parent gives
        // 0.
        final String _sql = "SELECT count(*) FROM `newsfeed_favorite` WHERE `parent_luid` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (parentLuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, parentLuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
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

    /**
     * Counts the non-directory rows across all parents, leaving out the 'subscription_folder' row.
     */
    @Override
    public int getAllFavoritesCount() {
        // With three rows at is_directory 0 and two at 1, the result is 3. Rows with any other
        // is_directory value, or with a NULL luid, are not counted.
        final String _sql = "SELECT count(*) FROM `newsfeed_favorite` WHERE `is_directory` = 0 and `luid` != 'subscription_folder'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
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

    /**
     * Finds the non-directory rows under one parent that share a url. A list longer than one means
     * that parent holds the same link more than once.
     */
    @Override
    public List<NewsfeedFavorite> getSameLocalItemsByUrl(String parentLuid, String url) {
        // is_directory = 0 keeps directory rows out even if one of them stores the same url.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? and `is_directory` = 0 and `url` = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (parentLuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, parentLuid);
        }
        if (url == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, url);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final List<NewsfeedFavorite> _result = new ArrayList<NewsfeedFavorite>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NewsfeedFavorite _item;
                _item = new NewsfeedFavorite();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setTitle(_tmpName);
                final String _tmpParentLuid;
                _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                _item.setParentLuid(_tmpParentLuid);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _item.setIsDirectory(_tmpIsDirectory);
                final String _tmpLuid;
                _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                _item.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                _item.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _item.setGuid(_tmpGuid);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final long _tmpLastModifyTime;
                _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
                _item.setLastModifyTime(_tmpLastModifyTime);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                _item.setExtra(_tmpExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Directory counterpart of getSameLocalItemsByUrl: returns the rows under one parent with
     * is_directory 1 and the given name.
     */
    @Override
    public List<NewsfeedFavorite> getSameLocalItemsByTitle(String parentLuid, String title) {
        // Directory rows are matched on the name column, which holds the entity's title.
        // Non-directory rows are excluded by is_directory = 1.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? and `is_directory` = 1 and `name` = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (parentLuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, parentLuid);
        }
        if (title == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, title);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final List<NewsfeedFavorite> _result = new ArrayList<NewsfeedFavorite>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NewsfeedFavorite _item;
                _item = new NewsfeedFavorite();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setTitle(_tmpName);
                final String _tmpParentLuid;
                _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                _item.setParentLuid(_tmpParentLuid);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _item.setIsDirectory(_tmpIsDirectory);
                final String _tmpLuid;
                _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                _item.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                _item.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _item.setGuid(_tmpGuid);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final long _tmpLastModifyTime;
                _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
                _item.setLastModifyTime(_tmpLastModifyTime);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                _item.setExtra(_tmpExtra);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a window of up to range children of a parent, starting at the zero-based index in
     * position order.
     */
    @Override
    public List<NewsfeedFavorite> getCurrentAndNextByIndex(String parentLuid, int index, int range) {
        // SQLite reads LIMIT a, b as offset a and count b. With index 2 and range 3 over children
        // at positions 10 to 60, it returns the children at 30, 40 and 50. An index past the end
        // gives an empty list.
        final String _sql = "SELECT * FROM `newsfeed_favorite` WHERE `parent_luid` = ? ORDER BY `position` ASC LIMIT ? , ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        if (parentLuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, parentLuid);
        }
        // index and range are bound as longs. A negative range removes the upper bound in SQLite,
        // so every child from the offset onward is returned.
        _statement.bindLong(2, index);
        _statement.bindLong(3, range);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfParentLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_luid");
            final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
            final int _cursorIndexOfLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "luid");
            final int _cursorIndexOfNextLuid = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify");
            final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final List<NewsfeedFavorite> _result = new ArrayList<NewsfeedFavorite>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NewsfeedFavorite _item;
                _item = new NewsfeedFavorite();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setTitle(_tmpName);
                final String _tmpParentLuid;
                _tmpParentLuid = _cursor.getString(_cursorIndexOfParentLuid);
                _item.setParentLuid(_tmpParentLuid);
                final int _tmpIsDirectory;
                _tmpIsDirectory = _cursor.getInt(_cursorIndexOfIsDirectory);
                _item.setIsDirectory(_tmpIsDirectory);
                final String _tmpLuid;
                _tmpLuid = _cursor.getString(_cursorIndexOfLuid);
                _item.setLuid(_tmpLuid);
                final String _tmpNextLuid;
                _tmpNextLuid = _cursor.getString(_cursorIndexOfNextLuid);
                _item.setNextLuid(_tmpNextLuid);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _item.setGuid(_tmpGuid);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpPosition;
                _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final long _tmpLastModifyTime;
                _tmpLastModifyTime = _cursor.getLong(_cursorIndexOfLastModifyTime);
                _item.setLastModifyTime(_tmpLastModifyTime);
                final int _tmpDirty;
                _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                _item.setDirty(_tmpDirty);
                final String _tmpDeviceType;
                _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpExtra;
                _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                _item.setExtra(_tmpExtra);
                _result.add(_item);
            }
            // The window is shorter than range when it reaches the last child. For example, index
            // 4 and range 3 over five children returns only the fifth child.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
