/*
 * Stores and reads app download ad records in the app_download_ad table through Room on a
 * RoomDatabase. The constructor builds three entity adapters and one shared statement once. Each
 * write method runs its adapter or statement inside a transaction that commits only when no
 * exception escapes. Each read method acquires a pooled query, maps every cursor row to a new
 * AppDownloadAdRecord column by column, and releases the cursor and query in finally. All record
 * binding uses the same ten-column order, with nullable string fields bound as SQL NULL and
 * numeric fields bound directly as longs.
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

import com.huawei.feedskit.database.entities.AppDownloadAdRecord;

import java.util.ArrayList;
import java.util.List;

public final class AppDownloadAdDao_Impl implements AppDownloadAdDao {
    /**
     * Database shared by every adapter and query here; each method checks it is not inside a
     * suspending transaction before touching it.
     */
    private final RoomDatabase db;

    /**
     * Used only by the single-record add, so a conflicting row is replaced rather than the insert
     * failing.
     */
    private final EntityInsertionAdapter insertOrReplaceAdapter;

    /**
     * Used only by the list add; a conflict aborts the statement and, through the surrounding
     * transaction, the whole batch.
     */
    private final EntityInsertionAdapter insertOrAbortAdapter;

    /**
     * Backs both update overloads; rows are matched by id only.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Pooled statement reused across updateReportStatus calls; each acquire must be paired with a
     * release so the next call can reuse it.
     */
    private final SharedSQLiteStatement updateReportStatusStatement;

    public AppDownloadAdDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<AppDownloadAdRecord>(db) {
            public String createQuery() {
                // The first placeholder is wrapped in nullif, so an id of 0 is written as NULL;
                // for an integer primary key SQLite then picks a fresh rowid, whereas a nonzero id
                // such as 7 targets the row with id 7 and replaces it on conflict.
                return "INSERT OR REPLACE INTO `app_download_ad`(`id`,`uuid`,`doc_id`,`is_apk_report`,`package_name`,`sha256`,`secondUrl`,`guid`,`install_state`,`apk_download_success_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder order must match the column list above: 1 id, 2 uuid, 3 doc_id, 4
            // is_apk_report, 5 package_name, 6 sha256, 7 secondUrl, 8 guid, 9 install_state, 10
            // apk_download_success_time; reordering either side silently stores values in the
            // wrong columns.
            public void bind(SupportSQLiteStatement stmt, AppDownloadAdRecord value) {
                stmt.bindLong(1, value.getId());
                // String fields are checked because a null must go through bindNull; the numeric
                // getters are bound without a check.
                if (value.getUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUuid());
                }
                if (value.getDocId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDocId());
                }
                stmt.bindLong(4, value.getIsApkReport());
                if (value.getPackageName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPackageName());
                }
                if (value.getSha256() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSha256());
                }
                if (value.getSecondUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSecondUrl());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGuid());
                }
                stmt.bindLong(9, value.getInstallState());
                stmt.bindLong(10, value.getApkDownloadSuccessTime());
            }
        };
        this.insertOrAbortAdapter = new EntityInsertionAdapter<AppDownloadAdRecord>(db) {
            public String createQuery() {
                // Same column list and nullif rule as the replace form, but a clash with an
                // existing key or unique constraint throws instead of overwriting.
                return "INSERT OR ABORT INTO `app_download_ad`(`id`,`uuid`,`doc_id`,`is_apk_report`,`package_name`,`sha256`,`secondUrl`,`guid`,`install_state`,`apk_download_success_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            // Binds exactly like the replace adapter, so the two must be changed together.
            public void bind(SupportSQLiteStatement stmt, AppDownloadAdRecord value) {
                stmt.bindLong(1, value.getId());
                if (value.getUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUuid());
                }
                if (value.getDocId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDocId());
                }
                stmt.bindLong(4, value.getIsApkReport());
                if (value.getPackageName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPackageName());
                }
                if (value.getSha256() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSha256());
                }
                if (value.getSecondUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSecondUrl());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGuid());
                }
                stmt.bindLong(9, value.getInstallState());
                stmt.bindLong(10, value.getApkDownloadSuccessTime());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AppDownloadAdRecord>(db) {
            public String createQuery() {
                // Every column, including id, is rewritten; the trailing placeholder selects the
                // row, so a record whose id has no row updates nothing and raises no error.
                return "UPDATE OR ABORT `app_download_ad` SET `id` = ?,`uuid` = ?,`doc_id` = ?,`is_apk_report` = ?,`package_name` = ?,`sha256` = ?,`secondUrl` = ?,`guid` = ?,`install_state` = ?,`apk_download_success_time` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, AppDownloadAdRecord value) {
                stmt.bindLong(1, value.getId());
                if (value.getUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUuid());
                }
                if (value.getDocId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDocId());
                }
                stmt.bindLong(4, value.getIsApkReport());
                if (value.getPackageName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPackageName());
                }
                if (value.getSha256() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSha256());
                }
                if (value.getSecondUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSecondUrl());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGuid());
                }
                stmt.bindLong(9, value.getInstallState());
                stmt.bindLong(10, value.getApkDownloadSuccessTime());
                // The eleventh binding reuses the record's own id for the WHERE clause, so the SET
                // of id leaves it unchanged; for a record with id 7 only the row with id 7 is
                // touched.
                stmt.bindLong(11, value.getId());
            }
        };
        this.updateReportStatusStatement = new SharedSQLiteStatement(db) {
            public String createQuery() {
                // Changes is_apk_report on every row sharing the guid, not just one.
                return "UPDATE `app_download_ad` SET `is_apk_report` = ? WHERE `guid` = ?";
            }
        };
    }

    /**
     * Returns the rowid reported by the insert; with a zero id this is the newly assigned key, and
     * when an existing row is replaced it is the id of the row written in its place.
     */
    public long add(AppDownloadAdRecord appDownloadAdRecord) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            long insertAndReturnId = this.insertOrReplaceAdapter.insertAndReturnId(appDownloadAdRecord);
            // Marking success before returning is what lets endTransaction commit; any exception
            // skips it and the insert rolls back.
            this.db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * An empty list runs no inserts and commits an empty transaction.
     */
    public void add(List<AppDownloadAdRecord> records) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // If any record conflicts, the exception leaves the transaction unmarked, so records
            // inserted earlier from the same list are rolled back too.
            this.insertOrAbortAdapter.insert(records);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public void update(AppDownloadAdRecord appDownloadAdRecord) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The row count returned by handle is discarded, so callers cannot tell whether any
            // row matched.
            this.updateAdapter.handle(appDownloadAdRecord);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public void update(List<AppDownloadAdRecord> records) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // All records share one transaction; a failure on any of them undoes the updates
            // already applied to earlier ones.
            this.updateAdapter.handleMultiple(records);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public void updateReportStatus(String guid, int isApkReport) {
        this.db.assertNotSuspendingTransaction();
        // Parameters are bound before the transaction starts, and the acquired statement is held
        // until the finally block.
        SupportSQLiteStatement stmt = this.updateReportStatusStatement.acquire();
        stmt.bindLong(1, isApkReport);
        // A null guid binds NULL, and since NULL never equals anything in SQL the update then
        // changes no rows.
        if (guid == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, guid);
        }
        this.db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Released only after the transaction ends, so the pooled statement is not handed out
            // again while this call still uses it; skipping the release would leave it checked
            // out.
            this.updateReportStatusStatement.release(stmt);
        }
    }

    /**
     * Returns the first row with the given guid, or null when there is none; a null guid always
     * yields null because guid = NULL matches nothing.
     */
    public AppDownloadAdRecord findByGuid(String guid) {
        AppDownloadAdRecord appDownloadAdRecord;
        // LIMIT 1 with no ORDER BY means that if several rows share a guid, which one comes back
        // is left to SQLite.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `app_download_ad` WHERE `guid` = ? LIMIT 1", 1);
        if (guid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, guid);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false);
        try {
            // Column indexes are resolved by name once, before reading, and the lookup throws if
            // the result lacks a column, so a renamed column fails here rather than reading wrong
            // data.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            int _cursorIndexOfIsApkReport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_apk_report");
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha256");
            int _cursorIndexOfSecondUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUrl");
            int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            int _cursorIndexOfInstallState = CursorUtil.getColumnIndexOrThrow(_cursor, "install_state");
            int _cursorIndexOfApkDownloadSuccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_download_success_time");
            // moveToFirst returns false on an empty result, which takes the null branch.
            if (_cursor.moveToFirst()) {
                AppDownloadAdRecord _result = new AppDownloadAdRecord();
                // The setters cover the same ten columns the write adapters bind; id and the two
                // state fields are read as int, the download time as long.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
                _result.setDocId(_cursor.getString(_cursorIndexOfDocId));
                _result.setIsApkReport(_cursor.getInt(_cursorIndexOfIsApkReport));
                _result.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                _result.setSha256(_cursor.getString(_cursorIndexOfSha256));
                _result.setSecondUrl(_cursor.getString(_cursorIndexOfSecondUrl));
                _result.setGuid(_cursor.getString(_cursorIndexOfGuid));
                _result.setInstallState(_cursor.getInt(_cursorIndexOfInstallState));
                _result.setApkDownloadSuccessTime(_cursor.getLong(_cursorIndexOfApkDownloadSuccessTime));
                appDownloadAdRecord = _result;
            } else {
                appDownloadAdRecord = null;
            }
            return appDownloadAdRecord;
        } finally {
            // Cursor and pooled query are both released on every path, including when a column
            // lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose install_state equals 1, as a new list; no match gives an empty list
     * rather than null.
     */
    public List<AppDownloadAdRecord> getInstallingAppAd() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM  `app_download_ad` WHERE `install_state` = '1'", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            int _cursorIndexOfIsApkReport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_apk_report");
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha256");
            int _cursorIndexOfSecondUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUrl");
            int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            int _cursorIndexOfInstallState = CursorUtil.getColumnIndexOrThrow(_cursor, "install_state");
            int _cursorIndexOfApkDownloadSuccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_download_success_time");
            // Sized from the row count up front so the loop adds without regrowing.
            List<AppDownloadAdRecord> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext reads every row including the
            // first.
            while (_cursor.moveToNext()) {
                AppDownloadAdRecord _item = new AppDownloadAdRecord();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
                _item.setDocId(_cursor.getString(_cursorIndexOfDocId));
                _item.setIsApkReport(_cursor.getInt(_cursorIndexOfIsApkReport));
                _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                _item.setSha256(_cursor.getString(_cursorIndexOfSha256));
                _item.setSecondUrl(_cursor.getString(_cursorIndexOfSecondUrl));
                _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
                _item.setInstallState(_cursor.getInt(_cursorIndexOfInstallState));
                _item.setApkDownloadSuccessTime(_cursor.getLong(_cursorIndexOfApkDownloadSuccessTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Selects rows where both install_state and is_apk_report equal 0; a row drops out of this
     * result once updateReportStatus sets a different flag for its guid.
     */
    public List<AppDownloadAdRecord> queryDownloadCompleteNotReport() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `app_download_ad` WHERE `install_state` = '0' AND `is_apk_report` = '0'", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
            int _cursorIndexOfIsApkReport = CursorUtil.getColumnIndexOrThrow(_cursor, "is_apk_report");
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            int _cursorIndexOfSha256 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha256");
            int _cursorIndexOfSecondUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "secondUrl");
            int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            int _cursorIndexOfInstallState = CursorUtil.getColumnIndexOrThrow(_cursor, "install_state");
            int _cursorIndexOfApkDownloadSuccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "apk_download_success_time");
            List<AppDownloadAdRecord> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                AppDownloadAdRecord _item = new AppDownloadAdRecord();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
                _item.setDocId(_cursor.getString(_cursorIndexOfDocId));
                _item.setIsApkReport(_cursor.getInt(_cursorIndexOfIsApkReport));
                _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                _item.setSha256(_cursor.getString(_cursorIndexOfSha256));
                _item.setSecondUrl(_cursor.getString(_cursorIndexOfSecondUrl));
                _item.setGuid(_cursor.getString(_cursorIndexOfGuid));
                _item.setInstallState(_cursor.getInt(_cursorIndexOfInstallState));
                _item.setApkDownloadSuccessTime(_cursor.getLong(_cursorIndexOfApkDownloadSuccessTime));
                _result.add(_item);
            }
            // An empty table or no matching row returns an empty list.
            return _result;
        } finally {
            // Released in finally like the other queries, so an exception while mapping still
            // frees the cursor.
            _cursor.close();
            _statement.release();
        }
    }
}
