/*
 * Implements the agd_info data access by running every statement against one RoomDatabase. The
 * constructor builds an insert adapter, an update adapter and four reusable delete statements.
 * Each write method binds its arguments, runs the statement inside a transaction and ends the
 * transaction in finally, so a thrown error rolls it back. Read methods borrow a pooled query, map
 * each cursor row into a new AgdInfo column by column, then close the cursor and return the query
 * in finally. Every method first asserts that it is not called inside a suspending transaction.
 */
package com.huawei.hicloud.download.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hicloud.download.database.entities.AgdInfo;

import java.util.ArrayList;
import java.util.List;

public final class AgdInfoDao_Impl implements AgdInfoDao {
    /**
     * Database on which every statement, transaction and cursor in this class runs.
     */
    private final RoomDatabase __db;
    /**
     * Binds all six AgdInfo fields into the INSERT OR REPLACE statement; used only by add.
     */
    private final EntityInsertionAdapter<AgdInfo> __insertionAdapterOfAgdInfo;
    /**
     * Binds the six fields plus the id a second time for the WHERE clause; used only by update.
     */
    private final EntityDeletionOrUpdateAdapter<AgdInfo> __updateAdapterOfAgdInfo;
    /**
     * Each shared statement is lent out through acquire and handed back through release, so every
     * method that acquires one must release it for later calls to reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteLastItems;

    /**
     * Only supplies each holder's SQL through createQuery; nothing is executed against the
     * database here.
     */
    public AgdInfoDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfAgdInfo = new EntityInsertionAdapter<AgdInfo>(roomDatabase) {
            public String createQuery() {
                // An id of 0 becomes NULL so that SQLite assigns a new row id
                return "INSERT OR REPLACE INTO `agd_info`(`id`,`guid`,`package_name`,`start_time`,`state`,`progress`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            // Parameters follow the column list: id, guid, package name, start time, state,
            // progress. A null guid or package name is bound as SQL NULL because bindString does
            // not accept null.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AgdInfo agdInfo) {
                supportSQLiteStatement.bindLong(1, agdInfo.getId());
                if (agdInfo.getGuid() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, agdInfo.getGuid());
                }
                if (agdInfo.getPackageName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, agdInfo.getPackageName());
                }
                supportSQLiteStatement.bindLong(4, agdInfo.getStartTime());
                supportSQLiteStatement.bindLong(5, agdInfo.getState());
                supportSQLiteStatement.bindLong(6, agdInfo.getProgress());
            }
        };
        this.__updateAdapterOfAgdInfo = new EntityDeletionOrUpdateAdapter<AgdInfo>(roomDatabase) {
            public String createQuery() {
                // Writes every column, including id, and picks the row by that same id. An entity
                // whose id matches no row changes nothing and raises no error.
                return "UPDATE OR ABORT `agd_info` SET `id` = ?,`guid` = ?,`package_name` = ?,`start_time` = ?,`state` = ?,`progress` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, AgdInfo agdInfo) {
                supportSQLiteStatement.bindLong(1, agdInfo.getId());
                if (agdInfo.getGuid() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, agdInfo.getGuid());
                }
                if (agdInfo.getPackageName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, agdInfo.getPackageName());
                }
                supportSQLiteStatement.bindLong(4, agdInfo.getStartTime());
                supportSQLiteStatement.bindLong(5, agdInfo.getState());
                supportSQLiteStatement.bindLong(6, agdInfo.getProgress());
                // Same id as parameter 1, used here in the WHERE clause to choose which row is
                // overwritten.
                supportSQLiteStatement.bindLong(7, agdInfo.getId());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "DELETE FROM `agd_info` WHERE `guid` = ?";
            }
        };
        this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "DELETE FROM `agd_info` WHERE `package_name` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "DELETE FROM `agd_info`";
            }
        };
        this.__preparedStmtOfDeleteLastItems = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "DELETE FROM `agd_info` WHERE `id` IN (SELECT `id` FROM `agd_info` ORDER BY `id` ASC LIMIT ?)";
            }
        };
    }

    /**
     * Returns the SQLite row id of the inserted row. Under REPLACE, a row that clashes on the id
     * or a unique key is deleted first and the new row takes its place.
     */
    public long add(AgdInfo agdInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long insertAndReturnId = this.__insertionAdapterOfAgdInfo.insertAndReturnId(agdInfo);
            // Success is marked only after the insert returns; if the insert throws,
            // endTransaction in finally rolls the transaction back.
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    public void update(AgdInfo agdInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle runs the UPDATE for this one entity inside the transaction; the count of
            // changed rows it returns is discarded.
            this.__updateAdapterOfAgdInfo.handle(agdInfo);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Binds the guid before the transaction opens. A null guid is bound as NULL, and because guid
     * = NULL is never true in SQL, that call deletes nothing.
     */
    public void delete(String guid) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDelete.acquire();
        if (guid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, guid);
        }
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release comes after endTransaction in finally, so the shared statement is handed
            // back even when the delete throws.
            this.__preparedStmtOfDelete.release(statement);
        }
    }

    /**
     * Same pattern as delete but matched on package_name; a null name likewise removes no rows.
     */
    public void deleteByPackageName(String packageName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByPackageName.acquire();
        if (packageName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packageName);
        }
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByPackageName.release(statement);
        }
    }

    /**
     * Empties the table in one statement; this shared statement takes no parameters.
     */
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    /**
     * Deletes the deleteNum rows with the lowest ids. With ids 3, 7 and 9 and deleteNum 2, rows 3
     * and 7 go and 9 stays. A value of 0 deletes nothing, and SQLite treats a negative LIMIT as no
     * limit, which clears the table.
     */
    public void deleteLastItems(int deleteNum) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteLastItems.acquire();
        statement.bindLong(1, deleteNum);
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteLastItems.release(statement);
        }
    }

    /**
     * Returns the first row whose guid matches, or null when none does; a null guid binds NULL and
     * so always yields null.
     */
    public AgdInfo findByGuid(String guid) {
        AgdInfo agdInfo;
        // Pooled query with one argument slot; release in finally hands it back to the pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `agd_info` WHERE `guid` = ? LIMIT 1", 1);
        if (guid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, guid);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            // Column indices are looked up by name, so if any of these six columns is missing the
            // call throws before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            if (cursor.moveToFirst()) {
                agdInfo = new AgdInfo();
                // id, state and progress are read as int and start_time as long; NULL text columns
                // come back as null strings.
                agdInfo.setId(cursor.getInt(columnIndexOrThrow));
                agdInfo.setGuid(cursor.getString(columnIndexOrThrow2));
                agdInfo.setPackageName(cursor.getString(columnIndexOrThrow3));
                agdInfo.setStartTime(cursor.getLong(columnIndexOrThrow4));
                agdInfo.setState(cursor.getInt(columnIndexOrThrow5));
                agdInfo.setProgress(cursor.getInt(columnIndexOrThrow6));
            } else {
                agdInfo = null;
            }
            return agdInfo;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same mapping as findByGuid but matched on package_name; returns null when no row matches.
     */
    public AgdInfo findByPackageName(String packageName) {
        AgdInfo agdInfo;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `agd_info` WHERE `package_name` = ? LIMIT 1", 1);
        if (packageName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, packageName);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            if (cursor.moveToFirst()) {
                agdInfo = new AgdInfo();
                agdInfo.setId(cursor.getInt(columnIndexOrThrow));
                agdInfo.setGuid(cursor.getString(columnIndexOrThrow2));
                agdInfo.setPackageName(cursor.getString(columnIndexOrThrow3));
                agdInfo.setStartTime(cursor.getLong(columnIndexOrThrow4));
                agdInfo.setState(cursor.getInt(columnIndexOrThrow5));
                agdInfo.setProgress(cursor.getInt(columnIndexOrThrow6));
            } else {
                agdInfo = null;
            }
            return agdInfo;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every row with the highest id first; an empty table gives an empty list, never null.
     */
    public List<AgdInfo> queryAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `agd_info` ORDER BY `id` DESC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            // Sized to the cursor's row count so the list does not have to grow during the loop.
            ArrayList<AgdInfo> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AgdInfo agdInfo = new AgdInfo();
                agdInfo.setId(cursor.getInt(columnIndexOrThrow));
                agdInfo.setGuid(cursor.getString(columnIndexOrThrow2));
                agdInfo.setPackageName(cursor.getString(columnIndexOrThrow3));
                agdInfo.setStartTime(cursor.getLong(columnIndexOrThrow4));
                agdInfo.setState(cursor.getInt(columnIndexOrThrow5));
                agdInfo.setProgress(cursor.getInt(columnIndexOrThrow6));
                arrayList.add(agdInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * count(*) always yields one row; the default of 0 holds only if the cursor has no row.
     */
    public int getAllNum() {
        int count = 0;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM `agd_info`", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
