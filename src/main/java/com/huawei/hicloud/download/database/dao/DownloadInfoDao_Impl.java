/*
 * Stores and reads download task records in the SQLite table download_info through Room, turning
 * each row into a DownloadInfo and back. Each write runs its statement inside a database
 * transaction that commits only if the statement returns normally. Each read runs a pooled query,
 * walks the cursor and copies the columns into new DownloadInfo objects. All methods share one
 * RoomDatabase, plus adapters and reusable statements that the constructor builds once. Each
 * reusable statement is acquired, bound, executed and released in a finally block. The
 * entity-based delete and update find rows by id, while the single-purpose updates and deletes
 * find them by guid, url or state.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hicloud.download.database.entities.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DownloadInfoDao directly with Room's helper types and keeps no cached results, so
 * every call reads or writes the database when it is made. Its only state is the database
 * reference and the statement objects built in the constructor.
 */
@SuppressWarnings("unchecked")
public final class DownloadInfoDao_Impl implements DownloadInfoDao {

    /**
     * Database behind every statement, query and transaction in this class. The adapters and
     * shared statements below are built against this same instance, so their statements run inside
     * the transactions that this class begins on it.
     */
    private final RoomDatabase __db;

    /**
     * Builds and binds the insert-or-replace statement for whole DownloadInfo rows. Both add
     * overloads use it, so a column added to the table must be added to its SQL and to its bind
     * method in the same position.
     */
    private final EntityInsertionAdapter<DownloadInfo> __insertionAdapterOfDownloadInfo;

    /**
     * Removes rows by the id taken from each DownloadInfo. No other field of the object takes part
     * in choosing the row.
     */
    private final EntityDeletionOrUpdateAdapter<DownloadInfo> __deletionAdapterOfDownloadInfo;

    /**
     * Rewrites every column of the row found by id. Both update overloads use it, and it never
     * inserts a missing row.
     */
    private final EntityDeletionOrUpdateAdapter<DownloadInfo> __updateAdapterOfDownloadInfo;

