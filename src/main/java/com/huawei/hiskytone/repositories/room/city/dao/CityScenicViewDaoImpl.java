/*
 * Runs the three cityScenicView queries by hand against a RoomDatabase and maps each result row to
 * a CityScenicViewEntity. Every method follows the same order: acquire a pooled RoomSQLiteQuery,
 * bind the arguments, assert that no suspending transaction is active, query, read all nine
 * columns by name into a new entity per row, then close the cursor and release the statement in
 * finally. The SQL repeats the @Query text of CityScenicViewDao. The interface annotations are not
 * read here, so a change to one query string is not seen by the other.
 */
package com.huawei.hiskytone.repositories.room.city.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.huawei.hiskytone.repositories.room.city.po.CityScenicViewEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * "unchecked" covers the raw new ArrayList(...) assigned to a typed list in each method.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CityScenicViewDaoImpl implements CityScenicViewDao {
    // The only state; every query goes through this database, so the instance is as long-lived as
    // the database passed in.
    private final RoomDatabase __db;

    public CityScenicViewDaoImpl(RoomDatabase database) {
        this.__db = database;
    }

    // Empty because every column is read as a plain String, so no type converter is needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<CityScenicViewEntity> getScenicViewsGroupedByProvince() {
        // SQLite returns one row per zhProvinceName, and the other columns come from one row of
        // that group. All rows with a NULL zhProvinceName fall into a single group. The groups are
        // then sorted by that chosen row's enProvinceName.
        String SQL = "select * from cityScenicView group by zhProvinceName order by enProvinceName";
        // Zero bind arguments. The statement comes from a shared pool and must be released, which
        // the finally block does.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SQL, 0);
        // Fails fast if this blocking query is called while a suspending transaction is active.
        this.__db.assertNotSuspendingTransaction();
        // false asks for no copied cursor and null passes no cancellation signal, so rows are read
        // straight from the live cursor.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        List<CityScenicViewEntity> entities;
        try {
            // Throws IllegalArgumentException if the view lacks a column. All nine names must
            // exist in the view that the 3→4 migration creates.
            int _cursorIndexOfZhProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhProvinceName");
            int _cursorIndexOfEnProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "enProvinceName");
            int _cursorIndexOfCityNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNamePy");
            int _cursorIndexOfZhCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCityName");
            int _cursorIndexOfEnCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCityName");
            int _cursorIndexOfScenicAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "scenicAreaName");
            int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
            int _cursorIndexOfPyScenicAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "pyScenicAreaName");
            int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "starRating");
            // Sized from the row count so the list does not grow while filling.
            List<CityScenicViewEntity> _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                CityScenicViewEntity _item = new CityScenicViewEntity();
                // Reused for each column. The isNull check maps an SQL NULL to a Java null before
                // each setter.
                String _tmp;
                if (_cursor.isNull(_cursorIndexOfZhProvinceName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfZhProvinceName);
                }

                _item.setZhProvinceName(_tmp);
                if (_cursor.isNull(_cursorIndexOfEnProvinceName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfEnProvinceName);
                }

                _item.setEnProvinceName(_tmp);
                if (_cursor.isNull(_cursorIndexOfCityNamePy)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCityNamePy);
                }

                _item.setCityNamePy(_tmp);
                if (_cursor.isNull(_cursorIndexOfZhCityName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfZhCityName);
                }

                _item.setZhCityName(_tmp);
                if (_cursor.isNull(_cursorIndexOfEnCityName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfEnCityName);
                }

                _item.setEnCityName(_tmp);
                if (_cursor.isNull(_cursorIndexOfScenicAreaName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfScenicAreaName);
                }

                _item.setScenicAreaName(_tmp);
                if (_cursor.isNull(_cursorIndexOfCityCode)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCityCode);
                }

                _item.setCityCode(_tmp);
                if (_cursor.isNull(_cursorIndexOfPyScenicAreaName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfPyScenicAreaName);
                }

                _item.setPyScenicAreaName(_tmp);
                if (_cursor.isNull(_cursorIndexOfStarRating)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStarRating);
                }

                _item.setStarRating(_tmp);
                _result.add(_item);
            }

            entities = _result;
        } finally {
            // Runs even if a column lookup throws, so the cursor is always closed and the
            // statement always goes back to the pool.
            _cursor.close();
            _statement.release();
        }

        // An empty list when no rows match, never null.
        return entities;
    }

    @Override
    public List<CityScenicViewEntity> searchScenicViews(final String keyword) {
        // The keyword appears twice, so there are two placeholders with the same value. Example:
        // keyword "hu" matches a row whose pyScenicAreaName is "xihu", and since SQLite LIKE
        // ignores ASCII case, "HU" does too. Results are sorted by pyScenicAreaName.
        String SQL = "select * from cityScenicView where scenicAreaName like '%' || ? || '%'"
                + " or pyScenicAreaName like '%' || ? || '%' order by pyScenicAreaName";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SQL, 2);
        // A null keyword binds NULL; '%'||NULL||'%' is NULL, so both LIKE tests are NULL and no
        // row is returned.
        if (keyword == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, keyword);
        }

        if (keyword == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, keyword);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        List<CityScenicViewEntity> entities;
        try {
            // Same column-by-name mapping as in getScenicViewsGroupedByProvince.
            int _cursorIndexOfZhProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhProvinceName");
            int _cursorIndexOfEnProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "enProvinceName");
            int _cursorIndexOfCityNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNamePy");
            int _cursorIndexOfZhCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCityName");
            int _cursorIndexOfEnCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCityName");
            int _cursorIndexOfScenicAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "scenicAreaName");
            int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
            int _cursorIndexOfPyScenicAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "pyScenicAreaName");
            int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "starRating");
            List<CityScenicViewEntity> _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                CityScenicViewEntity _item = new CityScenicViewEntity();
                String _tmp;
                if (_cursor.isNull(_cursorIndexOfZhProvinceName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfZhProvinceName);
                }

                _item.setZhProvinceName(_tmp);
                if (_cursor.isNull(_cursorIndexOfEnProvinceName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfEnProvinceName);
                }

                _item.setEnProvinceName(_tmp);
                if (_cursor.isNull(_cursorIndexOfCityNamePy)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCityNamePy);
                }

                _item.setCityNamePy(_tmp);
                if (_cursor.isNull(_cursorIndexOfZhCityName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfZhCityName);
                }

                _item.setZhCityName(_tmp);
                if (_cursor.isNull(_cursorIndexOfEnCityName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfEnCityName);
                }

                _item.setEnCityName(_tmp);
                if (_cursor.isNull(_cursorIndexOfScenicAreaName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfScenicAreaName);
                }

                _item.setScenicAreaName(_tmp);
                if (_cursor.isNull(_cursorIndexOfCityCode)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCityCode);
                }

                _item.setCityCode(_tmp);
                if (_cursor.isNull(_cursorIndexOfPyScenicAreaName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfPyScenicAreaName);
                }

                _item.setPyScenicAreaName(_tmp);
                if (_cursor.isNull(_cursorIndexOfStarRating)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStarRating);
                }

                _item.setStarRating(_tmp);
                _result.add(_item);
            }

            entities = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return entities;
    }

    @Override
    public List<CityScenicViewEntity> getScenicViewsByProvince(final String provinceName) {
        // Exact equality on zhProvinceName, sorted by city pinyin and then by scenic pinyin within
        // each city.
        String SQL = "select * from cityScenicView where zhProvinceName = ?"
                + " order by cityNamePy , pyScenicAreaName";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SQL, 1);
        // Placeholders are 1-based. A null provinceName binds NULL, and "= NULL" is never true, so
        // the result is then an empty list.
        if (provinceName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, provinceName);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        List<CityScenicViewEntity> entities;
        try {
            int _cursorIndexOfZhProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhProvinceName");
            int _cursorIndexOfEnProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "enProvinceName");
            int _cursorIndexOfCityNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNamePy");
            int _cursorIndexOfZhCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCityName");
            int _cursorIndexOfEnCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCityName");
            int _cursorIndexOfScenicAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "scenicAreaName");
            int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
            int _cursorIndexOfPyScenicAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "pyScenicAreaName");
            int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "starRating");
            List<CityScenicViewEntity> _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                CityScenicViewEntity _item = new CityScenicViewEntity();
                String _tmp;
                if (_cursor.isNull(_cursorIndexOfZhProvinceName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfZhProvinceName);
                }

                _item.setZhProvinceName(_tmp);
                if (_cursor.isNull(_cursorIndexOfEnProvinceName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfEnProvinceName);
                }

                _item.setEnProvinceName(_tmp);
                if (_cursor.isNull(_cursorIndexOfCityNamePy)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCityNamePy);
                }

                _item.setCityNamePy(_tmp);
                if (_cursor.isNull(_cursorIndexOfZhCityName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfZhCityName);
                }

                _item.setZhCityName(_tmp);
                if (_cursor.isNull(_cursorIndexOfEnCityName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfEnCityName);
                }

                _item.setEnCityName(_tmp);
                if (_cursor.isNull(_cursorIndexOfScenicAreaName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfScenicAreaName);
                }

                _item.setScenicAreaName(_tmp);
                if (_cursor.isNull(_cursorIndexOfCityCode)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCityCode);
                }

                _item.setCityCode(_tmp);
                if (_cursor.isNull(_cursorIndexOfPyScenicAreaName)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfPyScenicAreaName);
                }

                _item.setPyScenicAreaName(_tmp);
                if (_cursor.isNull(_cursorIndexOfStarRating)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStarRating);
                }

                _item.setStarRating(_tmp);
                _result.add(_item);
            }

            entities = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return entities;
    }
}
