/*
 * Backs the search_country table through Room: insert stores a batch of SearchCountry rows,
 * deleteAll clears the table, and searchCountries returns the rows of one language whose city,
 * pinyin, English name or first letter match a LIKE pattern. The constructor builds the statement
 * adapters once over the shared RoomDatabase. Each write method runs its adapter or shared
 * statement inside its own transaction, so a failure rolls the whole call back. Bind positions in
 * every adapter follow the column order of its SQL text, so a new column must go into the SQL and
 * the bind method at the same place.
 */
package com.huawei.hiskytone.base.common.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hiskytone.base.common.database.room.model.SearchCountry;

import java.util.ArrayList;
import java.util.List;

public final class SearchCountryDao_Impl implements SearchCountryDao {
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<SearchCountry> __deletionAdapterOfSearchCountry;
    /**
     * Shared compiled statement for deleteAll; each acquire must be matched by a release so the
     * next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final EntityInsertionAdapter<SearchCountry> __insertionAdapterOfSearchCountry;
    private final EntityDeletionOrUpdateAdapter<SearchCountry> __updateAdapterOfSearchCountry;

    public SearchCountryDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfSearchCountry = new EntityInsertionAdapter<SearchCountry>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds a rowId of 0 as NULL, so an unsaved entity with id 0 leaves
                // the key to the database while any non-zero id is inserted as given; OR ABORT
                // makes a constraint clash throw, which inside insert's transaction undoes the
                // whole batch.
                return "INSERT OR ABORT INTO `search_country` (`id`,`version`,`mcc`,`city`,`cityPinyin`,`cityFirstLetter`,`updateTime`,`lang`,`enname`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SearchCountry searchCountry) {
                // Positions 1 to 9 follow the column list above; numeric fields go through
                // bindLong, and each String field is bound as NULL when it is null because
                // bindString does not accept null.
                supportSQLiteStatement.bindLong(1, searchCountry.getRowId());
                supportSQLiteStatement.bindLong(2, searchCountry.getVersion());
                if (searchCountry.getMcc() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, searchCountry.getMcc());
                }
                if (searchCountry.getCity() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, searchCountry.getCity());
                }
                if (searchCountry.getCityPinyin() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, searchCountry.getCityPinyin());
                }
                if (searchCountry.getCityFirstLetter() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, searchCountry.getCityFirstLetter());
                }
                supportSQLiteStatement.bindLong(7, searchCountry.getUpdateTime());
                if (searchCountry.getLang() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, searchCountry.getLang());
                }
                if (searchCountry.getEnname() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, searchCountry.getEnname());
                }
            }
        };
        this.__deletionAdapterOfSearchCountry = new EntityDeletionOrUpdateAdapter<SearchCountry>(roomDatabase) {
            @Override
            public String createQuery() {
                // The row is matched on id alone, so only getRowId is bound and the other fields
                // are ignored.
                return "DELETE FROM `search_country` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SearchCountry searchCountry) {
                supportSQLiteStatement.bindLong(1, searchCountry.getRowId());
            }
        };
        this.__updateAdapterOfSearchCountry = new EntityDeletionOrUpdateAdapter<SearchCountry>(roomDatabase) {
            @Override
            public String createQuery() {
                // The row is found by the id at position 10 and id is also written at position 1;
                // both take getRowId, so the key is left unchanged, and OR ABORT makes a
                // constraint clash throw instead of changing the row.
                return "UPDATE OR ABORT `search_country` SET `id` = ?,`version` = ?,`mcc` = ?,`city` = ?,`cityPinyin` = ?,`cityFirstLetter` = ?,`updateTime` = ?,`lang` = ?,`enname` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SearchCountry searchCountry) {
                supportSQLiteStatement.bindLong(1, searchCountry.getRowId());
                supportSQLiteStatement.bindLong(2, searchCountry.getVersion());
                if (searchCountry.getMcc() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, searchCountry.getMcc());
                }
                if (searchCountry.getCity() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, searchCountry.getCity());
                }
                if (searchCountry.getCityPinyin() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, searchCountry.getCityPinyin());
                }
                if (searchCountry.getCityFirstLetter() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, searchCountry.getCityFirstLetter());
                }
                supportSQLiteStatement.bindLong(7, searchCountry.getUpdateTime());
                if (searchCountry.getLang() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, searchCountry.getLang());
                }
                if (searchCountry.getEnname() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, searchCountry.getEnname());
                }
                supportSQLiteStatement.bindLong(10, searchCountry.getRowId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // No WHERE clause: every row is removed, whatever its language.
                return "DELETE FROM search_country";
            }
        };
    }

    @Override
    public void insert(List<SearchCountry> list) {
        // Room check that throws if this blocking call is made while a suspending transaction is
        // open on this database.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Inserts the entities one at a time on one compiled statement; if any row throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
            // written. An empty list commits an empty transaction.
            this.__insertionAdapterOfSearchCountry.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the statement
        // goes back to the pool even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override
    public List<SearchCountry> searchCountries(String str, String lang) {
        // The same pattern is matched against city, pinyin, English name and first letter.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM search_country WHERE (city LIKE ? OR cityPinyin LIKE ? OR enname LIKE ? OR cityFirstLetter LIKE ?) AND lang = ?", 5);
        // The pattern is bound as given, so the caller supplies any wildcards: "be%" matches a
        // city "Beijing" because SQLite's LIKE ignores ASCII case, while "be" alone matches only a
        // value equal to it. A null pattern makes every LIKE test NULL, so the result is empty.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        if (str == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str);
        }
        if (str == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, str);
        }
        // lang = NULL is never true in SQL, so a null lang always yields an empty list.
        if (lang == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, lang);
        }
        this.__db.assertNotSuspendingTransaction();
        // maybeCopy is false, so the live cursor is read directly and must be closed in finally.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column positions are resolved once before the loop; a missing column throws here,
            // before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "version");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "mcc");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "city");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "cityPinyin");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "cityFirstLetter");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "lang");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "enname");
            // getCount sizes the list from the full result; no matching row gives an empty list,
            // not null.
            List<SearchCountry> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                SearchCountry searchCountry = new SearchCountry();
                searchCountry.setRowId(query.getInt(columnIndexOrThrow));
                searchCountry.setVersion(query.getLong(columnIndexOrThrow2));
                searchCountry.setMcc(query.getString(columnIndexOrThrow3));
                searchCountry.setCity(query.getString(columnIndexOrThrow4));
                searchCountry.setCityPinyin(query.getString(columnIndexOrThrow5));
                searchCountry.setCityFirstLetter(query.getString(columnIndexOrThrow6));
                searchCountry.setUpdateTime(query.getLong(columnIndexOrThrow7));
                searchCountry.setLang(query.getString(columnIndexOrThrow8));
                searchCountry.setEnname(query.getString(columnIndexOrThrow9));
                arrayList.add(searchCountry);
            }
            return arrayList;
        } finally {
            // Closing the cursor and then releasing the query hands both back even if reading a
            // row throws; the query must not be used after release.
            query.close();
            acquire.release();
        }
    }
}