    /**
     * Reused statement for updateByState. It matches rows by state, not by guid, so one call can
     * change many rows.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateByState;

    /**
     * Reused statement that sets only state for the rows with a given guid; updateDownloadState
     * binds and runs it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadState;

    /**
     * Reused statement that sets state and pause_reason_type together for the rows with a given
     * guid.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadPauseState;

    /**
     * Reused statement that sets download_length, state and pause_reason_type in one write for the
     * rows with a given guid.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateState;

    /**
     * Reused statement that removes every row carrying a given guid.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Reused statement with no placeholders that empties the whole table.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Reused statement that removes a bound number of the rows with the smallest ids.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteLastItems;

    /**
     * Reused statement that removes rows whose url and mime_type both equal the bound values.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUrlAndMimeType;

    /**
     * Only creates objects that hold SQL text and binding code. A SharedSQLiteStatement compiles
     * its SQL when it is first acquired, so building this object does not touch the database.
     */
    public DownloadInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadInfo =
                new EntityInsertionAdapter<DownloadInfo>(__db) {
                    @Override
                    public String createQuery() {
                        // The column order here fixes binding positions 1 to 23 in bind below.
                        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved DownloadInfo lets
                        // SQLite choose the key when id is the integer primary key, while a
                        // nonzero id is written as given. OR REPLACE means a row that clashes with
                        // an existing unique key first removes the old row, so re-adding a record
                        // with a known id overwrites it instead of failing. For example, id 0
                        // becomes NULL, SQLite picks the next rowid, and add returns that number.
                        return "INSERT OR REPLACE INTO `download_info`(`id`,`guid`,`url`,`path`,`file_name`,`total_length`,`download_length`,`state`,`pause_reason_type`,`mime_type`,`start_time`,`resumable_flag`,`notificationid`,`referrer`,`user_agent`,`etag`,`userInfo`,`httpMethod`,`postInfo`,`contentType`,`storage_type`,`content_uri`,`check_server_cert`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
                        // The id is bound as a plain number, and nullif in the SQL handles 0. Each
                        // nullable string goes through a null check because bindString rejects
                        // null, so a null field is stored as SQL NULL.
                        stmt.bindLong(1, value.getId());
                        if (value.getGuid()
                                == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.getGuid());
                        }
                        if (value.getUrl()
                                == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, value.getUrl());
                        }
                        if (value.getTargetPath()
                                == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindString(4, value.getTargetPath());
                        }
                        if (value.getFileName()
                                == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, value.getFileName());
                        }
                        // Total length, downloaded length, state and pause reason fill positions 6
                        // to 9 as integers, with no null branch.
                        stmt.bindLong(6, value.getTotalLength());
                        stmt.bindLong(7, value.getDownloadLength());
                        stmt.bindLong(8, value.getState());
                        stmt.bindLong(9, value.getPauseReasonType());
                        if (value.getMimeType()
                                == null) {
                            stmt.bindNull(10);
                        } else {
                            stmt.bindString(10, value.getMimeType());
                        }
                        // start_time takes position 11, between mime_type at 10 and the resumable
                        // flag at 12.
                        stmt.bindLong(11, value.getStartTime());
                        // SQLite has no boolean type, so the flag is stored as 1 for true and 0
                        // for false. The readers turn any nonzero value back into true.
                        final int _tmp;
                        _tmp = value.isResumableFlag() ? 1 : 0;
                        stmt.bindLong(12, _tmp);
                        // notificationid takes position 13; positions 14 to 20 are the nullable
                        // request and header strings that follow.
                        stmt.bindLong(13, value.getNotificationId());
                        if (value.getReferrer()
                                == null) {
                            stmt.bindNull(14);
                        } else {
                            stmt.bindString(14, value.getReferrer());
                        }
                        if (value.getUserAgent()
                                == null) {
                            stmt.bindNull(15);
                        } else {
                            stmt.bindString(15, value.getUserAgent());
                        }
                        if (value.getETag()
                                == null) {
                            stmt.bindNull(16);
                        } else {
                            stmt.bindString(16, value.getETag());
                        }
                        if (value.getUserInfo()
                                == null) {
                            stmt.bindNull(17);
                        } else {
                            stmt.bindString(17, value.getUserInfo());
                        }
                        if (value.getHttpMethod()
                                == null) {
                            stmt.bindNull(18);
                        } else {
                            stmt.bindString(18, value.getHttpMethod());
                        }
                        if (value.getPostInfo()
                                == null) {
                            stmt.bindNull(19);
                        } else {
                            stmt.bindString(19, value.getPostInfo());
                        }
                        if (value.getContentType()
                                == null) {
                            stmt.bindNull(20);
                        } else {
                            stmt.bindString(20, value.getContentType());
                        }
                        // storage_type at 21, content_uri at 22 and check_server_cert at 23 fill
                        // the last three placeholders of the insert.
                        stmt.bindLong(21, value.getStorageType());
                        if (value.getContentUri()
                                == null) {
                            stmt.bindNull(22);
                        } else {
                            stmt.bindString(22, value.getContentUri());
                        }
                        stmt.bindLong(23, value.getCheckServerCert());
                    }
                };
        this.__deletionAdapterOfDownloadInfo =
                new EntityDeletionOrUpdateAdapter<DownloadInfo>(__db) {
                    @Override
                    public String createQuery() {
                        // Only the id picks the row. A DownloadInfo whose id matches no stored row
                        // deletes nothing and raises no error.
                        return "DELETE FROM `download_info` WHERE `id` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
                        // For example, an object with id 17 runs DELETE FROM download_info WHERE
                        // id = 17, and its other fields are never read.
                        stmt.bindLong(1, value.getId());
                    }
                };
        this.__updateAdapterOfDownloadInfo =
                new EntityDeletionOrUpdateAdapter<DownloadInfo>(__db) {
                    @Override
                    public String createQuery() {
                        // With OR ABORT, new values that break a constraint stop this statement,
                        // undo its own change and throw. The surrounding transaction is then left
                        // unmarked and rolls back. If no row has the given id, nothing changes.
                        // Placeholders 1 to 23 follow the insert order, and the 24th is the WHERE
                        // key.
                        return "UPDATE OR ABORT `download_info` SET `id` = ?,`guid` = ?,`url` = ?,`path` = ?,`file_name` = ?,`total_length` = ?,`download_length` = ?,`state` = ?,`pause_reason_type` = ?,`mime_type` = ?,`start_time` = ?,`resumable_flag` = ?,`notificationid` = ?,`referrer` = ?,`user_agent` = ?,`etag` = ?,`userInfo` = ?,`httpMethod` = ?,`postInfo` = ?,`contentType` = ?,`storage_type` = ?,`content_uri` = ?,`check_server_cert` = ? WHERE `id` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
                        // These are the same 23 bindings, in the same order, as the insertion
                        // adapter. Keep the two in step when a column changes, or values will land
                        // in the wrong columns.
                        stmt.bindLong(1, value.getId());
                        if (value.getGuid()
                                == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.getGuid());
                        }
                        if (value.getUrl()
                                == null) {
                            stmt.bindNull(3);
                        } else {
                            stmt.bindString(3, value.getUrl());
                        }
                        if (value.getTargetPath()
                                == null) {
                            stmt.bindNull(4);
                        } else {
                            stmt.bindString(4, value.getTargetPath());
                        }
                        if (value.getFileName()
                                == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, value.getFileName());
                        }
                        stmt.bindLong(6, value.getTotalLength());
                        stmt.bindLong(7, value.getDownloadLength());
                        stmt.bindLong(8, value.getState());
                        stmt.bindLong(9, value.getPauseReasonType());
                        if (value.getMimeType()
                                == null) {
                            stmt.bindNull(10);
                        } else {
                            stmt.bindString(10, value.getMimeType());
                        }
                        stmt.bindLong(11, value.getStartTime());
                        final int _tmp;
                        // The boolean is stored as 1 or 0 in the same way as in the insert, so
                        // reads treat the column the same whichever path wrote it.
                        _tmp = value.isResumableFlag() ? 1 : 0;
                        stmt.bindLong(12, _tmp);
                        stmt.bindLong(13, value.getNotificationId());
                        if (value.getReferrer()
                                == null) {
                            stmt.bindNull(14);
                        } else {
                            stmt.bindString(14, value.getReferrer());
                        }
                        if (value.getUserAgent()
                                == null) {
                            stmt.bindNull(15);
                        } else {
                            stmt.bindString(15, value.getUserAgent());
                        }
                        if (value.getETag()
                                == null) {
                            stmt.bindNull(16);
                        } else {
                            stmt.bindString(16, value.getETag());
                        }
                        if (value.getUserInfo()
                                == null) {
                            stmt.bindNull(17);
                        } else {
                            stmt.bindString(17, value.getUserInfo());
                        }
                        if (value.getHttpMethod()
                                == null) {
                            stmt.bindNull(18);
                        } else {
                            stmt.bindString(18, value.getHttpMethod());
                        }
                        if (value.getPostInfo()
                                == null) {
                            stmt.bindNull(19);
                        } else {
                            stmt.bindString(19, value.getPostInfo());
                        }
                        if (value.getContentType()
                                == null) {
                            stmt.bindNull(20);
                        } else {
                            stmt.bindString(20, value.getContentType());
                        }
                        stmt.bindLong(21, value.getStorageType());
                        if (value.getContentUri()
                                == null) {
                            stmt.bindNull(22);
                        } else {
                            stmt.bindString(22, value.getContentUri());
                        }
                        stmt.bindLong(23, value.getCheckServerCert());
                        // The id is bound a second time for the WHERE clause. Position 1 writes
                        // the same value back, so the row keeps its key; for example, id 8
                        // rewrites only the row whose id is 8.
                        stmt.bindLong(24, value.getId());
                    }
                };
        this.__preparedStmtOfUpdateByState =
                new SharedSQLiteStatement(__db) {
                    @Override
                    public String createQuery() {
                        // The placeholders are, in order, the new state, the new pause reason, and
                        // two state values to match. A row changes when its current state equals
                        // either of the last two, and every such row changes in one statement.
                        final String _query = "UPDATE `download_info` SET `state` = ?, `pause_reason_type` = ? WHERE `state` = ? OR `state` = ?";
                        return _query;
                    }
                };
        this.__preparedStmtOfUpdateDownloadState =
                new SharedSQLiteStatement(__db) {
                    @Override
                    public String createQuery() {
                        // Placeholder 1 is the new state and placeholder 2 is the guid, so the
                        // caller binds them opposite to its parameter order.
                        final String _query = "UPDATE `download_info` SET `state` = ? WHERE `guid` = ?";
                        return _query;
                    }
                };
        this.__preparedStmtOfUpdateDownloadPauseState =
                new SharedSQLiteStatement(__db) {
                    @Override
                    public String createQuery() {
                        // The placeholders are the new state, then the pause reason, then the guid
                        // that chooses the rows.
                        final String _query = "UPDATE `download_info` SET `state` = ?, `pause_reason_type` = ? WHERE `guid` = ?";
                        return _query;
                    }
                };
        this.__preparedStmtOfUpdateState =
                new SharedSQLiteStatement(__db) {
                    @Override
                    public String createQuery() {
                        // The placeholder order is download_length, state, pause_reason_type,
                        // guid. This differs from updateState's parameter order, which is why that
                        // method binds downloadLength first.
                        final String _query = "UPDATE `download_info` SET `download_length` = ?, `state` = ?, `pause_reason_type` = ? WHERE `guid` = ?";
                        return _query;
                    }
                };
        this.__preparedStmtOfDelete =
                new SharedSQLiteStatement(__db) {
                    @Override
                    public String createQuery() {
                        // Removes all rows sharing the guid, not just one, since nothing here
                        // limits the count.
                        final String _query = "DELETE FROM `download_info` WHERE `guid` = ?";
                        return _query;
                    }
                };
        this.__preparedStmtOfDeleteAll =
                new SharedSQLiteStatement(__db) {
                    @Override
                    public String createQuery() {
                        // With no WHERE clause every row is removed, and deleteAll binds nothing
                        // because there are no placeholders.
                        final String _query = "DELETE FROM `download_info`";
                        return _query;
                    }
                };
        this.__preparedStmtOfDeleteLastItems =
                new SharedSQLiteStatement(__db) {
                    @Override
                    public String createQuery() {
                        // The subquery picks the rows with the smallest ids, up to the bound
                        // count, and the outer statement deletes them. For example, with ids 3, 5,
                        // 8, 13 and a limit of 2, rows 3 and 5 go. SQLite treats a negative LIMIT
                        // as no limit, so a negative value removes every row, and 0 removes none.
                        final String _query = "DELETE FROM `download_info` WHERE `id` IN (SELECT `id` FROM `download_info` ORDER BY `id` ASC LIMIT ?)";
                        return _query;
                    }
                };
        this.__preparedStmtOfDeleteByUrlAndMimeType =
                new SharedSQLiteStatement(__db) {
                    @Override
                    public String createQuery() {
                        // Both columns must equal the bound values. A NULL in either never
                        // compares equal, so that row is never removed by this statement.
                        final String _query =
                                "DELETE FROM `download_info` WHERE `url` = ? AND `mime_type` = ?";
                        return _query;
                    }
                };
    }

    @Override
    public long add(final DownloadInfo downloadInfo) {
        // Room throws IllegalStateException here when this blocking call comes from a coroutine
        // context inherited from a suspending transaction on a thread outside that transaction.
        // Every method in this class starts with the same check.
        __db.assertNotSuspendingTransaction();
        long result;
        // This is the commit pattern for every write here. setTransactionSuccessful runs only if
        // the insert returns, so endTransaction in finally commits that case and rolls back
        // otherwise, and the exception still propagates. Inside a caller's own transaction this
        // one is nested, and the outer transaction decides the final commit.
        __db.beginTransaction();
        try {
            // Returns the rowid of the inserted row. When id is the integer primary key, that
            // equals the id SQLite assigned for a 0 id, or the id that was supplied.
            long _result = __insertionAdapterOfDownloadInfo.insertAndReturnId(downloadInfo);
            __db.setTransactionSuccessful();
            // The result is assigned only after the success mark. If anything threw, the method
            // leaves by exception and returns nothing.
            result = _result;
        } finally {
            __db.endTransaction();
        }
        return result;
    }

    @Override
    public void add(final List<DownloadInfo> downloadInfoList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Inserts each element in turn with one compiled statement. Because all of them share
            // one transaction, a failure on any element also undoes the ones before it. An empty
            // list inserts nothing but still opens and commits a transaction.
            __insertionAdapterOfDownloadInfo.insert(downloadInfoList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<DownloadInfo> downloadInfoList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes by each element's id. The number of removed rows that handleMultiple returns
            // is discarded, so ids that match nothing pass silently.
            __deletionAdapterOfDownloadInfo.handleMultiple(downloadInfoList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final DownloadInfo downloadInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Changes at most the row whose id matches. The changed-row count is discarded, so
            // callers cannot tell from this method whether any row matched.
            __updateAdapterOfDownloadInfo.handle(downloadInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final List<DownloadInfo> downloadInfoList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each object is updated by its own id inside one transaction, so a constraint failure
            // on any element rolls back all of them.
            __updateAdapterOfDownloadInfo.handleMultiple(downloadInfoList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateByState(final int oldState, final int pauseReasonType, final int whereOldState,
                              final int whereOldState1) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement when no other caller holds it, and
        // otherwise a newly compiled one. The release in finally hands it back; skipping that
        // release would keep the shared statement locked and make each later call compile a new
        // one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByState.acquire();
        int _argIndex = 1;
        // oldState is written into state and pauseReasonType into pause_reason_type, for rows
        // whose state equals whereOldState or whereOldState1. For example, updateByState(3, 7, 1,
        // 2) gives every row in state 1 or 2 state 3 and pause reason 7, and leaves the others as
        // they were.
        _stmt.bindLong(_argIndex, oldState);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pauseReasonType);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, whereOldState);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, whereOldState1);
        // All values are bound before the transaction begins. The row count that
        // executeUpdateDelete returns is ignored.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release comes after endTransaction and inside finally, so the statement is
            // handed back even when the update throws.
            __preparedStmtOfUpdateByState.release(_stmt);
        }
    }

    @Override
    public void updateDownloadState(final String guid, final int downloadState) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadState.acquire();
        int _argIndex = 1;
        // downloadState is bound first because the SET clause's placeholder comes before the WHERE
        // clause's guid.
        _stmt.bindLong(_argIndex, downloadState);
        _argIndex = 2;
        // A null guid is bound as SQL NULL. In SQL, guid = NULL is never true, so the call changes
        // no row instead of failing.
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
            __preparedStmtOfUpdateDownloadState.release(_stmt);
        }
    }

    @Override
    public void updateDownloadPauseState(final String guid, final int downloadState, final int pauseReasonType) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadPauseState.acquire();
        int _argIndex = 1;
        // For example, updateDownloadPauseState("g1", 4, 2) sets state 4 and pause_reason_type 2
        // on every row whose guid is g1, in one statement.
        _stmt.bindLong(_argIndex, downloadState);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pauseReasonType);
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
            __preparedStmtOfUpdateDownloadPauseState.release(_stmt);
        }
    }

    @Override
    public void updateState(final String guid, final int downloadState, final long downloadLength,
                            final int pauseReasonType) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
        int _argIndex = 1;
        // The bind order follows the SQL, not the parameters. For example, updateState("g1", 3,
        // 1024, 0) writes download_length 1024, state 3 and pause_reason_type 0 to the rows with
        // guid g1.
        _stmt.bindLong(_argIndex, downloadLength);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, downloadState);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, pauseReasonType);
        _argIndex = 4;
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
    public void delete(final String guid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // As in the updates, a null guid is bound as NULL and deletes nothing, while a real guid
        // removes every row that carries it.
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
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // There is nothing to bind. Once committed, every row is gone, and reads such as getAllNum
        // then return 0.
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

    @Override
    public void deleteLastItems(final int limit) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLastItems.acquire();
        int _argIndex = 1;
        // The count is bound as an integer into the subquery's LIMIT. The SQL text above describes
        // the behaviour for zero and negative values.
        _stmt.bindLong(_argIndex, limit);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteLastItems.release(_stmt);
        }
    }

    @Override
    public void deleteByUrlAndMimeType(final String url, final String mimeType) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUrlAndMimeType.acquire();
        int _argIndex = 1;
        // Each value is bound as NULL when absent. A NULL url or mimeType matches nothing, so such
        // a call deletes no rows.
        if (url == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, url);
        }
        _argIndex = 2;
        if (mimeType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mimeType);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByUrlAndMimeType.release(_stmt);
        }
    }

    @Override
    public DownloadInfo findByGuid(final String taskId) {
        // LIMIT 1 stops at the first match. With no ORDER BY, SQLite decides which row comes back
        // when several rows share one guid.
        final String _sql =
                "SELECT * FROM `download_info` WHERE `guid` = ? LIMIT 1";
        // Takes a pooled query object sized for one argument. The release in finally returns it to
        // the pool, so it must not be used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (taskId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskId);
        }
        __db.assertNotSuspendingTransaction();
        // Passing false returns the cursor without copying it. The cursor stays open, and tied to
        // the pooled statement, until the finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up by name once, before any row is read. A missing
            // column makes CursorUtil throw, so renaming a table column also means updating these
            // names.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfDownloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "download_length");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfPauseReasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_reason_type");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfResumableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "resumable_flag");
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationid");
            final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_agent");
            final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
            final int _cursorIndexOfHttpMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMethod");
            final int _cursorIndexOfPostInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "postInfo");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_type");
            final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "content_uri");
            final int _cursorIndexOfCheckServerCert = CursorUtil.getColumnIndexOrThrow(_cursor, "check_server_cert");
            final DownloadInfo _result;
            // On an empty cursor moveToFirst is false and the method returns null, so callers must
            // handle a guid that is not found.
            if (_cursor.moveToFirst()) {
                _result = new DownloadInfo();
                final int _tmpId;
                // The id is read as an int, even though add reports the new rowid as a long.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _result.setGuid(_tmpGuid);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpTargetPath;
                _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
                _result.setTargetPath(_tmpTargetPath);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _result.setFileName(_tmpFileName);
                final long _tmpTotalLength;
                _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                _result.setTotalLength(_tmpTotalLength);
                final long _tmpDownloadLength;
                _tmpDownloadLength = _cursor.getLong(_cursorIndexOfDownloadLength);
                _result.setDownloadLength(_tmpDownloadLength);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _result.setState(_tmpState);
                final int _tmpPauseReasonType;
                _tmpPauseReasonType = _cursor.getInt(_cursorIndexOfPauseReasonType);
                _result.setPauseReasonType(_tmpPauseReasonType);
                final String _tmpMimeType;
                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                _result.setMimeType(_tmpMimeType);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                _result.setStartTime(_tmpStartTime);
                final boolean _tmpResumableFlag;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfResumableFlag);
                // Any nonzero stored value becomes true, which matches the 1 or 0 that both write
                // adapters store.
                _tmpResumableFlag = _tmp != 0;
                _result.setResumableFlag(_tmpResumableFlag);
                final int _tmpNotificationId;
                _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
                _result.setNotificationId(_tmpNotificationId);
                final String _tmpReferrer;
                _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
                _result.setReferrer(_tmpReferrer);
                final String _tmpUserAgent;
                _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
                _result.setUserAgent(_tmpUserAgent);
                final String _tmpETag;
                _tmpETag = _cursor.getString(_cursorIndexOfETag);
                _result.setETag(_tmpETag);
                final String _tmpUserInfo;
                _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
                _result.setUserInfo(_tmpUserInfo);
                final String _tmpHttpMethod;
                _tmpHttpMethod = _cursor.getString(_cursorIndexOfHttpMethod);
                _result.setHttpMethod(_tmpHttpMethod);
                final String _tmpPostInfo;
                _tmpPostInfo = _cursor.getString(_cursorIndexOfPostInfo);
                _result.setPostInfo(_tmpPostInfo);
                final String _tmpContentType;
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                _result.setContentType(_tmpContentType);
                final int _tmpStorageType;
                _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
                _result.setStorageType(_tmpStorageType);
                final String _tmpContentUri;
                _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
                _result.setContentUri(_tmpContentUri);
                final int _tmpCheckServerCert;
                _tmpCheckServerCert = _cursor.getInt(_cursorIndexOfCheckServerCert);
                _result.setCheckServerCert(_tmpCheckServerCert);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool, so a pooled
            // object is never reused while a cursor still reads from it.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getSizeByUrl(final String url) {
        // count(*) with no GROUP BY always yields exactly one row, even when nothing matches. A
        // null url gives a count of 0, because url = NULL is never true.
        final String _sql = "SELECT count(*) FROM `download_info` WHERE `url` = ?";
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
            final int _result;
            if (_cursor.moveToFirst()) {
                // Column 0 is the only column, the count. The 0 fallback covers a cursor that has
                // no row.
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
    public int size() {
        // Counts only rows that have a file name: rows whose file_name is NULL or empty text are
        // left out. queryInfo uses the same filter, so this total matches what paging through
        // queryInfo can return. For example, 5 rows with 2 unnamed ones give 3.
        final String _sql =
                "SELECT count(*) FROM `download_info` WHERE `file_name` IS NOT NULL AND `file_name` <> ''";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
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
    public List<DownloadInfo> queryInfo(final int offset, final int limit) {
        final String _sql =
                "SELECT * FROM `download_info` WHERE `file_name` IS NOT NULL AND `file_name` <> '' ORDER BY id DESC LIMIT ? , ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // offset fills the first placeholder because in the LIMIT a, b form the skip count comes
        // first.
        _statement.bindLong(_argIndex, offset);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfDownloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "download_length");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfPauseReasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_reason_type");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfResumableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "resumable_flag");
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationid");
            final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_agent");
            final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
            final int _cursorIndexOfHttpMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMethod");
            final int _cursorIndexOfPostInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "postInfo");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_type");
            final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "content_uri");
            final int _cursorIndexOfCheckServerCert = CursorUtil.getColumnIndexOrThrow(_cursor, "check_server_cert");
            // The list is pre-sized to the cursor's row count. An empty result gives an empty
            // list, never null.
            final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
            // Each row becomes its own new DownloadInfo, filled by the column indexes found above.
            // Items keep the cursor's order, newest id first.
            while (_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _item.setGuid(_tmpGuid);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpTargetPath;
                _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
                _item.setTargetPath(_tmpTargetPath);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _item.setFileName(_tmpFileName);
                final long _tmpTotalLength;
                _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                _item.setTotalLength(_tmpTotalLength);
                final long _tmpDownloadLength;
                _tmpDownloadLength = _cursor.getLong(_cursorIndexOfDownloadLength);
                _item.setDownloadLength(_tmpDownloadLength);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final int _tmpPauseReasonType;
                _tmpPauseReasonType = _cursor.getInt(_cursorIndexOfPauseReasonType);
                _item.setPauseReasonType(_tmpPauseReasonType);
                final String _tmpMimeType;
                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                _item.setMimeType(_tmpMimeType);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                _item.setStartTime(_tmpStartTime);
                final boolean _tmpResumableFlag;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfResumableFlag);
                _tmpResumableFlag = _tmp != 0;
                _item.setResumableFlag(_tmpResumableFlag);
                final int _tmpNotificationId;
                _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
                _item.setNotificationId(_tmpNotificationId);
                final String _tmpReferrer;
                _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
                _item.setReferrer(_tmpReferrer);
                final String _tmpUserAgent;
                _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final String _tmpETag;
                _tmpETag = _cursor.getString(_cursorIndexOfETag);
                _item.setETag(_tmpETag);
                final String _tmpUserInfo;
                _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
                _item.setUserInfo(_tmpUserInfo);
                final String _tmpHttpMethod;
                _tmpHttpMethod = _cursor.getString(_cursorIndexOfHttpMethod);
                _item.setHttpMethod(_tmpHttpMethod);
                final String _tmpPostInfo;
                _tmpPostInfo = _cursor.getString(_cursorIndexOfPostInfo);
                _item.setPostInfo(_tmpPostInfo);
                final String _tmpContentType;
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                _item.setContentType(_tmpContentType);
                final int _tmpStorageType;
                _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
                _item.setStorageType(_tmpStorageType);
                final String _tmpContentUri;
                _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
                _item.setContentUri(_tmpContentUri);
                final int _tmpCheckServerCert;
                _tmpCheckServerCert = _cursor.getInt(_cursorIndexOfCheckServerCert);
                _item.setCheckServerCert(_tmpCheckServerCert);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DownloadInfo> queryAll() {
        // The explicit column list leaves out user_agent, etag, userInfo, httpMethod, postInfo and
        // contentType, so those fields keep whatever a new DownloadInfo holds. Unlike queryInfo,
        // it does not filter on file_name and has no paging, so it returns every row with the
        // newest id first.
        final String _sql =
                "SELECT `id`, `guid`, `path`, `file_name`, `mime_type`,  `total_length`, `download_length`, `referrer`, `state`, `url`, `storage_type`, `content_uri`, `resumable_flag`, `start_time`, `notificationId`, `pause_reason_type`, `check_server_cert`  FROM `download_info` ORDER BY `id` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfDownloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "download_length");
            final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_type");
            final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "content_uri");
            final int _cursorIndexOfResumableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "resumable_flag");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationid");
            final int _cursorIndexOfPauseReasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_reason_type");
            final int _cursorIndexOfCheckServerCert = CursorUtil.getColumnIndexOrThrow(_cursor, "check_server_cert");
            // Every row of the table is loaded into memory at once, so the list grows with the
            // table.
            final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
            // Only the selected columns are copied. The six columns absent from the SELECT have no
            // setter call in this loop.
            while (_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _item.setGuid(_tmpGuid);
                final String _tmpTargetPath;
                _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
                _item.setTargetPath(_tmpTargetPath);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _item.setFileName(_tmpFileName);
                final String _tmpMimeType;
                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                _item.setMimeType(_tmpMimeType);
                final long _tmpTotalLength;
                _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                _item.setTotalLength(_tmpTotalLength);
                final long _tmpDownloadLength;
                _tmpDownloadLength = _cursor.getLong(_cursorIndexOfDownloadLength);
                _item.setDownloadLength(_tmpDownloadLength);
                final String _tmpReferrer;
                _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
                _item.setReferrer(_tmpReferrer);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final int _tmpStorageType;
                _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
                _item.setStorageType(_tmpStorageType);
                final String _tmpContentUri;
                _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
                _item.setContentUri(_tmpContentUri);
                final boolean _tmpResumableFlag;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfResumableFlag);
                _tmpResumableFlag = _tmp != 0;
                _item.setResumableFlag(_tmpResumableFlag);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                _item.setStartTime(_tmpStartTime);
                final int _tmpNotificationId;
                _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
                _item.setNotificationId(_tmpNotificationId);
                final int _tmpPauseReasonType;
                _tmpPauseReasonType = _cursor.getInt(_cursorIndexOfPauseReasonType);
                _item.setPauseReasonType(_tmpPauseReasonType);
                final int _tmpCheckServerCert;
                _tmpCheckServerCert = _cursor.getInt(_cursorIndexOfCheckServerCert);
                _item.setCheckServerCert(_tmpCheckServerCert);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DownloadInfo> queryByKeyword(String keyword) {
        // Matches the keyword as a substring of file_name or of url; the keyword is bound twice,
        // once for each LIKE. ESCAPE lets a caller-escaped percent or underscore match literally,
        // while unescaped ones act as wildcards. SQLite's LIKE ignores ASCII letter case by
        // default, so report matches Q1_Report.pdf. A null keyword makes both patterns NULL and
        // returns an empty list.
        final String _sql =
                "SELECT * FROM `download_info` WHERE (`file_name` LIKE '%' || ? || '%' ESCAPE '\\' or `url` LIKE '%' || ? || '%' ESCAPE '\\') ORDER BY `id` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The same value goes into positions 1 and 2, because the SQL has one placeholder for each
        // column being searched.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfDownloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "download_length");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfPauseReasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_reason_type");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfResumableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "resumable_flag");
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationid");
            final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_agent");
            final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
            final int _cursorIndexOfHttpMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMethod");
            final int _cursorIndexOfPostInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "postInfo");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_type");
            final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "content_uri");
            final int _cursorIndexOfCheckServerCert = CursorUtil.getColumnIndexOrThrow(_cursor, "check_server_cert");
            // Matches are returned newest id first. Each becomes a fully populated DownloadInfo,
            // since this query selects all columns.
            final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _item.setGuid(_tmpGuid);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpTargetPath;
                _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
                _item.setTargetPath(_tmpTargetPath);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _item.setFileName(_tmpFileName);
                final long _tmpTotalLength;
                _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                _item.setTotalLength(_tmpTotalLength);
                final long _tmpDownloadLength;
                _tmpDownloadLength = _cursor.getLong(_cursorIndexOfDownloadLength);
                _item.setDownloadLength(_tmpDownloadLength);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final int _tmpPauseReasonType;
                _tmpPauseReasonType = _cursor.getInt(_cursorIndexOfPauseReasonType);
                _item.setPauseReasonType(_tmpPauseReasonType);
                final String _tmpMimeType;
                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                _item.setMimeType(_tmpMimeType);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                _item.setStartTime(_tmpStartTime);
                final boolean _tmpResumableFlag;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfResumableFlag);
                _tmpResumableFlag = _tmp != 0;
                _item.setResumableFlag(_tmpResumableFlag);
                final int _tmpNotificationId;
                _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
                _item.setNotificationId(_tmpNotificationId);
                final String _tmpReferrer;
                _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
                _item.setReferrer(_tmpReferrer);
                final String _tmpUserAgent;
                _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final String _tmpETag;
                _tmpETag = _cursor.getString(_cursorIndexOfETag);
                _item.setETag(_tmpETag);
                final String _tmpUserInfo;
                _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
                _item.setUserInfo(_tmpUserInfo);
                final String _tmpHttpMethod;
                _tmpHttpMethod = _cursor.getString(_cursorIndexOfHttpMethod);
                _item.setHttpMethod(_tmpHttpMethod);
                final String _tmpPostInfo;
                _tmpPostInfo = _cursor.getString(_cursorIndexOfPostInfo);
                _item.setPostInfo(_tmpPostInfo);
                final String _tmpContentType;
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                _item.setContentType(_tmpContentType);
                final int _tmpStorageType;
                _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
                _item.setStorageType(_tmpStorageType);
                final String _tmpContentUri;
                _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
                _item.setContentUri(_tmpContentUri);
                final int _tmpCheckServerCert;
                _tmpCheckServerCert = _cursor.getInt(_cursorIndexOfCheckServerCert);
                _item.setCheckServerCert(_tmpCheckServerCert);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getItemNumByState(final int downloadState) {
        final String _sql =
                "SELECT count(*) FROM `download_info`  WHERE `state` = ? AND `file_name` IS NOT NULL AND `file_name` <> ''";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, downloadState);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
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
    public List<DownloadInfo> getItemsByState(final int downloadState, final int otherDownloadState) {
        final String _sql =
                "SELECT * FROM `download_info` WHERE `state` = ? OR `state` = ? ORDER BY `state` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, downloadState);
        _argIndex = 2;
        _statement.bindLong(_argIndex, otherDownloadState);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfDownloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "download_length");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfPauseReasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_reason_type");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfResumableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "resumable_flag");
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationid");
            final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_agent");
            final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
            final int _cursorIndexOfHttpMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMethod");
            final int _cursorIndexOfPostInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "postInfo");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_type");
            final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "content_uri");
            final int _cursorIndexOfCheckServerCert = CursorUtil.getColumnIndexOrThrow(_cursor, "check_server_cert");
            // Within a single state value the SQL fixes no order, so rows of equal state may come
            // back in any order.
            final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _item.setGuid(_tmpGuid);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpTargetPath;
                _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
                _item.setTargetPath(_tmpTargetPath);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _item.setFileName(_tmpFileName);
                final long _tmpTotalLength;
                _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                _item.setTotalLength(_tmpTotalLength);
                final long _tmpDownloadLength;
                _tmpDownloadLength = _cursor.getLong(_cursorIndexOfDownloadLength);
                _item.setDownloadLength(_tmpDownloadLength);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final int _tmpPauseReasonType;
                _tmpPauseReasonType = _cursor.getInt(_cursorIndexOfPauseReasonType);
                _item.setPauseReasonType(_tmpPauseReasonType);
                final String _tmpMimeType;
                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                _item.setMimeType(_tmpMimeType);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                _item.setStartTime(_tmpStartTime);
                final boolean _tmpResumableFlag;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfResumableFlag);
                _tmpResumableFlag = _tmp != 0;
                _item.setResumableFlag(_tmpResumableFlag);
                final int _tmpNotificationId;
                _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
                _item.setNotificationId(_tmpNotificationId);
                final String _tmpReferrer;
                _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
                _item.setReferrer(_tmpReferrer);
                final String _tmpUserAgent;
                _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final String _tmpETag;
                _tmpETag = _cursor.getString(_cursorIndexOfETag);
                _item.setETag(_tmpETag);
                final String _tmpUserInfo;
                _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
                _item.setUserInfo(_tmpUserInfo);
                final String _tmpHttpMethod;
                _tmpHttpMethod = _cursor.getString(_cursorIndexOfHttpMethod);
                _item.setHttpMethod(_tmpHttpMethod);
                final String _tmpPostInfo;
                _tmpPostInfo = _cursor.getString(_cursorIndexOfPostInfo);
                _item.setPostInfo(_tmpPostInfo);
                final String _tmpContentType;
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                _item.setContentType(_tmpContentType);
                final int _tmpStorageType;
                _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
                _item.setStorageType(_tmpStorageType);
                final String _tmpContentUri;
                _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
                _item.setContentUri(_tmpContentUri);
                final int _tmpCheckServerCert;
                _tmpCheckServerCert = _cursor.getInt(_cursorIndexOfCheckServerCert);
                _item.setCheckServerCert(_tmpCheckServerCert);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DownloadInfo> getAutoResumeTask(final int downloadState, final int pauseReasonType,
                                                final int otherPauseReasonType) {
        final String _sql =
                "SELECT * FROM `download_info` WHERE `state` = ? AND (`pause_reason_type` = ? OR `pause_reason_type` = ?) ORDER BY `state` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, downloadState);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pauseReasonType);
        _argIndex = 3;
        _statement.bindLong(_argIndex, otherPauseReasonType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTargetPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "total_length");
            final int _cursorIndexOfDownloadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "download_length");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfPauseReasonType = CursorUtil.getColumnIndexOrThrow(_cursor, "pause_reason_type");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfResumableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "resumable_flag");
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationid");
            final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
            final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_agent");
            final int _cursorIndexOfETag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
            final int _cursorIndexOfUserInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfo");
            final int _cursorIndexOfHttpMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMethod");
            final int _cursorIndexOfPostInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "postInfo");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storage_type");
            final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "content_uri");
            final int _cursorIndexOfCheckServerCert = CursorUtil.getColumnIndexOrThrow(_cursor, "check_server_cert");
            // The result is a fresh list each call, empty when no paused row matches, and it is
            // never null.
            final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadInfo _item;
                _item = new DownloadInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _item.setGuid(_tmpGuid);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpTargetPath;
                _tmpTargetPath = _cursor.getString(_cursorIndexOfTargetPath);
                _item.setTargetPath(_tmpTargetPath);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _item.setFileName(_tmpFileName);
                final long _tmpTotalLength;
                _tmpTotalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                _item.setTotalLength(_tmpTotalLength);
                final long _tmpDownloadLength;
                _tmpDownloadLength = _cursor.getLong(_cursorIndexOfDownloadLength);
                _item.setDownloadLength(_tmpDownloadLength);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final int _tmpPauseReasonType;
                _tmpPauseReasonType = _cursor.getInt(_cursorIndexOfPauseReasonType);
                _item.setPauseReasonType(_tmpPauseReasonType);
                final String _tmpMimeType;
                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                _item.setMimeType(_tmpMimeType);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                _item.setStartTime(_tmpStartTime);
                final boolean _tmpResumableFlag;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfResumableFlag);
                _tmpResumableFlag = _tmp != 0;
                _item.setResumableFlag(_tmpResumableFlag);
                final int _tmpNotificationId;
                _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
                _item.setNotificationId(_tmpNotificationId);
                final String _tmpReferrer;
                _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
                _item.setReferrer(_tmpReferrer);
                final String _tmpUserAgent;
                _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
                _item.setUserAgent(_tmpUserAgent);
                final String _tmpETag;
                _tmpETag = _cursor.getString(_cursorIndexOfETag);
                _item.setETag(_tmpETag);
                final String _tmpUserInfo;
                _tmpUserInfo = _cursor.getString(_cursorIndexOfUserInfo);
                _item.setUserInfo(_tmpUserInfo);
                final String _tmpHttpMethod;
                _tmpHttpMethod = _cursor.getString(_cursorIndexOfHttpMethod);
                _item.setHttpMethod(_tmpHttpMethod);
                final String _tmpPostInfo;
                _tmpPostInfo = _cursor.getString(_cursorIndexOfPostInfo);
                _item.setPostInfo(_tmpPostInfo);
                final String _tmpContentType;
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                _item.setContentType(_tmpContentType);
                final int _tmpStorageType;
                _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
                _item.setStorageType(_tmpStorageType);
                final String _tmpContentUri;
                _tmpContentUri = _cursor.getString(_cursorIndexOfContentUri);
                _item.setContentUri(_tmpContentUri);
                final int _tmpCheckServerCert;
                _tmpCheckServerCert = _cursor.getInt(_cursorIndexOfCheckServerCert);
                _item.setCheckServerCert(_tmpCheckServerCert);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getNumByTargetFilePath(final String fileNameTempPath) {
        // Counts rows whose path equals the argument exactly as text. A null argument counts
        // nothing, because path = NULL is never true.
        final String _sql = "SELECT count(*) FROM `download_info`  WHERE `path` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (fileNameTempPath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileNameTempPath);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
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
    public int getAllNum() {
        // Counts every row with no filter, unlike size, which skips rows without a file name.
        final String _sql = "SELECT count(*) FROM `download_info`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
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
    public int countByUrlAndMimeType(final String url, final String mimeType) {
        // Uses the same predicate as deleteByUrlAndMimeType, so it gives the number of rows that
        // delete would remove at the same moment. Null arguments give 0.
        final String _sql = "SELECT count(*) FROM `download_info` WHERE `url` = ? AND `mime_type` = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (url == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, url);
        }
        _argIndex = 2;
        if (mimeType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mimeType);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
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
    public void deleteByIdList(final List<String> idList) {
        __db.assertNotSuspendingTransaction();
        // The SQL is built on each call, because the number of placeholders depends on the list
        // size. A null idList throws at size(). Each string is compared with the guid column.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM `download_info` WHERE `guid` in (");
        final int _inputSize = idList.size();
        // appendPlaceholders adds one comma-separated ? per element, so three guids give in
        // (?,?,?). An empty list gives in (), which SQLite accepts and which matches no row. The
        // number of guids must stay within SQLite's limit on bound parameters.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled fresh here rather than taken from a SharedSQLiteStatement,
        // since its text changes with the list length.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Positions follow list order starting at 1. Null elements become NULL and match nothing,
        // while duplicate guids just repeat a match.
        for (String _item : idList) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // All listed rows are removed in one transaction. If the delete throws, the transaction
        // rolls back and no listed row is removed.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
