/*
 * Stores and reads rows of the SQLite table `country` for CountryEntity objects through Room. The
 * constructor builds two statement adapters that bind an entity's 13 columns, one for
 * insert-or-replace and one for an update keyed by countryCode. Every write method wraps its work
 * in a database transaction that commits only if no exception escapes, so a batch is applied whole
 * or rolled back. Each query method acquires a pooled RoomSQLiteQuery, binds arguments by 1-based
 * position, and maps cursor rows back into new entities field by field. The query is released and
 * the cursor closed in a finally block.
 */
package com.huawei.hiskytone.repositories.room.city.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hiskytone.repositories.room.city.po.CountryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Implements CountryDao over one RoomDatabase. The database is shared by all methods, while each
 * query method acquires and releases its own RoomSQLiteQuery, so no per-call state is kept in
 * fields.
 */
public final class CountryDaoImpl implements CountryDao {
    /**
     * The database every method runs against. Transactions begun here nest with any transaction
     * the caller already holds on the same database.
     */
    private final RoomDatabase database;

    /**
     * Insert adapter built once in the constructor and reused by insertCountries and insertArray.
     * It compiles its INSERT statement and binds each entity in turn.
     */
    private final EntityInsertionAdapter<CountryEntity> insertionAdapter;

    /**
     * Adapter used by updateCountries and updateArray. Its query is an UPDATE keyed on
     * countryCode, not a DELETE, so it only ever changes rows that already exist.
     */
    private final EntityDeletionOrUpdateAdapter<CountryEntity> deletionOrUpdateAdapter;

