/*
 * Maps SearchCountryEntity objects to and from the search_country table of a Room database. The
 * constructor builds four statement holders once, all on the same database: an insert and an
 * update that bind all nine columns in one fixed order, a delete keyed on id, and an unconditional
 * delete. Each write method wraps one of these in a begin, mark-successful, end sequence, so a
 * batch commits as a whole or rolls back as a whole. The two queries read rows through a pooled
 * query and copy each column into a fresh entity. The nine column positions must stay in step
 * across the SQL text, the bind calls and the cursor reads.
 */
package com.huawei.hiskytone.repositories.room.skytone.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hiskytone.repositories.room.skytone.po.SearchCountryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchCountryDaoImpl implements SearchCountryDao {
    /**
     * Every adapter, shared statement and query below runs on this one database, so they all share
     * its transaction state.
     */
    private final RoomDatabase __db;

    /**
     * Compiles its INSERT once and reuses it for each entity handed to insert, rebinding all nine
     * parameters per row.
     */
    private final EntityInsertionAdapter<SearchCountryEntity> __insertionAdapterOfSearchCountryEntity;

    private final EntityDeletionOrUpdateAdapter<SearchCountryEntity> __deletionAdapterOfSearchCountryEntity;

    /**
     * Same adapter type as the deletion adapter, but its statement rewrites every column of the
     * row matched by id.
     */
    private final EntityDeletionOrUpdateAdapter<SearchCountryEntity> __updateAdapterOfSearchCountryEntity;

    /**
     * A single statement shared by callers: it must be acquired before running and released
     * afterwards so a later call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SearchCountryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchCountryEntity = new EntityInsertionAdapter<SearchCountryEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is inserted
                // without an explicit id, while an id such as 7 is stored as 7. OR ABORT makes a
                // constraint violation fail the statement with an exception.
                return "INSERT OR ABORT INTO `search_country` (`id`,`version`,`mcc`,`city`,`cityPinyin`,`cityFirstLetter`,`updateTime`,`lang`,`enname`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchCountryEntity value) {
                // Parameter positions follow the column list in createQuery: 1 is id, 2 version, 3
                // mcc, and so on up to 9 for enname. Reordering either side silently stores values
                // in the wrong columns.
                stmt.bindLong(1, value.getId());

                stmt.bindLong(2, value.getVersion());

                // Nullable strings get an explicit bindNull, because the Android statement rejects
                // a null passed to bindString.
                if (value.getMcc() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMcc());
                }

                if (value.getCity() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCity());
                }

                if (value.getCityPinyin() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCityPinyin());
                }

                if (value.getCityFirstLetter() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCityFirstLetter());
                }

                // updateTime, like id and version, is bound with no null check, so it always goes
                // in as a number.
                stmt.bindLong(7, value.getUpdateTime());

                if (value.getLang() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLang());
                }

                if (value.getEnName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getEnName());
                }
            }
        };

        this.__deletionAdapterOfSearchCountryEntity = new EntityDeletionOrUpdateAdapter<SearchCountryEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the id is used to find the row; the entity's other fields play no part in
                // the delete.
                return "DELETE FROM `search_country` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchCountryEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };

        this.__updateAdapterOfSearchCountryEntity = new EntityDeletionOrUpdateAdapter<SearchCountryEntity>(__db) {
            @Override
            public String createQuery() {
                // The SET list repeats the insert's column order, so positions 1 to 9 bind exactly
                // as in the insertion adapter.
                return "UPDATE OR ABORT `search_country` SET `id` = ?,`version` = ?,`mcc` = ?,`city` = ?,`cityPinyin` = ?,`cityFirstLetter` = ?,`updateTime` = ?,`lang` = ?,`enname` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchCountryEntity value) {
                stmt.bindLong(1, value.getId());

                stmt.bindLong(2, value.getVersion());

                if (value.getMcc() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMcc());
                }

                if (value.getCity() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCity());
                }

                if (value.getCityPinyin() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCityPinyin());
                }

                if (value.getCityFirstLetter() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCityFirstLetter());
                }

                stmt.bindLong(7, value.getUpdateTime());

                if (value.getLang() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLang());
                }

                if (value.getEnName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getEnName());
                }

                // The tenth parameter puts the entity's own id in the WHERE clause, so position 1
                // writes back the id the row already has. An entity whose id matches no row
                // changes nothing and raises no error.
                stmt.bindLong(10, value.getId());
            }
        };

        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in the table is removed.
                final String _query = "DELETE FROM search_country";
                return _query;
            }
        };
    }

    /**
     * Returns the platform's shared immutable empty list; any attempt to add to it throws
     * UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public void updateList(final List<SearchCountryEntity> searchCountries) {
        // Fails fast if called inside a suspending Room transaction, where this blocking access is
        // not allowed. It runs before beginTransaction so nothing has been opened when it throws.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the update once per entity. If any one throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back the entities already updated. The count of
            // changed rows is discarded.
            __updateAdapterOfSearchCountryEntity.handleMultiple(searchCountries);
            __db.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing only if it was marked successful, so an
            // exception still releases the database.
            __db.endTransaction();
        }
    }

    @Override
    public void insertListInTransaction(final List<SearchCountryEntity> searchCountries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // With three entities where the second breaks a constraint, OR ABORT throws on the
            // second, the third is never tried, and the first is rolled back with it.
            __insertionAdapterOfSearchCountryEntity.insert(searchCountries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateArray(final SearchCountryEntity... searchCountries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Varargs form of updateList with the same all-or-nothing behaviour.
            __updateAdapterOfSearchCountryEntity.handleMultiple(searchCountries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertArray(final SearchCountryEntity... searchCountries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Varargs form of insertListInTransaction, with the same rollback on a failed row.
            __insertionAdapterOfSearchCountryEntity.insert(searchCountries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released only in the finally block, so the
        // pooled statement is handed back even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The number of deleted rows is returned by the call but not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement is not returned to the pool
            // while its transaction is still open.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteArray(final SearchCountryEntity... searchCountries) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity deletes at most one row by id; an id with no matching row is skipped
            // without error.
            __deletionAdapterOfSearchCountryEntity.handleMultiple(searchCountries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<SearchCountryEntity> searchCountries(final String matchStr, final String lang) {
        // The match string goes into LIKE exactly as given, so the caller must include any % or _
        // wildcards; without them LIKE acts as whole-value equality, case-insensitive for ASCII
        // letters. For example "be%" matches a city, pinyin, English name or first letter starting
        // with "be", and only in rows for the given lang.
        final String _sql = "SELECT * FROM search_country WHERE (city LIKE ? OR cityPinyin LIKE ? OR enName LIKE ? OR cityFirstLetter LIKE ?) AND lang = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        // The same matchStr is bound to all four LIKE placeholders, positions 1 to 4, and lang to
        // position 5.
        int _argIndex = 1;
        // A null matchStr binds NULL, and LIKE NULL is never true, so no row is returned through
        // these four conditions.
        if (matchStr == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, matchStr);
        }
        _argIndex = 2;
        if (matchStr == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, matchStr);
        }
        _argIndex = 3;
        if (matchStr == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, matchStr);
        }
        _argIndex = 4;
        if (matchStr == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, matchStr);
        }
        _argIndex = 5;
        // A null lang binds NULL, and lang = NULL is never true, so the result is then an empty
        // list.
        if (lang == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lang);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal; the cursor
        // must be closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Looks each column up by name once before the loop and throws
            // IllegalArgumentException if one is missing, so a schema mismatch fails before any
            // row is mapped.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCityPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "cityPinyin");
            final int _cursorIndexOfCityFirstLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "cityFirstLetter");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "enname");
            // Sized from the cursor's row count so the list does not grow while rows are added.
            final List<SearchCountryEntity> _result = new ArrayList<SearchCountryEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SearchCountryEntity _item;
                _item = new SearchCountryEntity();
                final int _tmpId;
                // id is read as an int, matching the int setter.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _item.setVersion(_tmpVersion);
                final String _tmpMcc;
                // Checks isNull first so a NULL column stays null on the entity instead of being
                // read as a string value.
                if (_cursor.isNull(_cursorIndexOfMcc)) {
                    _tmpMcc = null;
                } else {
                    _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
                }
                _item.setMcc(_tmpMcc);
                final String _tmpCity;
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _tmpCity = null;
                } else {
                    _tmpCity = _cursor.getString(_cursorIndexOfCity);
                }
                _item.setCity(_tmpCity);
                final String _tmpCityPinyin;
                if (_cursor.isNull(_cursorIndexOfCityPinyin)) {
                    _tmpCityPinyin = null;
                } else {
                    _tmpCityPinyin = _cursor.getString(_cursorIndexOfCityPinyin);
                }
                _item.setCityPinyin(_tmpCityPinyin);
                final String _tmpCityFirstLetter;
                if (_cursor.isNull(_cursorIndexOfCityFirstLetter)) {
                    _tmpCityFirstLetter = null;
                } else {
                    _tmpCityFirstLetter = _cursor.getString(_cursorIndexOfCityFirstLetter);
                }
                _item.setCityFirstLetter(_tmpCityFirstLetter);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.setUpdateTime(_tmpUpdateTime);
                final String _tmpLang;
                if (_cursor.isNull(_cursorIndexOfLang)) {
                    _tmpLang = null;
                } else {
                    _tmpLang = _cursor.getString(_cursorIndexOfLang);
                }
                _item.setLang(_tmpLang);
                final String _tmpEnName;
                if (_cursor.isNull(_cursorIndexOfEnName)) {
                    _tmpEnName = null;
                } else {
                    _tmpEnName = _cursor.getString(_cursorIndexOfEnName);
                }
                _item.setEnName(_tmpEnName);
                _result.add(_item);
            }
            // An empty table or no match gives an empty list, never null.
            return _result;
        } finally {
            // Closes the cursor and returns the pooled query even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SearchCountryEntity> getAll() {
        final String _sql = "SELECT * FROM search_country";
        // Zero bind arguments, since this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "mcc");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCityPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "cityPinyin");
            final int _cursorIndexOfCityFirstLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "cityFirstLetter");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "enname");
            final List<SearchCountryEntity> _result = new ArrayList<SearchCountryEntity>(_cursor.getCount());
            // Same column-by-column mapping as searchCountries. With no ORDER BY, row order is
            // whatever SQLite returns.
            while (_cursor.moveToNext()) {
                final SearchCountryEntity _item;
                _item = new SearchCountryEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _item.setVersion(_tmpVersion);
                final String _tmpMcc;
                if (_cursor.isNull(_cursorIndexOfMcc)) {
                    _tmpMcc = null;
                } else {
                    _tmpMcc = _cursor.getString(_cursorIndexOfMcc);
                }
                _item.setMcc(_tmpMcc);
                final String _tmpCity;
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _tmpCity = null;
                } else {
                    _tmpCity = _cursor.getString(_cursorIndexOfCity);
                }
                _item.setCity(_tmpCity);
                final String _tmpCityPinyin;
                if (_cursor.isNull(_cursorIndexOfCityPinyin)) {
                    _tmpCityPinyin = null;
                } else {
                    _tmpCityPinyin = _cursor.getString(_cursorIndexOfCityPinyin);
                }
                _item.setCityPinyin(_tmpCityPinyin);
                final String _tmpCityFirstLetter;
                if (_cursor.isNull(_cursorIndexOfCityFirstLetter)) {
                    _tmpCityFirstLetter = null;
                } else {
                    _tmpCityFirstLetter = _cursor.getString(_cursorIndexOfCityFirstLetter);
                }
                _item.setCityFirstLetter(_tmpCityFirstLetter);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.setUpdateTime(_tmpUpdateTime);
                final String _tmpLang;
                if (_cursor.isNull(_cursorIndexOfLang)) {
                    _tmpLang = null;
                } else {
                    _tmpLang = _cursor.getString(_cursorIndexOfLang);
                }
                _item.setLang(_tmpLang);
                final String _tmpEnName;
                if (_cursor.isNull(_cursorIndexOfEnName)) {
                    _tmpEnName = null;
                } else {
                    _tmpEnName = _cursor.getString(_cursorIndexOfEnName);
                }
                _item.setEnName(_tmpEnName);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Same cleanup order as in searchCountries: cursor first, then the query goes back to
            // its pool.
            _cursor.close();
            _statement.release();
        }
    }
}
