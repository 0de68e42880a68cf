/*
 * Implements the currency DAO on a Room database. The constructor builds one insertion adapter and
 * one update adapter against the shared RoomDatabase, and each adapter turns a CurrencyEntity into
 * positional bind arguments. The four query methods bind their arguments into a pooled
 * RoomSQLiteQuery, run it through DBUtil.query, and copy each cursor row into a new
 * CurrencyEntity. Both writes run inside a transaction that is marked successful only after the
 * whole list was written, so an exception rolls every row of that call back. The list queries
 * remove duplicates with GROUP BY currency in SQL rather than in Java.
 */
package com.huawei.hiskytone.repositories.room.city.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hiskytone.repositories.room.city.po.CurrencyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrencyDaoImpl implements CurrencyDao {
    // The shared database handle: it opens and closes transactions, runs every query, and owns the
    // connection both adapters compile their statements on.
    private final RoomDatabase database;
    // Holds a compiled INSERT OR REPLACE statement that is reused for each entity of a list
    // instead of being compiled per row.
    private final EntityInsertionAdapter<CurrencyEntity> insertionAdapter;
    // Holds a compiled UPDATE OR REPLACE statement; each entity in a list is bound to it and run
    // once.
    private final EntityDeletionOrUpdateAdapter<CurrencyEntity> updateAdapter;

    // Both adapters are built here, before any method can use them, and are tied to the same
    // database so their statements run on its connection and inside its transactions.
    public CurrencyDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CurrencyEntity>(database) {
            @Override
            public String createQuery() {
                // The column order in this statement fixes bind indexes 1 to 8 in bind below, so
                // adding or moving a column means changing both. With OR REPLACE, a row that
                // clashes with an existing key or unique constraint replaces the old row instead
                // of making the insert fail.
                return "INSERT OR REPLACE INTO `currency_entity` (`zhCountry`,`enCountry`,`enCurrencyName`,`zhCurrencyName`,`currencyNamePy`,`sign`,`currency`,`currencyType`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CurrencyEntity value) {
                // Each string field is bound either as SQL NULL or as its value, so a missing
                // field is stored as NULL rather than as an empty string.
                if (value.getZhCountry() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getZhCountry());
                }
                if (value.getEnCountry() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEnCountry());
                }
                if (value.getEnCurrencyName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEnCurrencyName());
                }
                if (value.getZhCurrencyName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getZhCurrencyName());
                }
                if (value.getCurrencyNamePy() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCurrencyNamePy());
                }
                if (value.getSign() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSign());
                }
                if (value.getCurrency() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCurrency());
                }
                // currencyType is bound as a long, but every query reads it back with getInt and
                // passes it to setCurrencyType, so stored values must fit in an int.
                stmt.bindLong(8, value.getCurrencyType());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CurrencyEntity>(database) {
            @Override
            public String createQuery() {
                // Rows are matched by zhCountry alone, through placeholder 9, and all eight
                // columns are overwritten, zhCountry included. An entity whose zhCountry matches
                // no row changes nothing, because update never inserts. If the new values clash
                // with another row's unique key, OR REPLACE deletes that other row instead of
                // aborting.
                return "UPDATE OR REPLACE `currency_entity` SET `zhCountry` = ?,`enCountry` = ?,`enCurrencyName` = ?,`zhCurrencyName` = ?,`currencyNamePy` = ?,`sign` = ?,`currency` = ?,`currencyType` = ? WHERE `zhCountry` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CurrencyEntity value) {
                if (value.getZhCountry() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getZhCountry());
                }
                if (value.getEnCountry() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEnCountry());
                }
                if (value.getEnCurrencyName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEnCurrencyName());
                }
                if (value.getZhCurrencyName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getZhCurrencyName());
                }
                if (value.getCurrencyNamePy() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCurrencyNamePy());
                }
                if (value.getSign() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSign());
                }
                if (value.getCurrency() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCurrency());
                }
                stmt.bindLong(8, value.getCurrencyType());
                // Placeholder 9 repeats the entity's current zhCountry, so one value both sets the
                // column and locates the row, and this adapter cannot move a row to a new
                // zhCountry. A null zhCountry gives WHERE zhCountry = NULL, which is never true in
                // SQL, so that entity updates nothing.
                if (value.getZhCountry() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getZhCountry());
                }
            }
        };
    }

    @Override
    public void insert(final List<CurrencyEntity> currencyEntityList) {
        // Throws if the calling thread is inside a suspending (coroutine) Room transaction, where
        // a blocking transaction must not be started.
        this.database.assertNotSuspendingTransaction();
        // The transaction opens before the adapter runs, so all entities of the list are written
        // in one transaction instead of each committing on its own.
        this.database.beginTransaction();
        try {
            // The adapter loops over the list, binding each entity and executing the cached
            // statement. An empty list writes nothing and commits an empty transaction.
            this.insertionAdapter.insert(currencyEntityList);
            // This line is reached only if every row was written. endTransaction then commits; if
            // an exception was thrown, endTransaction rolls the rows back and the exception goes
            // on to the caller.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public CurrencyEntity findByCurrency(final String currency) {
        final String _sql = "SELECT * FROM currency_entity WHERE currency  = ? ";
        // Takes a statement from Room's pool sized for one argument; the finally block below must
        // release it so that it can be reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null currency binds NULL, and currency = NULL is never true in SQL, so a null argument
        // always gives a null result.
        if (currency == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, currency);
        }
        this.database.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory, and null means no cancellation signal is
        // used.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are looked up once by name before reading rows; a missing column
            // throws instead of silently reading the wrong index.
            final int _cursorIndexOfZhCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountry");
            final int _cursorIndexOfEnCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountry");
            final int _cursorIndexOfEnCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCurrencyName");
            final int _cursorIndexOfZhCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCurrencyName");
            final int _cursorIndexOfCurrencyNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyNamePy");
            final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
            CurrencyEntity _result = null;
            // Only the first row is read. An empty result leaves _result null, and if several rows
            // share this currency, the one returned depends on SQLite's scan order.
            if (_cursor.moveToFirst()) {
                _result = new CurrencyEntity();
                final String _tmpZhCountry;
                if (_cursor.isNull(_cursorIndexOfZhCountry)) {
                    _tmpZhCountry = null;
                } else {
                    _tmpZhCountry = _cursor.getString(_cursorIndexOfZhCountry);
                }
                _result.setZhCountry(_tmpZhCountry);
                final String _tmpEnCountry;
                if (_cursor.isNull(_cursorIndexOfEnCountry)) {
                    _tmpEnCountry = null;
                } else {
                    _tmpEnCountry = _cursor.getString(_cursorIndexOfEnCountry);
                }
                _result.setEnCountry(_tmpEnCountry);
                final String _tmpEnCurrencyName;
                if (_cursor.isNull(_cursorIndexOfEnCurrencyName)) {
                    _tmpEnCurrencyName = null;
                } else {
                    _tmpEnCurrencyName = _cursor.getString(_cursorIndexOfEnCurrencyName);
                }
                _result.setEnCurrencyName(_tmpEnCurrencyName);
                final String _tmpZhCurrencyName;
                if (_cursor.isNull(_cursorIndexOfZhCurrencyName)) {
                    _tmpZhCurrencyName = null;
                } else {
                    _tmpZhCurrencyName = _cursor.getString(_cursorIndexOfZhCurrencyName);
                }
                _result.setZhCurrencyName(_tmpZhCurrencyName);
                final String _tmpCurrencyNamePy;
                if (_cursor.isNull(_cursorIndexOfCurrencyNamePy)) {
                    _tmpCurrencyNamePy = null;
                } else {
                    _tmpCurrencyNamePy = _cursor.getString(_cursorIndexOfCurrencyNamePy);
                }
                _result.setCurrencyNamePy(_tmpCurrencyNamePy);
                final String _tmpSign;
                if (_cursor.isNull(_cursorIndexOfSign)) {
                    _tmpSign = null;
                } else {
                    _tmpSign = _cursor.getString(_cursorIndexOfSign);
                }
                _result.setSign(_tmpSign);
                final String _tmpCurrency;
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                    _tmpCurrency = null;
                } else {
                    _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                }
                _result.setCurrency(_tmpCurrency);
                _result.setCurrencyType(_cursor.getInt(_cursorIndexOfCurrencyType));
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to the pool in finally, so an
            // exception while mapping rows does not leak either of them.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(final List<CurrencyEntity> currencyEntityList) {
        // Same transaction pattern as insert: either every update in the list is kept or all are
        // rolled back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per entity and returns the total number of rows
            // changed; this method ignores that count.
            this.updateAdapter.handleMultiple(currencyEntityList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<CurrencyEntity> getAllSorted(final boolean isCN) {
        // SQLite has no boolean type, so the flag is bound as 1 or 0 and CASE WHEN tests it. For
        // example, isCN true binds 1 and sorts by currencyNamePy, while false binds 0 and sorts by
        // enCurrencyName; NULL sort keys come first in ascending order. GROUP BY currency keeps
        // one row per distinct currency, and its other columns come from one row of that group.
        final String _sql = "SELECT * FROM currency_entity GROUP BY currency ORDER BY CASE WHEN ? THEN currencyNamePy ELSE enCurrencyName END ASC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp = isCN ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfZhCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountry");
            final int _cursorIndexOfEnCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountry");
            final int _cursorIndexOfEnCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCurrencyName");
            final int _cursorIndexOfZhCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCurrencyName");
            final int _cursorIndexOfCurrencyNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyNamePy");
            final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
            // The list is presized from getCount, which makes the cursor run the query to count
            // its rows before the loop.
            final List<CurrencyEntity> _result = new ArrayList<CurrencyEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row once; an
            // empty table gives an empty list, not null.
            while (_cursor.moveToNext()) {
                final CurrencyEntity _item;
                _item = new CurrencyEntity();
                final String _tmpZhCountry;
                if (_cursor.isNull(_cursorIndexOfZhCountry)) {
                    _tmpZhCountry = null;
                } else {
                    _tmpZhCountry = _cursor.getString(_cursorIndexOfZhCountry);
                }
                _item.setZhCountry(_tmpZhCountry);
                final String _tmpEnCountry;
                if (_cursor.isNull(_cursorIndexOfEnCountry)) {
                    _tmpEnCountry = null;
                } else {
                    _tmpEnCountry = _cursor.getString(_cursorIndexOfEnCountry);
                }
                _item.setEnCountry(_tmpEnCountry);
                final String _tmpEnCurrencyName;
                if (_cursor.isNull(_cursorIndexOfEnCurrencyName)) {
                    _tmpEnCurrencyName = null;
                } else {
                    _tmpEnCurrencyName = _cursor.getString(_cursorIndexOfEnCurrencyName);
                }
                _item.setEnCurrencyName(_tmpEnCurrencyName);
                final String _tmpZhCurrencyName;
                if (_cursor.isNull(_cursorIndexOfZhCurrencyName)) {
                    _tmpZhCurrencyName = null;
                } else {
                    _tmpZhCurrencyName = _cursor.getString(_cursorIndexOfZhCurrencyName);
                }
                _item.setZhCurrencyName(_tmpZhCurrencyName);
                final String _tmpCurrencyNamePy;
                if (_cursor.isNull(_cursorIndexOfCurrencyNamePy)) {
                    _tmpCurrencyNamePy = null;
                } else {
                    _tmpCurrencyNamePy = _cursor.getString(_cursorIndexOfCurrencyNamePy);
                }
                _item.setCurrencyNamePy(_tmpCurrencyNamePy);
                final String _tmpSign;
                if (_cursor.isNull(_cursorIndexOfSign)) {
                    _tmpSign = null;
                } else {
                    _tmpSign = _cursor.getString(_cursorIndexOfSign);
                }
                _item.setSign(_tmpSign);
                final String _tmpCurrency;
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                    _tmpCurrency = null;
                } else {
                    _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                }
                _item.setCurrency(_tmpCurrency);
                _item.setCurrencyType(_cursor.getInt(_cursorIndexOfCurrencyType));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CurrencyEntity> search(final String like) {
        // The same text is bound to all six placeholders, and '%' || ? || '%' makes each test a
        // substring match. For example, "usd" matches currency "USD" because SQLite's LIKE ignores
        // ASCII case by default. % and _ in the input are not escaped, so they act as wildcards.
        // An empty string gives '%%', which matches any row where one of the six columns is
        // non-null. GROUP BY currency merges rows that match through different columns.
        final String _sql = "SELECT * FROM currency_entity WHERE currency LIKE '%' || ? || '%' OR enCountry LIKE '%' || ? || '%' OR zhCountry LIKE '%' || ? || '%' OR currencyNamePy LIKE '%' || ? || '%' OR enCurrencyName LIKE '%' || ? || '%' OR zhCurrencyName LIKE '%' || ? || '%'GROUP BY currency";
        // Six arguments are reserved, one for each LIKE test in the statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        // A null argument makes every pattern NULL, so no LIKE test is true and the method returns
        // an empty list.
        if (like == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, like);
        }
        if (like == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, like);
        }
        if (like == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, like);
        }
        if (like == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, like);
        }
        if (like == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, like);
        }
        if (like == null) {
            _statement.bindNull(6);
        } else {
            _statement.bindString(6, like);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfZhCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountry");
            final int _cursorIndexOfEnCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountry");
            final int _cursorIndexOfEnCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCurrencyName");
            final int _cursorIndexOfZhCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCurrencyName");
            final int _cursorIndexOfCurrencyNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyNamePy");
            final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
            final List<CurrencyEntity> _result = new ArrayList<CurrencyEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CurrencyEntity _item;
                _item = new CurrencyEntity();
                final String _tmpZhCountry;
                if (_cursor.isNull(_cursorIndexOfZhCountry)) {
                    _tmpZhCountry = null;
                } else {
                    _tmpZhCountry = _cursor.getString(_cursorIndexOfZhCountry);
                }
                _item.setZhCountry(_tmpZhCountry);
                final String _tmpEnCountry;
                if (_cursor.isNull(_cursorIndexOfEnCountry)) {
                    _tmpEnCountry = null;
                } else {
                    _tmpEnCountry = _cursor.getString(_cursorIndexOfEnCountry);
                }
                _item.setEnCountry(_tmpEnCountry);
                final String _tmpEnCurrencyName;
                if (_cursor.isNull(_cursorIndexOfEnCurrencyName)) {
                    _tmpEnCurrencyName = null;
                } else {
                    _tmpEnCurrencyName = _cursor.getString(_cursorIndexOfEnCurrencyName);
                }
                _item.setEnCurrencyName(_tmpEnCurrencyName);
                final String _tmpZhCurrencyName;
                if (_cursor.isNull(_cursorIndexOfZhCurrencyName)) {
                    _tmpZhCurrencyName = null;
                } else {
                    _tmpZhCurrencyName = _cursor.getString(_cursorIndexOfZhCurrencyName);
                }
                _item.setZhCurrencyName(_tmpZhCurrencyName);
                final String _tmpCurrencyNamePy;
                if (_cursor.isNull(_cursorIndexOfCurrencyNamePy)) {
                    _tmpCurrencyNamePy = null;
                } else {
                    _tmpCurrencyNamePy = _cursor.getString(_cursorIndexOfCurrencyNamePy);
                }
                _item.setCurrencyNamePy(_tmpCurrencyNamePy);
                final String _tmpSign;
                if (_cursor.isNull(_cursorIndexOfSign)) {
                    _tmpSign = null;
                } else {
                    _tmpSign = _cursor.getString(_cursorIndexOfSign);
                }
                _item.setSign(_tmpSign);
                final String _tmpCurrency;
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                    _tmpCurrency = null;
                } else {
                    _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                }
                _item.setCurrency(_tmpCurrency);
                _item.setCurrencyType(_cursor.getInt(_cursorIndexOfCurrencyType));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CurrencyEntity> getCurrencyTypeOne() {
        // Only rows whose currencyType is exactly 1 are kept, and then GROUP BY leaves one row per
        // currency.
        final String _sql = "SELECT * FROM currency_entity WHERE currencyType=1 GROUP BY currency";
        // No arguments are needed because the type filter is a literal in the SQL; the statement
        // is still pooled and released like the others.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfZhCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountry");
            final int _cursorIndexOfEnCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountry");
            final int _cursorIndexOfEnCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCurrencyName");
            final int _cursorIndexOfZhCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCurrencyName");
            final int _cursorIndexOfCurrencyNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyNamePy");
            final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
            final List<CurrencyEntity> _result = new ArrayList<CurrencyEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CurrencyEntity _item;
                _item = new CurrencyEntity();
                final String _tmpZhCountry;
                if (_cursor.isNull(_cursorIndexOfZhCountry)) {
                    _tmpZhCountry = null;
                } else {
                    _tmpZhCountry = _cursor.getString(_cursorIndexOfZhCountry);
                }
                _item.setZhCountry(_tmpZhCountry);
                final String _tmpEnCountry;
                if (_cursor.isNull(_cursorIndexOfEnCountry)) {
                    _tmpEnCountry = null;
                } else {
                    _tmpEnCountry = _cursor.getString(_cursorIndexOfEnCountry);
                }
                _item.setEnCountry(_tmpEnCountry);
                final String _tmpEnCurrencyName;
                if (_cursor.isNull(_cursorIndexOfEnCurrencyName)) {
                    _tmpEnCurrencyName = null;
                } else {
                    _tmpEnCurrencyName = _cursor.getString(_cursorIndexOfEnCurrencyName);
                }
                _item.setEnCurrencyName(_tmpEnCurrencyName);
                final String _tmpZhCurrencyName;
                if (_cursor.isNull(_cursorIndexOfZhCurrencyName)) {
                    _tmpZhCurrencyName = null;
                } else {
                    _tmpZhCurrencyName = _cursor.getString(_cursorIndexOfZhCurrencyName);
                }
                _item.setZhCurrencyName(_tmpZhCurrencyName);
                final String _tmpCurrencyNamePy;
                if (_cursor.isNull(_cursorIndexOfCurrencyNamePy)) {
                    _tmpCurrencyNamePy = null;
                } else {
                    _tmpCurrencyNamePy = _cursor.getString(_cursorIndexOfCurrencyNamePy);
                }
                _item.setCurrencyNamePy(_tmpCurrencyNamePy);
                final String _tmpSign;
                if (_cursor.isNull(_cursorIndexOfSign)) {
                    _tmpSign = null;
                } else {
                    _tmpSign = _cursor.getString(_cursorIndexOfSign);
                }
                _item.setSign(_tmpSign);
                final String _tmpCurrency;
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                    _tmpCurrency = null;
                } else {
                    _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                }
                _item.setCurrency(_tmpCurrency);
                // getInt maps the integer column into the entity's int field, the same as in the
                // other queries.
                _item.setCurrencyType(_cursor.getInt(_cursorIndexOfCurrencyType));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because every column maps directly to a String or an int, so no type
    // converter is needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