    /**
     * Builds both adapters against the given database. The bind order inside each adapter must
     * match the column order in its createQuery string, so adding or reordering a column means
     * changing both together.
     */
    public CountryDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Binds positions 1 to 13 in the same order as the column list in createQuery below.
        this.insertionAdapter = new EntityInsertionAdapter<CountryEntity>(database) {
            @Override
            public void bind(final SupportSQLiteStatement stmt, final CountryEntity entity) {
                // Each nullable string column is bound as SQL NULL rather than as an empty string,
                // so a null getter result is stored as NULL and later read back as null.
                if (entity.getMainMcc() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getMainMcc());
                }
                if (entity.getEnCountryName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getEnCountryName());
                }
                if (entity.getZhCountryName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getZhCountryName());
                }
                if (entity.getCountryNamePy() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getCountryNamePy());
                }
                if (entity.getMccList() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getMccList());
                }
                if (entity.getCountryCode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getCountryCode());
                }
                if (entity.getZhRegionName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getZhRegionName());
                }
                if (entity.getEnRegionName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getEnRegionName());
                }
                if (entity.getRegionCode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getRegionCode());
                }
                // hot is bound as a number with no null branch, so its getter returns a
                // primitive-compatible value that is always written.
                stmt.bindLong(10, entity.getHot());
                if (entity.getIconUrl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getIconUrl());
                }
                if (entity.getHomeMcc() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getHomeMcc());
                }
                // Last of the 13 bound values. onlyOneCity is stored as a number and later tested
                // with `!= 1` by the search queries.
                stmt.bindLong(13, entity.getOnlyOneCity());
            }

            // SQLite's OR REPLACE means a row that clashes with an existing row on a unique or
            // primary key is deleted and the new row is inserted in its place, instead of the
            // insert failing.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `country` (`mainMcc`,`enCountryName`,`zhCountryName`,`countryNamePy`,`mccList`,`countryCode`,`zhRegionName`,`enRegionName`,`regionCode`,`hot`,`iconUrl`,`homeMcc`,`onlyOneCity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds 14 values: the 13 SET columns in order, then countryCode again for the WHERE
        // clause.
        this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<CountryEntity>(database) {
            @Override
            public void bind(final SupportSQLiteStatement stmt, final CountryEntity entity) {
                // Positions 1 to 13 mirror the insert adapter's binding exactly, so the two blocks
                // must stay in step with their own SQL strings.
                if (entity.getMainMcc() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getMainMcc());
                }
                if (entity.getEnCountryName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getEnCountryName());
                }
                if (entity.getZhCountryName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getZhCountryName());
                }
                if (entity.getCountryNamePy() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getCountryNamePy());
                }
                if (entity.getMccList() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getMccList());
                }
                if (entity.getCountryCode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getCountryCode());
                }
                if (entity.getZhRegionName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getZhRegionName());
                }
                if (entity.getEnRegionName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getEnRegionName());
                }
                if (entity.getRegionCode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getRegionCode());
                }
                stmt.bindLong(10, entity.getHot());
                if (entity.getIconUrl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getIconUrl());
                }
                if (entity.getHomeMcc() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getHomeMcc());
                }
                // After this, position 14 is the only remaining placeholder, the one in the WHERE
                // clause.
                stmt.bindLong(13, entity.getOnlyOneCity());
                // WHERE key: countryCode
                if (entity.getCountryCode() == null) {
                    // With a null countryCode the WHERE becomes `countryCode = NULL`, which SQL
                    // never treats as true, so an entity without a countryCode updates no row.
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, entity.getCountryCode());
                }
            }

            // OR REPLACE also covers the SET side: if the new values clash with another row on a
            // unique key, SQLite deletes that other row so the update can go through.
            @Override
            public String createQuery() {
                // countryCode is both set and matched, so an entity always writes back the same
                // countryCode it is matched on and the key of a row is never changed.
                return "UPDATE OR REPLACE `country` SET `mainMcc` = ?,`enCountryName` = ?,`zhCountryName` = ?,`countryNamePy` = ?,`mccList` = ?,`countryCode` = ?,`zhRegionName` = ?,`enRegionName` = ?,`regionCode` = ?,`hot` = ?,`iconUrl` = ?,`homeMcc` = ?,`onlyOneCity` = ? WHERE `countryCode` = ?";
            }
        };
    }

    /**
     * Updates each listed entity by its countryCode inside one transaction. An entity with no
     * matching row is skipped without error.
     */
    @Override
    public void updateCountries(final List<CountryEntity> countries) {
        // Room check that this blocking call is not made while a suspending transaction is open on
        // this database.
        this.database.assertNotSuspendingTransaction();
        // Opening the transaction before the loop makes all the updates commit together, or none
        // of them if one throws.
        this.database.beginTransaction();
        try {
            // handleMultiple runs the compiled UPDATE once per entity, binding each through the
            // adapter's bind method.
            this.deletionOrUpdateAdapter.handleMultiple(countries);
            // Marks the transaction for commit. It is reached only if every update succeeded, so
            // an exception skips it and endTransaction rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike. Without setTransactionSuccessful having run,
            // this rolls back every change made since beginTransaction.
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces each entity in one transaction, so a failure partway through leaves the
     * table as it was.
     */
    @Override
    public void insertCountries(final List<CountryEntity> countries) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each entity is bound and executed in turn with the INSERT OR REPLACE statement, so
            // duplicates in the list simply overwrite each other in order.
            this.insertionAdapter.insert(countries);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns countries whose Chinese name or name-pinyin contains keyword, excluding rows tied to
     * homeMcc and rows flagged onlyOneCity = 1.
     */
    @Override
    public List<CountryEntity> searchCountriesByKeyword(final String keyword, final String homeMcc) {
        // Worked case: keyword "fa" and homeMcc "12" keep a row with countryNamePy "faguo",
        // mccList "208", homeMcc "208" and onlyOneCity 0. A row with mccList "312" is dropped,
        // because the mccList test is a plain substring match and "312" contains "12".
        final String sql = "select * from country where (zhCountryName like '%'||?||'%' or countryNamePy like '%'||?||'%') and mccList not like '%'||?||'%' and homeMcc is not ? and onlyOneCity != 1";
        // The 4 here must equal the number of ? placeholders in sql, because binding a position
        // past that count fails.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 4);
        // keyword fills two placeholders, one for each name column. A null keyword makes
        // `'%'||NULL||'%'` NULL, so neither LIKE can be true and the result is an empty list. An
        // empty keyword becomes '%%' and matches every non-null name.
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        // Same value as position 1, for the countryNamePy test.
        if (keyword == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, keyword);
        }
        // A null homeMcc makes the NOT LIKE test NULL for every row, which WHERE treats as false,
        // so the method then returns an empty list whatever keyword is.
        if (homeMcc == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, homeMcc);
        }
        // The IS NOT test is null-safe: with a non-null homeMcc it keeps rows whose homeMcc is
        // NULL, which a plain `!=` would drop.
        if (homeMcc == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, homeMcc);
        }
        // Checked before the query runs, as in the write methods.
        this.database.assertNotSuspendingTransaction();
        // Runs the query on the calling thread. The false flag reads the cursor directly without
        // copying it, and null passes no cancellation signal.
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Column positions are resolved once by name before the loop. getColumnIndexOrThrow
            // throws if the table lacks a column, rather than returning -1 and failing later on a
            // read.
            final int _cursorIndexOfMainMcc = CursorUtil.getColumnIndexOrThrow(cursor, "mainMcc");
            final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(cursor, "enCountryName");
            final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(cursor, "zhCountryName");
            final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(cursor, "countryNamePy");
            final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(cursor, "mccList");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(cursor, "zhRegionName");
            final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(cursor, "enRegionName");
            final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(cursor, "regionCode");
            final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(cursor, "hot");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(cursor, "homeMcc");
            final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(cursor, "onlyOneCity");
            // Pre-sizing with the row count avoids resizing the list as rows are added. A query
            // with no matches returns an empty list, never null.
            final List<CountryEntity> _result = new ArrayList<CountryEntity>(cursor.getCount());
            // Builds one new entity per row, in cursor order. With no ORDER BY in the query, that
            // order is not fixed.
            while (cursor.moveToNext()) {
                final CountryEntity _item = new CountryEntity();
                final String _tmpMainMcc;
                // isNull is checked before getString for every text column so that a NULL cell
                // becomes a null field.
                if (cursor.isNull(_cursorIndexOfMainMcc)) {
                    _tmpMainMcc = null;
                } else {
                    _tmpMainMcc = cursor.getString(_cursorIndexOfMainMcc);
                }
                _item.setMainMcc(_tmpMainMcc);
                final String _tmpEnCountryName;
                if (cursor.isNull(_cursorIndexOfEnCountryName)) {
                    _tmpEnCountryName = null;
                } else {
                    _tmpEnCountryName = cursor.getString(_cursorIndexOfEnCountryName);
                }
                _item.setEnCountryName(_tmpEnCountryName);
                final String _tmpZhCountryName;
                if (cursor.isNull(_cursorIndexOfZhCountryName)) {
                    _tmpZhCountryName = null;
                } else {
                    _tmpZhCountryName = cursor.getString(_cursorIndexOfZhCountryName);
                }
                _item.setZhCountryName(_tmpZhCountryName);
                final String _tmpCountryNamePy;
                if (cursor.isNull(_cursorIndexOfCountryNamePy)) {
                    _tmpCountryNamePy = null;
                } else {
                    _tmpCountryNamePy = cursor.getString(_cursorIndexOfCountryNamePy);
                }
                _item.setCountryNamePy(_tmpCountryNamePy);
                final String _tmpMccList;
                if (cursor.isNull(_cursorIndexOfMccList)) {
                    _tmpMccList = null;
                } else {
                    _tmpMccList = cursor.getString(_cursorIndexOfMccList);
                }
                _item.setMccList(_tmpMccList);
                final String _tmpCountryCode;
                if (cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
                }
                _item.setCountryCode(_tmpCountryCode);
                final String _tmpZhRegionName;
                if (cursor.isNull(_cursorIndexOfZhRegionName)) {
                    _tmpZhRegionName = null;
                } else {
                    _tmpZhRegionName = cursor.getString(_cursorIndexOfZhRegionName);
                }
                _item.setZhRegionName(_tmpZhRegionName);
                final String _tmpEnRegionName;
                if (cursor.isNull(_cursorIndexOfEnRegionName)) {
                    _tmpEnRegionName = null;
                } else {
                    _tmpEnRegionName = cursor.getString(_cursorIndexOfEnRegionName);
                }
                _item.setEnRegionName(_tmpEnRegionName);
                final String _tmpRegionCode;
                if (cursor.isNull(_cursorIndexOfRegionCode)) {
                    _tmpRegionCode = null;
                } else {
                    _tmpRegionCode = cursor.getString(_cursorIndexOfRegionCode);
                }
                _item.setRegionCode(_tmpRegionCode);
                final int _tmpHot;
                // hot is read with getInt and no null check, unlike the text columns.
                _tmpHot = cursor.getInt(_cursorIndexOfHot);
                _item.setHot(_tmpHot);
                final String _tmpIconUrl;
                if (cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final String _tmpHomeMcc;
                if (cursor.isNull(_cursorIndexOfHomeMcc)) {
                    _tmpHomeMcc = null;
                } else {
                    _tmpHomeMcc = cursor.getString(_cursorIndexOfHomeMcc);
                }
                _item.setHomeMcc(_tmpHomeMcc);
                final int _tmpOnlyOneCity;
                // onlyOneCity is read the same way as hot, without a null check.
                _tmpOnlyOneCity = cursor.getInt(_cursorIndexOfOnlyOneCity);
                _item.setOnlyOneCity(_tmpOnlyOneCity);
                _result.add(_item);
            }
            // The list is returned before the finally block runs, and holds plain entities that do
            // not depend on the cursor.
            return _result;
        } finally {
            // Closing the cursor and releasing the query back to Room's pool happen on both normal
            // return and exceptions. The statement must not be used after release.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Deletes every row whose mainMcc is in the given set and returns the number of rows removed.
     * A null set throws at size().
     */
    @Override
    public int deleteByMainMcc(final Set<String> mainMcc) {
        this.database.assertNotSuspendingTransaction();
        // The SQL is built per call because the IN list needs one placeholder per element.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from country where mainMcc in (");
        // With 3 elements, appendPlaceholders writes "?,?,?", giving "delete from country where
        // mainMcc in (?,?,?)".
        final int _inputSize = mainMcc.size();
        // An empty set yields "in ()", which SQLite accepts as an always-false test, so nothing is
        // deleted and 0 is returned.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh each time, since the placeholder count, and so the SQL text, changes with
        // the set size.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        // Placeholders are numbered from 1. Each element takes the next position in the set's
        // iteration order, and that order does not affect an IN test.
        int _argIndex = 1;
        for (final String _item : mainMcc) {
            // A null element binds NULL, and `mainMcc IN (NULL)` never matches, so that element
            // deletes nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The transaction opens only after binding, so just the delete itself runs inside it.
        this.database.beginTransaction();
        try {
            // Returns how many rows the DELETE affected. That count is handed back only after the
            // commit has been marked.
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * English-name counterpart of searchCountriesByKeyword: one substring match on enCountryName,
     * with the same homeMcc and onlyOneCity exclusions.
     */
    @Override
    public List<CountryEntity> searchCountriesByEnName(final String enName,
        final String homeMcc) {
        // Worked case: enName "ran" keeps a row with enCountryName "France", as long as its
        // mccList does not contain homeMcc, its homeMcc differs from homeMcc, and onlyOneCity is
        // not 1. Whether case differences match follows SQLite's LIKE rules.
        final String sql = "select * from country where enCountryName like '%'||?||'%' and mccList not like '%'||?||'%' and homeMcc is not ? and onlyOneCity != 1";
        // Three placeholders: one for the name, two for homeMcc.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);
        if (enName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, enName);
        }
        // As in the keyword search, a null homeMcc turns the NOT LIKE test NULL and empties the
        // result.
        if (homeMcc == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, homeMcc);
        }
        // The second homeMcc binding feeds the null-safe IS NOT test.
        if (homeMcc == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, homeMcc);
        }
        this.database.assertNotSuspendingTransaction();
        // Read directly from the cursor, with no copy and no cancellation signal.
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int _cursorIndexOfMainMcc = CursorUtil.getColumnIndexOrThrow(cursor, "mainMcc");
            final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(cursor, "enCountryName");
            final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(cursor, "zhCountryName");
            final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(cursor, "countryNamePy");
            final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(cursor, "mccList");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(cursor, "zhRegionName");
            final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(cursor, "enRegionName");
            final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(cursor, "regionCode");
            final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(cursor, "hot");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(cursor, "homeMcc");
            final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(cursor, "onlyOneCity");
            // Each row is mapped into an entity the same way as in searchCountriesByKeyword. A
            // column added to the table has to be added to every one of these mapping blocks.
            final List<CountryEntity> _result = new ArrayList<CountryEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final CountryEntity _item = new CountryEntity();
                final String _tmpMainMcc;
                if (cursor.isNull(_cursorIndexOfMainMcc)) {
                    _tmpMainMcc = null;
                } else {
                    _tmpMainMcc = cursor.getString(_cursorIndexOfMainMcc);
                }
                _item.setMainMcc(_tmpMainMcc);
                final String _tmpEnCountryName;
                if (cursor.isNull(_cursorIndexOfEnCountryName)) {
                    _tmpEnCountryName = null;
                } else {
                    _tmpEnCountryName = cursor.getString(_cursorIndexOfEnCountryName);
                }
                _item.setEnCountryName(_tmpEnCountryName);
                final String _tmpZhCountryName;
                if (cursor.isNull(_cursorIndexOfZhCountryName)) {
                    _tmpZhCountryName = null;
                } else {
                    _tmpZhCountryName = cursor.getString(_cursorIndexOfZhCountryName);
                }
                _item.setZhCountryName(_tmpZhCountryName);
                final String _tmpCountryNamePy;
                if (cursor.isNull(_cursorIndexOfCountryNamePy)) {
                    _tmpCountryNamePy = null;
                } else {
                    _tmpCountryNamePy = cursor.getString(_cursorIndexOfCountryNamePy);
                }
                _item.setCountryNamePy(_tmpCountryNamePy);
                final String _tmpMccList;
                if (cursor.isNull(_cursorIndexOfMccList)) {
                    _tmpMccList = null;
                } else {
                    _tmpMccList = cursor.getString(_cursorIndexOfMccList);
                }
                _item.setMccList(_tmpMccList);
                final String _tmpCountryCode;
                if (cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
                }
                _item.setCountryCode(_tmpCountryCode);
                final String _tmpZhRegionName;
                if (cursor.isNull(_cursorIndexOfZhRegionName)) {
                    _tmpZhRegionName = null;
                } else {
                    _tmpZhRegionName = cursor.getString(_cursorIndexOfZhRegionName);
                }
                _item.setZhRegionName(_tmpZhRegionName);
                final String _tmpEnRegionName;
                if (cursor.isNull(_cursorIndexOfEnRegionName)) {
                    _tmpEnRegionName = null;
                } else {
                    _tmpEnRegionName = cursor.getString(_cursorIndexOfEnRegionName);
                }
                _item.setEnRegionName(_tmpEnRegionName);
                final String _tmpRegionCode;
                if (cursor.isNull(_cursorIndexOfRegionCode)) {
                    _tmpRegionCode = null;
                } else {
                    _tmpRegionCode = cursor.getString(_cursorIndexOfRegionCode);
                }
                _item.setRegionCode(_tmpRegionCode);
                final int _tmpHot;
                // hot, like onlyOneCity, is the only kind of column read without a null check.
                _tmpHot = cursor.getInt(_cursorIndexOfHot);
                _item.setHot(_tmpHot);
                final String _tmpIconUrl;
                if (cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final String _tmpHomeMcc;
                if (cursor.isNull(_cursorIndexOfHomeMcc)) {
                    _tmpHomeMcc = null;
                } else {
                    _tmpHomeMcc = cursor.getString(_cursorIndexOfHomeMcc);
                }
                _item.setHomeMcc(_tmpHomeMcc);
                final int _tmpOnlyOneCity;
                _tmpOnlyOneCity = cursor.getInt(_cursorIndexOfOnlyOneCity);
                _item.setOnlyOneCity(_tmpOnlyOneCity);
                _result.add(_item);
            }
            // Empty when nothing matches, never null.
            return _result;
        } finally {
            // Cleanup as in the other queries: the cursor is closed and the pooled query released,
            // even on error.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Same pattern as deleteByMainMcc, but matches the homeMcc column and returns the deleted row
     * count.
     */
    @Override
    public int deleteByHomeMcc(final Set<String> homeMcc) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // With a set of 2 elements the final SQL is "delete from country where homeMcc in (?,?)".
        _stringBuilder.append("delete from country where homeMcc in (");
        final int _inputSize = homeMcc.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled per call because the SQL text varies with the size of the set.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        // Binding runs from position 1 in iteration order. A null element binds NULL, which IN
        // never matches.
        for (final String _item : homeMcc) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            // An empty set gives "in ()" and deletes nothing, so this returns 0.
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Varargs form of updateCountries: each entity updates the row with its countryCode, all
     * inside one transaction.
     */
    @Override
    public void updateArray(final CountryEntity... country) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple accepts the array directly. A null entry would reach the adapter's
            // bind, which calls getters on it.
            this.deletionOrUpdateAdapter.handleMultiple(country);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every row of the table as new entities, or an empty list if the table is empty.
     */
    @Override
    public List<CountryEntity> getAllCountries() {
        // There is no ORDER BY, so callers cannot rely on the row order.
        final String sql = "SELECT * FROM country";
        // 0 arguments, because this query has no placeholders.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        // Runs synchronously on the calling thread, like the other reads.
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int _cursorIndexOfMainMcc = CursorUtil.getColumnIndexOrThrow(cursor, "mainMcc");
            final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(cursor, "enCountryName");
            final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(cursor, "zhCountryName");
            final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(cursor, "countryNamePy");
            final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(cursor, "mccList");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(cursor, "zhRegionName");
            final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(cursor, "enRegionName");
            final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(cursor, "regionCode");
            final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(cursor, "hot");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(cursor, "homeMcc");
            final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(cursor, "onlyOneCity");
            // Rows are mapped field by field with the same null handling as the searches.
            final List<CountryEntity> _result = new ArrayList<CountryEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final CountryEntity _item = new CountryEntity();
                final String _tmpMainMcc;
                if (cursor.isNull(_cursorIndexOfMainMcc)) {
                    _tmpMainMcc = null;
                } else {
                    _tmpMainMcc = cursor.getString(_cursorIndexOfMainMcc);
                }
                _item.setMainMcc(_tmpMainMcc);
                final String _tmpEnCountryName;
                if (cursor.isNull(_cursorIndexOfEnCountryName)) {
                    _tmpEnCountryName = null;
                } else {
                    _tmpEnCountryName = cursor.getString(_cursorIndexOfEnCountryName);
                }
                _item.setEnCountryName(_tmpEnCountryName);
                final String _tmpZhCountryName;
                if (cursor.isNull(_cursorIndexOfZhCountryName)) {
                    _tmpZhCountryName = null;
                } else {
                    _tmpZhCountryName = cursor.getString(_cursorIndexOfZhCountryName);
                }
                _item.setZhCountryName(_tmpZhCountryName);
                final String _tmpCountryNamePy;
                if (cursor.isNull(_cursorIndexOfCountryNamePy)) {
                    _tmpCountryNamePy = null;
                } else {
                    _tmpCountryNamePy = cursor.getString(_cursorIndexOfCountryNamePy);
                }
                _item.setCountryNamePy(_tmpCountryNamePy);
                final String _tmpMccList;
                if (cursor.isNull(_cursorIndexOfMccList)) {
                    _tmpMccList = null;
                } else {
                    _tmpMccList = cursor.getString(_cursorIndexOfMccList);
                }
                _item.setMccList(_tmpMccList);
                final String _tmpCountryCode;
                if (cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
                }
                _item.setCountryCode(_tmpCountryCode);
                final String _tmpZhRegionName;
                if (cursor.isNull(_cursorIndexOfZhRegionName)) {
                    _tmpZhRegionName = null;
                } else {
                    _tmpZhRegionName = cursor.getString(_cursorIndexOfZhRegionName);
                }
                _item.setZhRegionName(_tmpZhRegionName);
                final String _tmpEnRegionName;
                if (cursor.isNull(_cursorIndexOfEnRegionName)) {
                    _tmpEnRegionName = null;
                } else {
                    _tmpEnRegionName = cursor.getString(_cursorIndexOfEnRegionName);
                }
                _item.setEnRegionName(_tmpEnRegionName);
                final String _tmpRegionCode;
                if (cursor.isNull(_cursorIndexOfRegionCode)) {
                    _tmpRegionCode = null;
                } else {
                    _tmpRegionCode = cursor.getString(_cursorIndexOfRegionCode);
                }
                _item.setRegionCode(_tmpRegionCode);
                final int _tmpHot;
                // A NULL hot cell is still read through getInt, because there is no isNull check.
                _tmpHot = cursor.getInt(_cursorIndexOfHot);
                _item.setHot(_tmpHot);
                final String _tmpIconUrl;
                if (cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final String _tmpHomeMcc;
                if (cursor.isNull(_cursorIndexOfHomeMcc)) {
                    _tmpHomeMcc = null;
                } else {
                    _tmpHomeMcc = cursor.getString(_cursorIndexOfHomeMcc);
                }
                _item.setHomeMcc(_tmpHomeMcc);
                final int _tmpOnlyOneCity;
                _tmpOnlyOneCity = cursor.getInt(_cursorIndexOfOnlyOneCity);
                _item.setOnlyOneCity(_tmpOnlyOneCity);
                _result.add(_item);
            }
            // The whole table is loaded into memory at once.
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Varargs form of insertCountries: inserts or replaces each entity, all in one transaction.
     */
    @Override
    public void insertArray(final CountryEntity... countries) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Within the array, later entities overwrite earlier ones that clash on a unique key.
            this.insertionAdapter.insert(countries);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the mccList text of every row whose homeMcc equals the argument, one entry per row.
     * Duplicates and nulls are kept.
     */
    @Override
    public List<String> getMccListByHomeMcc(final String homeMcc) {
        // `is ?` is null-safe: a null homeMcc matches rows whose homeMcc is NULL, which `= ?`
        // would never do. SQLite column names ignore case, so mcclist resolves to the mccList
        // column.
        final String sql = "select mcclist from country where homeMcc is ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null argument is bound as NULL on purpose, because the IS comparison gives it a
        // meaning.
        if (homeMcc == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, homeMcc);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Sized to the row count, and empty if no row matches.
            final List<String> _result = new ArrayList<String>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String _item;
                // Only one column is selected, so it is read by position 0 rather than by name.
                if (cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = cursor.getString(0);
                }
                _result.add(_item);
            }
            // The strings are returned as stored, with no splitting of the list text.
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the first row whose countryCode equals the argument, or null if none does.
     */
    @Override
    public CountryEntity findByCountryCode(final String countryCode) {
        // The comparison uses `=`, so a null countryCode never matches and the method returns
        // null.
        final String sql = "SELECT * FROM country WHERE countryCode = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null is still bound, so the single placeholder is always filled.
        if (countryCode == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, countryCode);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int _cursorIndexOfMainMcc = CursorUtil.getColumnIndexOrThrow(cursor, "mainMcc");
            final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(cursor, "enCountryName");
            final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(cursor, "zhCountryName");
            final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(cursor, "countryNamePy");
            final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(cursor, "mccList");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(cursor, "zhRegionName");
            final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(cursor, "enRegionName");
            final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(cursor, "regionCode");
            final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(cursor, "hot");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(cursor, "homeMcc");
            final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(cursor, "onlyOneCity");
            final CountryEntity _result;
            // Only the first row is read. Any further matching rows are ignored.
            if (cursor.moveToFirst()) {
                _result = new CountryEntity();
                final String _tmpMainMcc;
                if (cursor.isNull(_cursorIndexOfMainMcc)) {
                    _tmpMainMcc = null;
                } else {
                    _tmpMainMcc = cursor.getString(_cursorIndexOfMainMcc);
                }
                _result.setMainMcc(_tmpMainMcc);
                final String _tmpEnCountryName;
                if (cursor.isNull(_cursorIndexOfEnCountryName)) {
                    _tmpEnCountryName = null;
                } else {
                    _tmpEnCountryName = cursor.getString(_cursorIndexOfEnCountryName);
                }
                _result.setEnCountryName(_tmpEnCountryName);
                final String _tmpZhCountryName;
                if (cursor.isNull(_cursorIndexOfZhCountryName)) {
                    _tmpZhCountryName = null;
                } else {
                    _tmpZhCountryName = cursor.getString(_cursorIndexOfZhCountryName);
                }
                _result.setZhCountryName(_tmpZhCountryName);
                final String _tmpCountryNamePy;
                if (cursor.isNull(_cursorIndexOfCountryNamePy)) {
                    _tmpCountryNamePy = null;
                } else {
                    _tmpCountryNamePy = cursor.getString(_cursorIndexOfCountryNamePy);
                }
                _result.setCountryNamePy(_tmpCountryNamePy);
                final String _tmpMccList;
                if (cursor.isNull(_cursorIndexOfMccList)) {
                    _tmpMccList = null;
                } else {
                    _tmpMccList = cursor.getString(_cursorIndexOfMccList);
                }
                _result.setMccList(_tmpMccList);
                final String _tmpCountryCode;
                if (cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
                }
                _result.setCountryCode(_tmpCountryCode);
                final String _tmpZhRegionName;
                if (cursor.isNull(_cursorIndexOfZhRegionName)) {
                    _tmpZhRegionName = null;
                } else {
                    _tmpZhRegionName = cursor.getString(_cursorIndexOfZhRegionName);
                }
                _result.setZhRegionName(_tmpZhRegionName);
                final String _tmpEnRegionName;
                if (cursor.isNull(_cursorIndexOfEnRegionName)) {
                    _tmpEnRegionName = null;
                } else {
                    _tmpEnRegionName = cursor.getString(_cursorIndexOfEnRegionName);
                }
                _result.setEnRegionName(_tmpEnRegionName);
                final String _tmpRegionCode;
                if (cursor.isNull(_cursorIndexOfRegionCode)) {
                    _tmpRegionCode = null;
                } else {
                    _tmpRegionCode = cursor.getString(_cursorIndexOfRegionCode);
                }
                _result.setRegionCode(_tmpRegionCode);
                final int _tmpHot;
                _tmpHot = cursor.getInt(_cursorIndexOfHot);
                _result.setHot(_tmpHot);
                final String _tmpIconUrl;
                if (cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final String _tmpHomeMcc;
                if (cursor.isNull(_cursorIndexOfHomeMcc)) {
                    _tmpHomeMcc = null;
                } else {
                    _tmpHomeMcc = cursor.getString(_cursorIndexOfHomeMcc);
                }
                _result.setHomeMcc(_tmpHomeMcc);
                final int _tmpOnlyOneCity;
                _tmpOnlyOneCity = cursor.getInt(_cursorIndexOfOnlyOneCity);
                _result.setOnlyOneCity(_tmpOnlyOneCity);
            } else {
                // No row matched, so null is returned.
                _result = null;
            }
            // The entity is fully built before the cursor is closed in the finally block.
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the first row whose mccList contains mcc as a substring, or null if none does.
     */
    @Override
    public CountryEntity findByMcc(final String mcc) {
        // Substring match: mcc "31" matches mccList "310,311" and also "231". With no ORDER BY,
        // which matching row comes first is not fixed.
        final String sql = "SELECT * FROM country WHERE mccList LIKE '%'||?||'%'";
        // One placeholder. A null mcc makes the pattern NULL, so nothing matches and the method
        // returns null.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (mcc == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, mcc);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int _cursorIndexOfMainMcc = CursorUtil.getColumnIndexOrThrow(cursor, "mainMcc");
            final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(cursor, "enCountryName");
            final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(cursor, "zhCountryName");
            final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(cursor, "countryNamePy");
            final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(cursor, "mccList");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(cursor, "zhRegionName");
            final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(cursor, "enRegionName");
            final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(cursor, "regionCode");
            final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(cursor, "hot");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(cursor, "homeMcc");
            final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(cursor, "onlyOneCity");
            final CountryEntity _result;
            // Only the first matching row is mapped, even when several rows contain mcc.
            if (cursor.moveToFirst()) {
                _result = new CountryEntity();
                final String _tmpMainMcc;
                if (cursor.isNull(_cursorIndexOfMainMcc)) {
                    _tmpMainMcc = null;
                } else {
                    _tmpMainMcc = cursor.getString(_cursorIndexOfMainMcc);
                }
                _result.setMainMcc(_tmpMainMcc);
                final String _tmpEnCountryName;
                if (cursor.isNull(_cursorIndexOfEnCountryName)) {
                    _tmpEnCountryName = null;
                } else {
                    _tmpEnCountryName = cursor.getString(_cursorIndexOfEnCountryName);
                }
                _result.setEnCountryName(_tmpEnCountryName);
                final String _tmpZhCountryName;
                if (cursor.isNull(_cursorIndexOfZhCountryName)) {
                    _tmpZhCountryName = null;
                } else {
                    _tmpZhCountryName = cursor.getString(_cursorIndexOfZhCountryName);
                }
                _result.setZhCountryName(_tmpZhCountryName);
                final String _tmpCountryNamePy;
                if (cursor.isNull(_cursorIndexOfCountryNamePy)) {
                    _tmpCountryNamePy = null;
                } else {
                    _tmpCountryNamePy = cursor.getString(_cursorIndexOfCountryNamePy);
                }
                _result.setCountryNamePy(_tmpCountryNamePy);
                final String _tmpMccList;
                if (cursor.isNull(_cursorIndexOfMccList)) {
                    _tmpMccList = null;
                } else {
                    _tmpMccList = cursor.getString(_cursorIndexOfMccList);
                }
                _result.setMccList(_tmpMccList);
                final String _tmpCountryCode;
                if (cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
                }
                _result.setCountryCode(_tmpCountryCode);
                final String _tmpZhRegionName;
                if (cursor.isNull(_cursorIndexOfZhRegionName)) {
                    _tmpZhRegionName = null;
                } else {
                    _tmpZhRegionName = cursor.getString(_cursorIndexOfZhRegionName);
                }
                _result.setZhRegionName(_tmpZhRegionName);
                final String _tmpEnRegionName;
                if (cursor.isNull(_cursorIndexOfEnRegionName)) {
                    _tmpEnRegionName = null;
                } else {
                    _tmpEnRegionName = cursor.getString(_cursorIndexOfEnRegionName);
                }
                _result.setEnRegionName(_tmpEnRegionName);
                final String _tmpRegionCode;
                if (cursor.isNull(_cursorIndexOfRegionCode)) {
                    _tmpRegionCode = null;
                } else {
                    _tmpRegionCode = cursor.getString(_cursorIndexOfRegionCode);
                }
                _result.setRegionCode(_tmpRegionCode);
                final int _tmpHot;
                _tmpHot = cursor.getInt(_cursorIndexOfHot);
                _result.setHot(_tmpHot);
                final String _tmpIconUrl;
                if (cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final String _tmpHomeMcc;
                if (cursor.isNull(_cursorIndexOfHomeMcc)) {
                    _tmpHomeMcc = null;
                } else {
                    _tmpHomeMcc = cursor.getString(_cursorIndexOfHomeMcc);
                }
                _result.setHomeMcc(_tmpHomeMcc);
                final int _tmpOnlyOneCity;
                _tmpOnlyOneCity = cursor.getInt(_cursorIndexOfOnlyOneCity);
                _result.setOnlyOneCity(_tmpOnlyOneCity);
            } else {
                // Reached when no row's mccList contains mcc.
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * No type converters are needed, because every column maps directly to a Java String or int.
     * Returns an empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
