/*
 * Stores and queries city rows in SQLite through Room, converting between table rows and
 * CityEntity or RegionInfo objects. The constructor builds an insert adapter and an update adapter
 * that bind the same twenty entity fields in the same order, and the list and varargs write
 * methods run them inside one transaction per call. Each read binds its arguments into a pooled
 * RoomSQLiteQuery, runs it through DBUtil.query, resolves column indexes once, copies each row
 * into a new object, then closes the cursor and releases the query in finally. The delete methods
 * build one placeholder per set element and return the number of rows removed.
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

import com.huawei.hiskytone.repositories.room.city.po.CityEntity;
import com.huawei.hiskytone.repositories.room.city.po.RegionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * city表的Dao实现类，进行具体增删改查操作
 */
public final class CityDaoImpl implements CityDao {
    /**
     * The one database every method of this class goes through; both adapters are built against it
     * in the constructor, so their writes run inside the transactions that the write methods open
     * on this same instance.
     */
    private final RoomDatabase __db;

    /**
     * Insert adapter shared by insertCities and insertArray; its SQL comes from createQuery and
     * each entity is written through bind, so those two methods differ only in the collection type
     * they hand it.
     */
    private final EntityInsertionAdapter<CityEntity> __insertionAdapterOfCityEntity;

    /**
     * Update adapter shared by updateCities and updateArray; it finds the stored row by cityID and
     * overwrites all twenty columns of that row with the entity's values.
     */
    private final EntityDeletionOrUpdateAdapter<CityEntity> __updateAdapterOfCityEntity;

    /**
     * Keeps the database and creates the two adapters as anonymous subclasses; no SQL runs here,
     * and the adapters prepare their statements only when a write method uses them.
     */
    public CityDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCityEntity = new EntityInsertionAdapter<CityEntity>(__db) {
            @Override
            public String createQuery() {
                // The column list and the placeholders are positional and must stay in the same
                // order as the indexes in bind below: 1 is zhCityName, 6 is cityID, 10 is hot, 19
                // is homeMcc and 20 is onlyOneCity. OR REPLACE means a new row that collides with
                // a unique or primary key constraint first deletes the stored row, so inserting a
                // city that is already present overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `city` (`zhCityName`,`enCityName`,`cityNamePy`,`siteCityName`,`countryMcc`,`cityID`,`provinceID`,`zhProvinceName`,`enProvinceName`,`hot`,`iconUrl`,`enCountryName`,`zhCountryName`,`countryNamePy`,`countryCode`,`zhRegionName`,`enRegionName`,`regionCode`,`homeMcc`,`onlyOneCity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one entity into the prepared statement; the insert methods call it once per
            // element, and its index order is the only link between the entity getters and the
            // table columns.
            @Override
            public void bind(SupportSQLiteStatement stmt, CityEntity value) {
                // Each String getter is tested for null because bindString does not accept null; a
                // null field is stored as SQL NULL instead, and the same test repeats for every
                // text column of the entity.
                if (value.getZhCityName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getZhCityName());
                }
                if (value.getEnCityName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEnCityName());
                }
                // cityNamePy at index 3 is one of the two columns that searchCitiesByKeyword
                // matches with LIKE, so a null stored here keeps the row out of that branch of the
                // search.
                if (value.getCityNamePy() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCityNamePy());
                }
                // siteCityName at index 4 is the column both findBySiteCityName lookups filter on;
                // a city stored with NULL here can never be found by either of them.
                if (value.getSiteCityName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSiteCityName());
                }
                // countryMcc at index 5 is compared by most filters below with != or IN; a row
                // stored with a NULL countryMcc fails both kinds of test and drops out of those
                // results.
                if (value.getCountryMcc() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCountryMcc());
                }
                // cityID at index 6; the update adapter binds the same value a second time as its
                // WHERE key, so the id an entity carries decides which stored row an update will
                // touch.
                if (value.getCityId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCityId());
                }
                if (value.getProvinceId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getProvinceId());
                }
                if (value.getZhProvinceName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getZhProvinceName());
                }
                if (value.getEnProvinceName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getEnProvinceName());
                }
                // hot is a primitive int, so there is no null branch and the value is widened to
                // the long that bindLong takes; the read methods later compare it numerically with
                // > or =.
                stmt.bindLong(10, value.getHot());
                // iconUrl at index 11; getHotCitiesWithIcon returns only rows where this column is
                // not NULL, so a null getter value here hides the city from that query.
                if (value.getIconUrl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getIconUrl());
                }
                if (value.getEnCountryName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getEnCountryName());
                }
                if (value.getZhCountryName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getZhCountryName());
                }
                if (value.getCountryNamePy() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCountryNamePy());
                }
                // countryCode at index 15 is stored separately from countryMcc; none of the
                // queries in this class filter on it, they only copy it back into the entity.
                if (value.getCountryCode() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getCountryCode());
                }
                // zhRegionName, enRegionName and regionCode at 16 to 18 feed
                // getRegionsExcludingHome, which skips rows where any of the three is NULL, while
                // regionCode alone is the region filter of getHotCitiesInRegion.
                if (value.getZhRegionName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getZhRegionName());
                }
                if (value.getEnRegionName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getEnRegionName());
                }
                if (value.getRegionCode() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getRegionCode());
                }
                // homeMcc at index 19 is the column deleteByHomeMcc matches, and the one
                // getRegionsExcludingHome and getHotCitiesInRegion compare against their homeMcc
                // argument.
                if (value.getHomeMcc() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getHomeMcc());
                }
                // onlyOneCity is the twentieth and last value, again a primitive int bound with
                // bindLong; a new column needs both a placeholder in createQuery and a bind call
                // at the matching index, keeping the two lists in step.
                stmt.bindLong(20, value.getOnlyOneCity());
            }
        };
        // The update adapter reuses the insert adapter's field order for its SET list and adds one
        // more parameter, the cityID used by the WHERE clause.
        this.__updateAdapterOfCityEntity = new EntityDeletionOrUpdateAdapter<CityEntity>(__db) {
            @Override
            public String createQuery() {
                // Matches rows with WHERE cityID = ?, parameter 21, so an entity whose id is not
                // stored changes nothing and is not inserted either. OR REPLACE here resolves
                // constraint conflicts caused by the new values: if they collide with another
                // row's unique value, SQLite deletes that other row so the update can complete.
                return "UPDATE OR REPLACE `city` SET `zhCityName` = ?,`enCityName` = ?,`cityNamePy` = ?,`siteCityName` = ?,`countryMcc` = ?,`cityID` = ?,`provinceID` = ?,`zhProvinceName` = ?,`enProvinceName` = ?,`hot` = ?,`iconUrl` = ?,`enCountryName` = ?,`zhCountryName` = ?,`countryNamePy` = ?,`countryCode` = ?,`zhRegionName` = ?,`enRegionName` = ?,`regionCode` = ?,`homeMcc` = ?,`onlyOneCity` = ? WHERE `cityID` = ?";
            }

            // Binds the twenty SET values with the same indexes as the insert bind, then the key;
            // this method and the insert bind must be edited together whenever the entity gains or
            // loses a field.
            @Override
            public void bind(SupportSQLiteStatement stmt, CityEntity value) {
                // Null text fields become SQL NULL here as in the insert adapter, so an update
                // clears a column whenever the entity's getter for it returns null.
                if (value.getZhCityName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getZhCityName());
                }
                if (value.getEnCityName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEnCityName());
                }
                if (value.getCityNamePy() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCityNamePy());
                }
                // siteCityName is overwritten like every other column; there is no partial update,
                // so a caller changing one field must pass an entity with all other fields already
                // filled in.
                if (value.getSiteCityName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSiteCityName());
                }
                if (value.getCountryMcc() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCountryMcc());
                }
                // cityID is set from the same getter that supplies the WHERE key at 21, so an
                // update writes the key back unchanged and cannot move a row to a new id.
                if (value.getCityId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCityId());
                }
                if (value.getProvinceId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getProvinceId());
                }
                if (value.getZhProvinceName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getZhProvinceName());
                }
                if (value.getEnProvinceName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getEnProvinceName());
                }
                // hot is rewritten on every update even when the caller only meant to change
                // names, since the primitive field has no unset state that could be skipped.
                stmt.bindLong(10, value.getHot());
                if (value.getIconUrl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getIconUrl());
                }
                if (value.getEnCountryName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getEnCountryName());
                }
                if (value.getZhCountryName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getZhCountryName());
                }
                if (value.getCountryNamePy() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCountryNamePy());
                }
                if (value.getCountryCode() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getCountryCode());
                }
                if (value.getZhRegionName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getZhRegionName());
                }
                if (value.getEnRegionName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getEnRegionName());
                }
                if (value.getRegionCode() == null) {
                    stmt.bindNull(18);
                } else {
                    // regionCode at 18 is rewritten with the rest, so moving a city to another
                    // region only needs the changed entity to be passed back through an update
                    // method.
                    stmt.bindString(18, value.getRegionCode());
                }
                if (value.getHomeMcc() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getHomeMcc());
                }
                // onlyOneCity closes the SET list at 20; the next index belongs to the key and
                // must stay last because the SQL text puts the WHERE clause after the SET list.
                stmt.bindLong(20, value.getOnlyOneCity());
                // The key at index 21 comes from the same cityID getter. A null id binds NULL, and
                // cityID = NULL is never true in SQL, so such an entity updates no row.
                if (value.getCityId() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getCityId());
                }
            }
        };
    }

    /**
     * Always returns the immutable empty list from Collections, independent of the database; any
     * attempt by a caller to add to it throws.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    /**
     * Updates each listed entity by cityID within one transaction: if any update throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the whole batch, including
     * entities already processed. handleMultiple returns the number of changed rows, but this
     * method is void, so callers cannot tell how many ids actually matched a stored row.
     */
    @Override
    public void updateCities(final List<CityEntity> cityEntityList) {
        // Room's check that this blocking call is not made while a coroutine-based transaction is
        // suspended on the database; it comes before beginTransaction so a refused call never
        // opens a transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfCityEntity.handleMultiple(cityEntityList);
            // Marks the transaction for commit only after every update has returned; reaching
            // endTransaction without this call rolls the work back.
            __db.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is ended on the success path and on the exception path
            // alike; commit or rollback is decided here by whether setTransactionSuccessful was
            // reached.
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces every listed entity within one transaction, so a failure on a later
     * element also discards the earlier rows of the same call. An empty list still opens and
     * commits a transaction that writes nothing.
     */
    @Override
    public void insertCities(final List<CityEntity> cityEntityList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert prepares the statement once and, for each entity, calls bind and executes it,
            // so a list of n cities costs n executions of one prepared statement.
            __insertionAdapterOfCityEntity.insert(cityEntityList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns cities outside country mcc whose zhCityName or cityNamePy contains keyword. Example:
     * mcc "111" and keyword "an" give every row with countryMcc other than "111" and "an"
     * somewhere in either name; by default SQLite's LIKE ignores ASCII letter case, so "An" and
     * "AN" also match.
     */
    @Override
    public List<CityEntity> searchCitiesByKeyword(final String mcc, final String keyword) {
        // '%'||?||'%' wraps the bound text in wildcards for a substring match; % or _ inside
        // keyword also act as wildcards since there is no ESCAPE clause. A null keyword makes the
        // pattern NULL, so neither LIKE can be true. The parentheses keep the OR inside the
        // country test: without them a name match alone would bypass countryMcc != ?.
        final String _sql = "select * from city where countryMcc != ? and (zhCityName like '%'||?||'%' or cityNamePy like '%'||?||'%')";
        // Borrows a query object for exactly three arguments from Room's pool; the finally block
        // at the end of the method returns it with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Argument 1 is the country code; a null binds NULL, countryMcc != NULL is unknown for
        // every row, and the method returns an empty list.
        if (mcc == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mcc);
        }
        // Arguments 2 and 3 both take keyword because each LIKE has its own placeholder; the
        // zhCityName test reads the first and the cityNamePy test the second.
        _argIndex = 2;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 3;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query on the calling thread and returns a live cursor: false asks DBUtil not to
        // copy the rows into memory first, and null supplies no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, rather than per row;
            // getColumnIndexOrThrow throws when the result lacks a column, so a table without one
            // of these twenty columns fails the call instead of mapping wrong data.
            final int _cursorIndexOfZhCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCityName");
            final int _cursorIndexOfEnCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCityName");
            final int _cursorIndexOfCityNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNamePy");
            final int _cursorIndexOfSiteCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCityName");
            final int _cursorIndexOfCountryMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "countryMcc");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityID");
            final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceID");
            final int _cursorIndexOfZhProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhProvinceName");
            final int _cursorIndexOfEnProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "enProvinceName");
            final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountryName");
            final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountryName");
            final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNamePy");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhRegionName");
            final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "enRegionName");
            final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
            final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "homeMcc");
            final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyOneCity");
            // The list is sized from the cursor's row count so it never grows while filling; when
            // nothing matches the method returns this empty list, never null.
            final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CityEntity _item;
                // A new entity per row, filled through its setters in column order; each text
                // column is tested with isNull first so that a SQL NULL reaches the setter as a
                // Java null.
                _item = new CityEntity();
                final String _tmpZhCityName;
                if (_cursor.isNull(_cursorIndexOfZhCityName)) {
                    _tmpZhCityName = null;
                } else {
                    _tmpZhCityName = _cursor.getString(_cursorIndexOfZhCityName);
                }
                _item.setZhCityName(_tmpZhCityName);
                final String _tmpEnCityName;
                if (_cursor.isNull(_cursorIndexOfEnCityName)) {
                    _tmpEnCityName = null;
                } else {
                    _tmpEnCityName = _cursor.getString(_cursorIndexOfEnCityName);
                }
                _item.setEnCityName(_tmpEnCityName);
                final String _tmpCityNamePy;
                if (_cursor.isNull(_cursorIndexOfCityNamePy)) {
                    _tmpCityNamePy = null;
                } else {
                    _tmpCityNamePy = _cursor.getString(_cursorIndexOfCityNamePy);
                }
                _item.setCityNamePy(_tmpCityNamePy);
                final String _tmpSiteCityName;
                if (_cursor.isNull(_cursorIndexOfSiteCityName)) {
                    _tmpSiteCityName = null;
                } else {
                    _tmpSiteCityName = _cursor.getString(_cursorIndexOfSiteCityName);
                }
                _item.setSiteCityName(_tmpSiteCityName);
                final String _tmpCountryMcc;
                if (_cursor.isNull(_cursorIndexOfCountryMcc)) {
                    _tmpCountryMcc = null;
                } else {
                    _tmpCountryMcc = _cursor.getString(_cursorIndexOfCountryMcc);
                }
                _item.setCountryMcc(_tmpCountryMcc);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                // cityID is read as a String, the same type both adapters bind it as, so an entity
                // read here can be passed straight back to updateCities to rewrite its row.
                _item.setCityId(_tmpCityId);
                final String _tmpProvinceId;
                if (_cursor.isNull(_cursorIndexOfProvinceId)) {
                    _tmpProvinceId = null;
                } else {
                    _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
                }
                _item.setProvinceId(_tmpProvinceId);
                final String _tmpZhProvinceName;
                if (_cursor.isNull(_cursorIndexOfZhProvinceName)) {
                    _tmpZhProvinceName = null;
                } else {
                    _tmpZhProvinceName = _cursor.getString(_cursorIndexOfZhProvinceName);
                }
                _item.setZhProvinceName(_tmpZhProvinceName);
                final String _tmpEnProvinceName;
                if (_cursor.isNull(_cursorIndexOfEnProvinceName)) {
                    _tmpEnProvinceName = null;
                } else {
                    _tmpEnProvinceName = _cursor.getString(_cursorIndexOfEnProvinceName);
                }
                _item.setEnProvinceName(_tmpEnProvinceName);
                // hot is read with getInt and no isNull test, matching the primitive setter; the
                // two integer columns are the only ones handled this way.
                _item.setHot(_cursor.getInt(_cursorIndexOfHot));
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final String _tmpEnCountryName;
                if (_cursor.isNull(_cursorIndexOfEnCountryName)) {
                    _tmpEnCountryName = null;
                } else {
                    _tmpEnCountryName = _cursor.getString(_cursorIndexOfEnCountryName);
                }
                _item.setEnCountryName(_tmpEnCountryName);
                final String _tmpZhCountryName;
                if (_cursor.isNull(_cursorIndexOfZhCountryName)) {
                    _tmpZhCountryName = null;
                } else {
                    _tmpZhCountryName = _cursor.getString(_cursorIndexOfZhCountryName);
                }
                _item.setZhCountryName(_tmpZhCountryName);
                final String _tmpCountryNamePy;
                if (_cursor.isNull(_cursorIndexOfCountryNamePy)) {
                    _tmpCountryNamePy = null;
                } else {
                    _tmpCountryNamePy = _cursor.getString(_cursorIndexOfCountryNamePy);
                }
                _item.setCountryNamePy(_tmpCountryNamePy);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                _item.setCountryCode(_tmpCountryCode);
                final String _tmpZhRegionName;
                if (_cursor.isNull(_cursorIndexOfZhRegionName)) {
                    _tmpZhRegionName = null;
                } else {
                    _tmpZhRegionName = _cursor.getString(_cursorIndexOfZhRegionName);
                }
                _item.setZhRegionName(_tmpZhRegionName);
                final String _tmpEnRegionName;
                if (_cursor.isNull(_cursorIndexOfEnRegionName)) {
                    _tmpEnRegionName = null;
                } else {
                    _tmpEnRegionName = _cursor.getString(_cursorIndexOfEnRegionName);
                }
                _item.setEnRegionName(_tmpEnRegionName);
                final String _tmpRegionCode;
                if (_cursor.isNull(_cursorIndexOfRegionCode)) {
                    _tmpRegionCode = null;
                } else {
                    _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
                }
                _item.setRegionCode(_tmpRegionCode);
                final String _tmpHomeMcc;
                if (_cursor.isNull(_cursorIndexOfHomeMcc)) {
                    _tmpHomeMcc = null;
                } else {
                    _tmpHomeMcc = _cursor.getString(_cursorIndexOfHomeMcc);
                }
                _item.setHomeMcc(_tmpHomeMcc);
                // After onlyOneCity the entity is complete and is appended; the list keeps cursor
                // order, which this SQL does not fix because it has no ORDER BY.
                _item.setOnlyOneCity(_cursor.getInt(_cursorIndexOfOnlyOneCity));
                _result.add(_item);
            }
            // The list is returned from inside try, and the finally block still runs before the
            // caller receives it, so the cursor is not left open on return.
            return _result;
        } finally {
            // Both cleanups run in finally so a mapping exception still frees resources; the
            // cursor is closed first, then release returns the query object to the pool, after
            // which it must not be bound or run again.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes every row whose countryMcc equals a value in the set and returns how many rows were
     * removed. Example: {"111","222"} builds delete from city where countryMcc in (?,?), binds the
     * two codes at 1 and 2, and with three matching rows returns 3. A null element binds NULL,
     * which matches no row, since NULL = NULL is not true.
     */
    @Override
    public int deleteByCountryMcc(final Set<String> countryMccSet) {
        // The coroutine-transaction check runs first, before any SQL is built or compiled.
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from city where countryMcc in (");
        // The placeholder count is the set size, so every distinct size yields different SQL text
        // that is compiled afresh on each call; a null set fails here with a NullPointerException.
        final int _inputSize = countryMccSet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled from the finished SQL before the transaction opens; only its
        // execution happens inside the transaction.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Indexes run from 1 to the set size in iteration order; order does not matter for an IN
        // test, only that each element gets its own slot.
        for (String _item : countryMccSet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // A single DELETE is still wrapped in a transaction, so the count is returned only after
        // the commit is marked; an exception from execution skips the return and endTransaction
        // rolls back.
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the DELETE changed, which becomes the
            // method's result; values matching no row simply add nothing to it.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // The count is returned from inside try; finally still runs endTransaction first, so
            // the commit happens before the caller sees the number.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Substring search on the English city name only, outside country mcc; one LIKE means the
     * keyword binds once and the query has two arguments. Example: mcc "111" and keyword "port"
     * match rows outside "111" whose enCityName contains "port", so "Newport" and "PORTO" both
     * qualify with ASCII case ignored by default.
     */
    @Override
    public List<CityEntity> searchCitiesByEnName(final String mcc, final String keyword) {
        // A null mcc or keyword makes its condition unknown for all rows, so either one being null
        // yields an empty list; % and _ inside keyword behave as wildcards.
        final String _sql = "select * from city where countryMcc != ? and enCityName like '%'||?||'%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Argument 1 is the country to exclude and argument 2 the search text, in the order the
        // placeholders appear in the SQL.
        int _argIndex = 1;
        if (mcc == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mcc);
        }
        _argIndex = 2;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        __db.assertNotSuspendingTransaction();
        // Runs synchronously on the caller's thread; the read methods do not open transactions of
        // their own.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfZhCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCityName");
            final int _cursorIndexOfEnCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCityName");
            final int _cursorIndexOfCityNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNamePy");
            final int _cursorIndexOfSiteCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCityName");
            final int _cursorIndexOfCountryMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "countryMcc");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityID");
            final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceID");
            final int _cursorIndexOfZhProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhProvinceName");
            final int _cursorIndexOfEnProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "enProvinceName");
            final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountryName");
            final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountryName");
            final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNamePy");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhRegionName");
            final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "enRegionName");
            final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
            final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "homeMcc");
            final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyOneCity");
            // Pre-sized from the row count; with no match the caller gets an empty list, which it
            // can iterate without a null check.
            final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CityEntity _item;
                _item = new CityEntity();
                final String _tmpZhCityName;
                if (_cursor.isNull(_cursorIndexOfZhCityName)) {
                    _tmpZhCityName = null;
                } else {
                    _tmpZhCityName = _cursor.getString(_cursorIndexOfZhCityName);
                }
                _item.setZhCityName(_tmpZhCityName);
                final String _tmpEnCityName;
                if (_cursor.isNull(_cursorIndexOfEnCityName)) {
                    _tmpEnCityName = null;
                } else {
                    _tmpEnCityName = _cursor.getString(_cursorIndexOfEnCityName);
                }
                _item.setEnCityName(_tmpEnCityName);
                final String _tmpCityNamePy;
                if (_cursor.isNull(_cursorIndexOfCityNamePy)) {
                    _tmpCityNamePy = null;
                } else {
                    _tmpCityNamePy = _cursor.getString(_cursorIndexOfCityNamePy);
                }
                _item.setCityNamePy(_tmpCityNamePy);
                final String _tmpSiteCityName;
                if (_cursor.isNull(_cursorIndexOfSiteCityName)) {
                    _tmpSiteCityName = null;
                } else {
                    _tmpSiteCityName = _cursor.getString(_cursorIndexOfSiteCityName);
                }
                _item.setSiteCityName(_tmpSiteCityName);
                final String _tmpCountryMcc;
                if (_cursor.isNull(_cursorIndexOfCountryMcc)) {
                    _tmpCountryMcc = null;
                } else {
                    _tmpCountryMcc = _cursor.getString(_cursorIndexOfCountryMcc);
                }
                // countryMcc is copied back even though the SQL already made it differ from mcc,
                // so callers can still tell which country each result belongs to.
                _item.setCountryMcc(_tmpCountryMcc);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _item.setCityId(_tmpCityId);
                final String _tmpProvinceId;
                if (_cursor.isNull(_cursorIndexOfProvinceId)) {
                    _tmpProvinceId = null;
                } else {
                    _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
                }
                _item.setProvinceId(_tmpProvinceId);
                final String _tmpZhProvinceName;
                if (_cursor.isNull(_cursorIndexOfZhProvinceName)) {
                    _tmpZhProvinceName = null;
                } else {
                    _tmpZhProvinceName = _cursor.getString(_cursorIndexOfZhProvinceName);
                }
                _item.setZhProvinceName(_tmpZhProvinceName);
                final String _tmpEnProvinceName;
                if (_cursor.isNull(_cursorIndexOfEnProvinceName)) {
                    _tmpEnProvinceName = null;
                } else {
                    _tmpEnProvinceName = _cursor.getString(_cursorIndexOfEnProvinceName);
                }
                _item.setEnProvinceName(_tmpEnProvinceName);
                // hot and onlyOneCity are the only two integer columns; every other field of the
                // entity is text read through the isNull and getString pair.
                _item.setHot(_cursor.getInt(_cursorIndexOfHot));
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final String _tmpEnCountryName;
                if (_cursor.isNull(_cursorIndexOfEnCountryName)) {
                    _tmpEnCountryName = null;
                } else {
                    _tmpEnCountryName = _cursor.getString(_cursorIndexOfEnCountryName);
                }
                _item.setEnCountryName(_tmpEnCountryName);
                final String _tmpZhCountryName;
                if (_cursor.isNull(_cursorIndexOfZhCountryName)) {
                    _tmpZhCountryName = null;
                } else {
                    _tmpZhCountryName = _cursor.getString(_cursorIndexOfZhCountryName);
                }
                _item.setZhCountryName(_tmpZhCountryName);
                final String _tmpCountryNamePy;
                if (_cursor.isNull(_cursorIndexOfCountryNamePy)) {
                    _tmpCountryNamePy = null;
                } else {
                    _tmpCountryNamePy = _cursor.getString(_cursorIndexOfCountryNamePy);
                }
                _item.setCountryNamePy(_tmpCountryNamePy);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                _item.setCountryCode(_tmpCountryCode);
                final String _tmpZhRegionName;
                if (_cursor.isNull(_cursorIndexOfZhRegionName)) {
                    _tmpZhRegionName = null;
                } else {
                    _tmpZhRegionName = _cursor.getString(_cursorIndexOfZhRegionName);
                }
                _item.setZhRegionName(_tmpZhRegionName);
                final String _tmpEnRegionName;
                if (_cursor.isNull(_cursorIndexOfEnRegionName)) {
                    _tmpEnRegionName = null;
                } else {
                    _tmpEnRegionName = _cursor.getString(_cursorIndexOfEnRegionName);
                }
                _item.setEnRegionName(_tmpEnRegionName);
                final String _tmpRegionCode;
                if (_cursor.isNull(_cursorIndexOfRegionCode)) {
                    _tmpRegionCode = null;
                } else {
                    _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
                }
                _item.setRegionCode(_tmpRegionCode);
                final String _tmpHomeMcc;
                if (_cursor.isNull(_cursorIndexOfHomeMcc)) {
                    _tmpHomeMcc = null;
                } else {
                    _tmpHomeMcc = _cursor.getString(_cursorIndexOfHomeMcc);
                }
                _item.setHomeMcc(_tmpHomeMcc);
                // Last field of the row; the finished entity is then added in cursor order.
                _item.setOnlyOneCity(_cursor.getInt(_cursorIndexOfOnlyOneCity));
                _result.add(_item);
            }
            // The returned list is the caller's to keep; the cursor it came from is closed by the
            // finally block before the caller sees it.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same pattern as deleteByCountryMcc but tested against homeMcc, so rows are removed by their
     * home code rather than by the country they belong to. Example: a set of three codes builds in
     * (?,?,?) and returns the number of rows whose homeMcc equals any of them; rows with a NULL
     * homeMcc are never deleted.
     */
    @Override
    public int deleteByHomeMcc(final Set<String> homeMccSet) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from city where homeMcc in (");
        final int _inputSize = homeMccSet.size();
        // appendPlaceholders writes the given number of question marks separated by commas, so for
        // two codes the SQL reads delete from city where homeMcc in (?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Each element takes the next index starting at 1, so the last element lands on the last
        // placeholder; a set holds no duplicates, so no code is bound twice.
        for (String _item : homeMccSet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // If the caller already holds a transaction on this database, this one nests inside it and
        // is committed or rolled back together with the outer one.
        __db.beginTransaction();
        try {
            // The count comes straight from SQLite for this statement and is returned only if the
            // statement completed.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes rows whose cityID is one of the given ids and returns the removed-row count; ids
     * with no stored row add nothing, so the result can be lower than the set size. Example: ids
     * {"c1","c2","c9"} where only c1 and c2 are stored delete two rows and return 2.
     */
    @Override
    public int deleteByCityIds(final Set<String> cityIds) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // cityID is the value the update adapter matches on, so a city deleted here is no longer
        // reachable through updateCities until it is inserted again.
        _stringBuilder.append("delete from city where cityID in (");
        final int _inputSize = cityIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call, because the SQL text depends on how many ids are passed.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : cityIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Transaction handling matches the other deletes: commit is marked only after execution
        // returns, and endTransaction in finally decides between commit and rollback.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs counterpart of updateCities with the same adapter and the same all-or-nothing
     * transaction; a call with no arguments passes an empty array and changes nothing.
     */
    @Override
    public void updateArray(final CityEntity... cities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the update once per array element and returns the sum of changed
            // rows, which this void method drops.
            __updateAdapterOfCityEntity.handleMultiple(cities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs counterpart of insertCities: every entity goes through the INSERT OR REPLACE adapter
     * inside one transaction, and one failure rolls back the whole call.
     */
    @Override
    public void insertArray(final CityEntity... cities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The array overload of insert performs the same per-entity bind and execute as the
            // list overload used by insertCities.
            __insertionAdapterOfCityEntity.insert(cities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Exact-match lookup on siteCityName that returns at most one entity. Only the first cursor
     * row is mapped, so when several rows share the name the rest are ignored, and without ORDER
     * BY which one comes first is not fixed. No match, or a null argument, returns null.
     */
    @Override
    public CityEntity findBySiteCityName(final String siteCityName) {
        final String _sql = "SELECT * FROM city WHERE siteCityName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name binds NULL; siteCityName = NULL is never true, so the lookup finds nothing
        // and returns null.
        if (siteCityName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteCityName);
        }
        __db.assertNotSuspendingTransaction();
        // The whole result is queried even though only the first row is read; rows after it stay
        // unread and are discarded when the cursor closes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfZhCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCityName");
            final int _cursorIndexOfEnCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCityName");
            final int _cursorIndexOfCityNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNamePy");
            final int _cursorIndexOfSiteCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCityName");
            final int _cursorIndexOfCountryMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "countryMcc");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityID");
            final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceID");
            final int _cursorIndexOfZhProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhProvinceName");
            final int _cursorIndexOfEnProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "enProvinceName");
            final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountryName");
            final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountryName");
            final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNamePy");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhRegionName");
            final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "enRegionName");
            final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
            final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "homeMcc");
            final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyOneCity");
            final CityEntity _result;
            // moveToFirst returns false for an empty cursor, which is the only case that yields
            // null; otherwise row one is copied into a new entity.
            if (_cursor.moveToFirst()) {
                _result = new CityEntity();
                final String _tmpZhCityName;
                if (_cursor.isNull(_cursorIndexOfZhCityName)) {
                    _tmpZhCityName = null;
                } else {
                    _tmpZhCityName = _cursor.getString(_cursorIndexOfZhCityName);
                }
                _result.setZhCityName(_tmpZhCityName);
                final String _tmpEnCityName;
                if (_cursor.isNull(_cursorIndexOfEnCityName)) {
                    _tmpEnCityName = null;
                } else {
                    _tmpEnCityName = _cursor.getString(_cursorIndexOfEnCityName);
                }
                _result.setEnCityName(_tmpEnCityName);
                final String _tmpCityNamePy;
                if (_cursor.isNull(_cursorIndexOfCityNamePy)) {
                    _tmpCityNamePy = null;
                } else {
                    _tmpCityNamePy = _cursor.getString(_cursorIndexOfCityNamePy);
                }
                _result.setCityNamePy(_tmpCityNamePy);
                final String _tmpSiteCityName;
                if (_cursor.isNull(_cursorIndexOfSiteCityName)) {
                    _tmpSiteCityName = null;
                } else {
                    _tmpSiteCityName = _cursor.getString(_cursorIndexOfSiteCityName);
                }
                _result.setSiteCityName(_tmpSiteCityName);
                final String _tmpCountryMcc;
                if (_cursor.isNull(_cursorIndexOfCountryMcc)) {
                    _tmpCountryMcc = null;
                } else {
                    _tmpCountryMcc = _cursor.getString(_cursorIndexOfCountryMcc);
                }
                _result.setCountryMcc(_tmpCountryMcc);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                // cityID of the found row, which the caller can pass to findByCityId or
                // deleteByCityIds to reach this same city by id.
                _result.setCityId(_tmpCityId);
                final String _tmpProvinceId;
                if (_cursor.isNull(_cursorIndexOfProvinceId)) {
                    _tmpProvinceId = null;
                } else {
                    _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
                }
                _result.setProvinceId(_tmpProvinceId);
                final String _tmpZhProvinceName;
                if (_cursor.isNull(_cursorIndexOfZhProvinceName)) {
                    _tmpZhProvinceName = null;
                } else {
                    _tmpZhProvinceName = _cursor.getString(_cursorIndexOfZhProvinceName);
                }
                _result.setZhProvinceName(_tmpZhProvinceName);
                final String _tmpEnProvinceName;
                if (_cursor.isNull(_cursorIndexOfEnProvinceName)) {
                    _tmpEnProvinceName = null;
                } else {
                    _tmpEnProvinceName = _cursor.getString(_cursorIndexOfEnProvinceName);
                }
                _result.setEnProvinceName(_tmpEnProvinceName);
                _result.setHot(_cursor.getInt(_cursorIndexOfHot));
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final String _tmpEnCountryName;
                if (_cursor.isNull(_cursorIndexOfEnCountryName)) {
                    _tmpEnCountryName = null;
                } else {
                    _tmpEnCountryName = _cursor.getString(_cursorIndexOfEnCountryName);
                }
                _result.setEnCountryName(_tmpEnCountryName);
                final String _tmpZhCountryName;
                if (_cursor.isNull(_cursorIndexOfZhCountryName)) {
                    _tmpZhCountryName = null;
                } else {
                    _tmpZhCountryName = _cursor.getString(_cursorIndexOfZhCountryName);
                }
                _result.setZhCountryName(_tmpZhCountryName);
                final String _tmpCountryNamePy;
                if (_cursor.isNull(_cursorIndexOfCountryNamePy)) {
                    _tmpCountryNamePy = null;
                } else {
                    _tmpCountryNamePy = _cursor.getString(_cursorIndexOfCountryNamePy);
                }
                _result.setCountryNamePy(_tmpCountryNamePy);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                _result.setCountryCode(_tmpCountryCode);
                final String _tmpZhRegionName;
                if (_cursor.isNull(_cursorIndexOfZhRegionName)) {
                    _tmpZhRegionName = null;
                } else {
                    _tmpZhRegionName = _cursor.getString(_cursorIndexOfZhRegionName);
                }
                _result.setZhRegionName(_tmpZhRegionName);
                final String _tmpEnRegionName;
                if (_cursor.isNull(_cursorIndexOfEnRegionName)) {
                    _tmpEnRegionName = null;
                } else {
                    _tmpEnRegionName = _cursor.getString(_cursorIndexOfEnRegionName);
                }
                _result.setEnRegionName(_tmpEnRegionName);
                final String _tmpRegionCode;
                if (_cursor.isNull(_cursorIndexOfRegionCode)) {
                    _tmpRegionCode = null;
                } else {
                    _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
                }
                _result.setRegionCode(_tmpRegionCode);
                final String _tmpHomeMcc;
                if (_cursor.isNull(_cursorIndexOfHomeMcc)) {
                    _tmpHomeMcc = null;
                } else {
                    _tmpHomeMcc = _cursor.getString(_cursorIndexOfHomeMcc);
                }
                _result.setHomeMcc(_tmpHomeMcc);
                _result.setOnlyOneCity(_cursor.getInt(_cursorIndexOfOnlyOneCity));
            } else {
                // Null is the not-found signal of this method, so callers must check the result
                // before calling its getters.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds a city in one country whose siteCityName contains the given text. Unlike
     * findBySiteCityName the name test is a substring LIKE, while the country test is exact.
     * Example: name "ton" and countryMcc "111" match any row of country "111" whose siteCityName
     * contains "ton", "Tonbridge" included since LIKE ignores ASCII case by default; the first
     * such row is returned, or null if there is none.
     */
    @Override
    public CityEntity findBySiteCityNameAndMcc(final String siteCityName, final String countryMcc) {
        // Argument 1 is the substring and argument 2 the exact country code; a null for either
        // makes its condition unknown, so the method returns null. With several matches which row
        // comes first is not fixed, because there is no ORDER BY.
        final String _sql = "SELECT * FROM city WHERE siteCityName LIKE '%' || ? || '%' AND countryMcc = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (siteCityName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, siteCityName);
        }
        _argIndex = 2;
        if (countryMcc == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryMcc);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfZhCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCityName");
            final int _cursorIndexOfEnCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCityName");
            final int _cursorIndexOfCityNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNamePy");
            final int _cursorIndexOfSiteCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCityName");
            final int _cursorIndexOfCountryMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "countryMcc");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityID");
            final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceID");
            final int _cursorIndexOfZhProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhProvinceName");
            final int _cursorIndexOfEnProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "enProvinceName");
            final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountryName");
            final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountryName");
            final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNamePy");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhRegionName");
            final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "enRegionName");
            final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
            final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "homeMcc");
            final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyOneCity");
            final CityEntity _result;
            // Only the first row is read; any further matches are dropped when the cursor closes.
            if (_cursor.moveToFirst()) {
                _result = new CityEntity();
                final String _tmpZhCityName;
                if (_cursor.isNull(_cursorIndexOfZhCityName)) {
                    _tmpZhCityName = null;
                } else {
                    _tmpZhCityName = _cursor.getString(_cursorIndexOfZhCityName);
                }
                _result.setZhCityName(_tmpZhCityName);
                final String _tmpEnCityName;
                if (_cursor.isNull(_cursorIndexOfEnCityName)) {
                    _tmpEnCityName = null;
                } else {
                    _tmpEnCityName = _cursor.getString(_cursorIndexOfEnCityName);
                }
                _result.setEnCityName(_tmpEnCityName);
                final String _tmpCityNamePy;
                if (_cursor.isNull(_cursorIndexOfCityNamePy)) {
                    _tmpCityNamePy = null;
                } else {
                    _tmpCityNamePy = _cursor.getString(_cursorIndexOfCityNamePy);
                }
                _result.setCityNamePy(_tmpCityNamePy);
                final String _tmpSiteCityName;
                if (_cursor.isNull(_cursorIndexOfSiteCityName)) {
                    _tmpSiteCityName = null;
                } else {
                    _tmpSiteCityName = _cursor.getString(_cursorIndexOfSiteCityName);
                }
                _result.setSiteCityName(_tmpSiteCityName);
                final String _tmpCountryMcc;
                if (_cursor.isNull(_cursorIndexOfCountryMcc)) {
                    _tmpCountryMcc = null;
                } else {
                    _tmpCountryMcc = _cursor.getString(_cursorIndexOfCountryMcc);
                }
                _result.setCountryMcc(_tmpCountryMcc);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _result.setCityId(_tmpCityId);
                final String _tmpProvinceId;
                if (_cursor.isNull(_cursorIndexOfProvinceId)) {
                    _tmpProvinceId = null;
                } else {
                    _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
                }
                _result.setProvinceId(_tmpProvinceId);
                final String _tmpZhProvinceName;
                if (_cursor.isNull(_cursorIndexOfZhProvinceName)) {
                    _tmpZhProvinceName = null;
                } else {
                    _tmpZhProvinceName = _cursor.getString(_cursorIndexOfZhProvinceName);
                }
                _result.setZhProvinceName(_tmpZhProvinceName);
                final String _tmpEnProvinceName;
                if (_cursor.isNull(_cursorIndexOfEnProvinceName)) {
                    _tmpEnProvinceName = null;
                } else {
                    _tmpEnProvinceName = _cursor.getString(_cursorIndexOfEnProvinceName);
                }
                _result.setEnProvinceName(_tmpEnProvinceName);
                _result.setHot(_cursor.getInt(_cursorIndexOfHot));
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final String _tmpEnCountryName;
                if (_cursor.isNull(_cursorIndexOfEnCountryName)) {
                    _tmpEnCountryName = null;
                } else {
                    _tmpEnCountryName = _cursor.getString(_cursorIndexOfEnCountryName);
                }
                _result.setEnCountryName(_tmpEnCountryName);
                final String _tmpZhCountryName;
                if (_cursor.isNull(_cursorIndexOfZhCountryName)) {
                    _tmpZhCountryName = null;
                } else {
                    _tmpZhCountryName = _cursor.getString(_cursorIndexOfZhCountryName);
                }
                _result.setZhCountryName(_tmpZhCountryName);
                final String _tmpCountryNamePy;
                if (_cursor.isNull(_cursorIndexOfCountryNamePy)) {
                    _tmpCountryNamePy = null;
                } else {
                    _tmpCountryNamePy = _cursor.getString(_cursorIndexOfCountryNamePy);
                }
                _result.setCountryNamePy(_tmpCountryNamePy);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                _result.setCountryCode(_tmpCountryCode);
                final String _tmpZhRegionName;
                if (_cursor.isNull(_cursorIndexOfZhRegionName)) {
                    _tmpZhRegionName = null;
                } else {
                    _tmpZhRegionName = _cursor.getString(_cursorIndexOfZhRegionName);
                }
                _result.setZhRegionName(_tmpZhRegionName);
                final String _tmpEnRegionName;
                if (_cursor.isNull(_cursorIndexOfEnRegionName)) {
                    _tmpEnRegionName = null;
                } else {
                    _tmpEnRegionName = _cursor.getString(_cursorIndexOfEnRegionName);
                }
                _result.setEnRegionName(_tmpEnRegionName);
                final String _tmpRegionCode;
                if (_cursor.isNull(_cursorIndexOfRegionCode)) {
                    _tmpRegionCode = null;
                } else {
                    _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
                }
                _result.setRegionCode(_tmpRegionCode);
                final String _tmpHomeMcc;
                if (_cursor.isNull(_cursorIndexOfHomeMcc)) {
                    _tmpHomeMcc = null;
                } else {
                    _tmpHomeMcc = _cursor.getString(_cursorIndexOfHomeMcc);
                }
                _result.setHomeMcc(_tmpHomeMcc);
                _result.setOnlyOneCity(_cursor.getInt(_cursorIndexOfOnlyOneCity));
            } else {
                _result = null;
            }
            // Returns either the filled entity or null; the finally block below closes the cursor
            // and releases the pooled query on both paths.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a city by cityID, the key the update adapter matches on. Returns null when no row
     * has the id or when cityID is null, since cityID = NULL is never true; if several rows shared
     * the id only the first would be mapped.
     */
    @Override
    public CityEntity findByCityId(final String cityID) {
        final String _sql = "SELECT * FROM city WHERE cityID = ?";
        // Acquires a one-argument query; the id is bound as text, the same form both adapters
        // store it in, so an id read from an entity finds its row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (cityID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cityID);
        }
        __db.assertNotSuspendingTransaction();
        // Even for a key lookup the full select * row is read, so the entity returned has all
        // twenty fields filled from the table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfZhCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCityName");
            final int _cursorIndexOfEnCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCityName");
            final int _cursorIndexOfCityNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNamePy");
            final int _cursorIndexOfSiteCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCityName");
            final int _cursorIndexOfCountryMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "countryMcc");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityID");
            final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceID");
            final int _cursorIndexOfZhProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhProvinceName");
            final int _cursorIndexOfEnProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "enProvinceName");
            final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountryName");
            final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountryName");
            final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNamePy");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhRegionName");
            final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "enRegionName");
            final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
            final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "homeMcc");
            final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyOneCity");
            final CityEntity _result;
            // A found row is copied field by field exactly as in the list queries; only the loop
            // is replaced by a single moveToFirst.
            if (_cursor.moveToFirst()) {
                _result = new CityEntity();
                final String _tmpZhCityName;
                if (_cursor.isNull(_cursorIndexOfZhCityName)) {
                    _tmpZhCityName = null;
                } else {
                    _tmpZhCityName = _cursor.getString(_cursorIndexOfZhCityName);
                }
                _result.setZhCityName(_tmpZhCityName);
                final String _tmpEnCityName;
                if (_cursor.isNull(_cursorIndexOfEnCityName)) {
                    _tmpEnCityName = null;
                } else {
                    _tmpEnCityName = _cursor.getString(_cursorIndexOfEnCityName);
                }
                _result.setEnCityName(_tmpEnCityName);
                final String _tmpCityNamePy;
                if (_cursor.isNull(_cursorIndexOfCityNamePy)) {
                    _tmpCityNamePy = null;
                } else {
                    _tmpCityNamePy = _cursor.getString(_cursorIndexOfCityNamePy);
                }
                _result.setCityNamePy(_tmpCityNamePy);
                final String _tmpSiteCityName;
                if (_cursor.isNull(_cursorIndexOfSiteCityName)) {
                    _tmpSiteCityName = null;
                } else {
                    _tmpSiteCityName = _cursor.getString(_cursorIndexOfSiteCityName);
                }
                _result.setSiteCityName(_tmpSiteCityName);
                final String _tmpCountryMcc;
                if (_cursor.isNull(_cursorIndexOfCountryMcc)) {
                    _tmpCountryMcc = null;
                } else {
                    _tmpCountryMcc = _cursor.getString(_cursorIndexOfCountryMcc);
                }
                _result.setCountryMcc(_tmpCountryMcc);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                // cityID is read back from the row just matched, so the entity can be handed to
                // updateCities or updateArray unchanged to rewrite this same row.
                _result.setCityId(_tmpCityId);
                final String _tmpProvinceId;
                if (_cursor.isNull(_cursorIndexOfProvinceId)) {
                    _tmpProvinceId = null;
                } else {
                    _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
                }
                _result.setProvinceId(_tmpProvinceId);
                final String _tmpZhProvinceName;
                if (_cursor.isNull(_cursorIndexOfZhProvinceName)) {
                    _tmpZhProvinceName = null;
                } else {
                    _tmpZhProvinceName = _cursor.getString(_cursorIndexOfZhProvinceName);
                }
                _result.setZhProvinceName(_tmpZhProvinceName);
                final String _tmpEnProvinceName;
                if (_cursor.isNull(_cursorIndexOfEnProvinceName)) {
                    _tmpEnProvinceName = null;
                } else {
                    _tmpEnProvinceName = _cursor.getString(_cursorIndexOfEnProvinceName);
                }
                _result.setEnProvinceName(_tmpEnProvinceName);
                _result.setHot(_cursor.getInt(_cursorIndexOfHot));
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _result.setIconUrl(_tmpIconUrl);
                final String _tmpEnCountryName;
                if (_cursor.isNull(_cursorIndexOfEnCountryName)) {
                    _tmpEnCountryName = null;
                } else {
                    _tmpEnCountryName = _cursor.getString(_cursorIndexOfEnCountryName);
                }
                _result.setEnCountryName(_tmpEnCountryName);
                final String _tmpZhCountryName;
                if (_cursor.isNull(_cursorIndexOfZhCountryName)) {
                    _tmpZhCountryName = null;
                } else {
                    _tmpZhCountryName = _cursor.getString(_cursorIndexOfZhCountryName);
                }
                _result.setZhCountryName(_tmpZhCountryName);
                final String _tmpCountryNamePy;
                if (_cursor.isNull(_cursorIndexOfCountryNamePy)) {
                    _tmpCountryNamePy = null;
                } else {
                    _tmpCountryNamePy = _cursor.getString(_cursorIndexOfCountryNamePy);
                }
                _result.setCountryNamePy(_tmpCountryNamePy);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                _result.setCountryCode(_tmpCountryCode);
                final String _tmpZhRegionName;
                if (_cursor.isNull(_cursorIndexOfZhRegionName)) {
                    _tmpZhRegionName = null;
                } else {
                    _tmpZhRegionName = _cursor.getString(_cursorIndexOfZhRegionName);
                }
                _result.setZhRegionName(_tmpZhRegionName);
                final String _tmpEnRegionName;
                if (_cursor.isNull(_cursorIndexOfEnRegionName)) {
                    _tmpEnRegionName = null;
                } else {
                    _tmpEnRegionName = _cursor.getString(_cursorIndexOfEnRegionName);
                }
                _result.setEnRegionName(_tmpEnRegionName);
                final String _tmpRegionCode;
                if (_cursor.isNull(_cursorIndexOfRegionCode)) {
                    _tmpRegionCode = null;
                } else {
                    _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
                }
                _result.setRegionCode(_tmpRegionCode);
                final String _tmpHomeMcc;
                if (_cursor.isNull(_cursorIndexOfHomeMcc)) {
                    _tmpHomeMcc = null;
                } else {
                    _tmpHomeMcc = _cursor.getString(_cursorIndexOfHomeMcc);
                }
                _result.setHomeMcc(_tmpHomeMcc);
                _result.setOnlyOneCity(_cursor.getInt(_cursorIndexOfOnlyOneCity));
            } else {
                // No row with this id: the method returns null rather than an empty entity.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the distinct regions with at least one qualifying city: countryMcc and homeMcc both
     * differ from the given homeMcc, hot is strictly above the threshold, and all three region
     * fields are present. Example: homeMcc "111" and hot 0 keep rows whose countryMcc and homeMcc
     * are not "111" and whose hot is 1 or more, then return one RegionInfo per regionCode.
     */
    @Override
    public List<RegionInfo> getRegionsExcludingHome(final String homeMcc, final int hot) {
        // group by regionCode folds each region's cities into one result row; the two name columns
        // are not aggregated, so SQLite takes them from one row of the group. countrymcc written
        // in lower case still refers to countryMcc, since SQLite column names are
        // case-insensitive. A row whose countryMcc or homeMcc is NULL fails its != test and is
        // left out.
        final String _sql = "select zhRegionName, enRegionName, regionCode from city where countrymcc != ? and homeMcc != ? and hot > ? and zhRegionName is not null and enRegionName is not null and regionCode is not null group by regionCode";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // homeMcc fills arguments 1 and 2, one for each inequality; a null binds NULL to both and
        // no row qualifies, giving an empty list.
        if (homeMcc == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, homeMcc);
        }
        _argIndex = 2;
        if (homeMcc == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, homeMcc);
        }
        _argIndex = 3;
        // Argument 3 is the threshold, bound as a long for a numeric comparison; with > the
        // threshold value itself is excluded, so hot 5 keeps rows with hot 6 and up.
        _statement.bindLong(_argIndex, hot);
        __db.assertNotSuspendingTransaction();
        // The cursor holds only the three selected columns, one row per region.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Fixed indexes 0 to 2 replace name lookups because the select list names exactly
            // these three columns in this order; changing the select list means changing these
            // constants too.
            final int _cursorIndexOfZhRegionName = 0;
            final int _cursorIndexOfEnRegionName = 1;
            final int _cursorIndexOfRegionCode = 2;
            final List<RegionInfo> _result = new ArrayList<RegionInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RegionInfo _item;
                // RegionInfo holds only the region fields. The SQL excludes rows with a NULL in
                // any of them, so for this query the isNull branches never take the null path.
                _item = new RegionInfo();
                final String _tmpZhRegionName;
                if (_cursor.isNull(_cursorIndexOfZhRegionName)) {
                    _tmpZhRegionName = null;
                } else {
                    _tmpZhRegionName = _cursor.getString(_cursorIndexOfZhRegionName);
                }
                _item.setZhRegionName(_tmpZhRegionName);
                final String _tmpEnRegionName;
                if (_cursor.isNull(_cursorIndexOfEnRegionName)) {
                    _tmpEnRegionName = null;
                } else {
                    _tmpEnRegionName = _cursor.getString(_cursorIndexOfEnRegionName);
                }
                _item.setEnRegionName(_tmpEnRegionName);
                final String _tmpRegionCode;
                if (_cursor.isNull(_cursorIndexOfRegionCode)) {
                    _tmpRegionCode = null;
                } else {
                    _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
                }
                _item.setRegionCode(_tmpRegionCode);
                // One RegionInfo per group, appended in cursor order; the grouping does not
                // promise any particular order of regions.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns cities whose hot equals the given value, that have a non-null iconUrl and lie
     * outside the home country. This is the only hot filter in the class that uses = instead of >,
     * so hot 1 returns only rows whose hot is exactly 1. Example: hot 1 and homeMcc "111" return
     * rows with hot 1, an icon set and countryMcc other than "111".
     */
    @Override
    public List<CityEntity> getHotCitiesWithIcon(final int hot, final String homeMcc) {
        // The homeMcc argument is compared with countryMcc only; unlike getHotCitiesInRegion, the
        // row's own homeMcc column is not tested here.
        final String _sql = "select * from city where hot = ? and iconUrl is not null and countryMcc != ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // hot takes argument 1 as a long and homeMcc argument 2; a null homeMcc makes countryMcc
        // != NULL unknown for every row and the result empty.
        _statement.bindLong(_argIndex, hot);
        _argIndex = 2;
        if (homeMcc == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, homeMcc);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfZhCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCityName");
            final int _cursorIndexOfEnCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCityName");
            final int _cursorIndexOfCityNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNamePy");
            final int _cursorIndexOfSiteCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCityName");
            final int _cursorIndexOfCountryMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "countryMcc");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityID");
            final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceID");
            final int _cursorIndexOfZhProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhProvinceName");
            final int _cursorIndexOfEnProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "enProvinceName");
            final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountryName");
            final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountryName");
            final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNamePy");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhRegionName");
            final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "enRegionName");
            final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
            final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "homeMcc");
            final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyOneCity");
            // Pre-sized to the number of matching rows; no match gives an empty list.
            final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CityEntity _item;
                _item = new CityEntity();
                final String _tmpZhCityName;
                if (_cursor.isNull(_cursorIndexOfZhCityName)) {
                    _tmpZhCityName = null;
                } else {
                    _tmpZhCityName = _cursor.getString(_cursorIndexOfZhCityName);
                }
                _item.setZhCityName(_tmpZhCityName);
                final String _tmpEnCityName;
                if (_cursor.isNull(_cursorIndexOfEnCityName)) {
                    _tmpEnCityName = null;
                } else {
                    _tmpEnCityName = _cursor.getString(_cursorIndexOfEnCityName);
                }
                _item.setEnCityName(_tmpEnCityName);
                final String _tmpCityNamePy;
                if (_cursor.isNull(_cursorIndexOfCityNamePy)) {
                    _tmpCityNamePy = null;
                } else {
                    _tmpCityNamePy = _cursor.getString(_cursorIndexOfCityNamePy);
                }
                _item.setCityNamePy(_tmpCityNamePy);
                final String _tmpSiteCityName;
                if (_cursor.isNull(_cursorIndexOfSiteCityName)) {
                    _tmpSiteCityName = null;
                } else {
                    _tmpSiteCityName = _cursor.getString(_cursorIndexOfSiteCityName);
                }
                _item.setSiteCityName(_tmpSiteCityName);
                final String _tmpCountryMcc;
                if (_cursor.isNull(_cursorIndexOfCountryMcc)) {
                    _tmpCountryMcc = null;
                } else {
                    _tmpCountryMcc = _cursor.getString(_cursorIndexOfCountryMcc);
                }
                _item.setCountryMcc(_tmpCountryMcc);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _item.setCityId(_tmpCityId);
                final String _tmpProvinceId;
                if (_cursor.isNull(_cursorIndexOfProvinceId)) {
                    _tmpProvinceId = null;
                } else {
                    _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
                }
                _item.setProvinceId(_tmpProvinceId);
                final String _tmpZhProvinceName;
                if (_cursor.isNull(_cursorIndexOfZhProvinceName)) {
                    _tmpZhProvinceName = null;
                } else {
                    _tmpZhProvinceName = _cursor.getString(_cursorIndexOfZhProvinceName);
                }
                _item.setZhProvinceName(_tmpZhProvinceName);
                final String _tmpEnProvinceName;
                if (_cursor.isNull(_cursorIndexOfEnProvinceName)) {
                    _tmpEnProvinceName = null;
                } else {
                    _tmpEnProvinceName = _cursor.getString(_cursorIndexOfEnProvinceName);
                }
                _item.setEnProvinceName(_tmpEnProvinceName);
                // hot is read back as stored; for this query every entity carries exactly the hot
                // value passed in.
                _item.setHot(_cursor.getInt(_cursorIndexOfHot));
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                // iconUrl goes through the same isNull test as any text column, but the SQL has
                // already excluded NULL icons, so every entity here gets a non-null iconUrl.
                _item.setIconUrl(_tmpIconUrl);
                final String _tmpEnCountryName;
                if (_cursor.isNull(_cursorIndexOfEnCountryName)) {
                    _tmpEnCountryName = null;
                } else {
                    _tmpEnCountryName = _cursor.getString(_cursorIndexOfEnCountryName);
                }
                _item.setEnCountryName(_tmpEnCountryName);
                final String _tmpZhCountryName;
                if (_cursor.isNull(_cursorIndexOfZhCountryName)) {
                    _tmpZhCountryName = null;
                } else {
                    _tmpZhCountryName = _cursor.getString(_cursorIndexOfZhCountryName);
                }
                _item.setZhCountryName(_tmpZhCountryName);
                final String _tmpCountryNamePy;
                if (_cursor.isNull(_cursorIndexOfCountryNamePy)) {
                    _tmpCountryNamePy = null;
                } else {
                    _tmpCountryNamePy = _cursor.getString(_cursorIndexOfCountryNamePy);
                }
                _item.setCountryNamePy(_tmpCountryNamePy);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                _item.setCountryCode(_tmpCountryCode);
                final String _tmpZhRegionName;
                if (_cursor.isNull(_cursorIndexOfZhRegionName)) {
                    _tmpZhRegionName = null;
                } else {
                    _tmpZhRegionName = _cursor.getString(_cursorIndexOfZhRegionName);
                }
                _item.setZhRegionName(_tmpZhRegionName);
                final String _tmpEnRegionName;
                if (_cursor.isNull(_cursorIndexOfEnRegionName)) {
                    _tmpEnRegionName = null;
                } else {
                    _tmpEnRegionName = _cursor.getString(_cursorIndexOfEnRegionName);
                }
                _item.setEnRegionName(_tmpEnRegionName);
                final String _tmpRegionCode;
                if (_cursor.isNull(_cursorIndexOfRegionCode)) {
                    _tmpRegionCode = null;
                } else {
                    _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
                }
                _item.setRegionCode(_tmpRegionCode);
                final String _tmpHomeMcc;
                if (_cursor.isNull(_cursorIndexOfHomeMcc)) {
                    _tmpHomeMcc = null;
                } else {
                    _tmpHomeMcc = _cursor.getString(_cursorIndexOfHomeMcc);
                }
                _item.setHomeMcc(_tmpHomeMcc);
                _item.setOnlyOneCity(_cursor.getInt(_cursorIndexOfOnlyOneCity));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns cities of any listed country with hot strictly above the threshold. The SQL is built
     * per call: for codes {"111","222","333"} and hot 2 it reads select * from city where
     * countryMcc in(?,?,?) and hot > ? with four arguments, the codes at 1 to 3 and hot at 4, and
     * returns rows of those countries with hot 3 or more.
     */
    @Override
    public List<CityEntity> getHotCitiesInMccs(final int hot, final Set<String> mccs) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select * from city where countryMcc in(");
        // The set size drives both the placeholder count and the argument count below, so both
        // come from this one value; a null set fails here.
        final int _inputSize = mccs.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") and hot > ");
        // The hot placeholder follows the IN list, so its index is one more than the number of
        // codes.
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // Total argument count: one per code plus one for hot, and the pooled query is acquired
        // with exactly that many slots.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null code binds NULL, which no countryMcc can equal, so it adds nothing to the result.
        for (String _item : mccs) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Recomputed directly as size plus one instead of relying on where the loop stopped; with
        // three codes hot binds at index 4.
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, hot);
        __db.assertNotSuspendingTransaction();
        // The codes are bound first and hot last, matching the order the placeholders were
        // appended to the SQL.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfZhCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCityName");
            final int _cursorIndexOfEnCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCityName");
            final int _cursorIndexOfCityNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNamePy");
            final int _cursorIndexOfSiteCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCityName");
            final int _cursorIndexOfCountryMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "countryMcc");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityID");
            final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceID");
            final int _cursorIndexOfZhProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhProvinceName");
            final int _cursorIndexOfEnProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "enProvinceName");
            final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountryName");
            final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountryName");
            final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNamePy");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhRegionName");
            final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "enRegionName");
            final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
            final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "homeMcc");
            final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyOneCity");
            final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CityEntity _item_1;
                // Each row becomes a new entity, filled with the same column-to-setter mapping as
                // every other list query in the class.
                _item_1 = new CityEntity();
                final String _tmpZhCityName;
                if (_cursor.isNull(_cursorIndexOfZhCityName)) {
                    _tmpZhCityName = null;
                } else {
                    _tmpZhCityName = _cursor.getString(_cursorIndexOfZhCityName);
                }
                _item_1.setZhCityName(_tmpZhCityName);
                final String _tmpEnCityName;
                if (_cursor.isNull(_cursorIndexOfEnCityName)) {
                    _tmpEnCityName = null;
                } else {
                    _tmpEnCityName = _cursor.getString(_cursorIndexOfEnCityName);
                }
                _item_1.setEnCityName(_tmpEnCityName);
                final String _tmpCityNamePy;
                if (_cursor.isNull(_cursorIndexOfCityNamePy)) {
                    _tmpCityNamePy = null;
                } else {
                    _tmpCityNamePy = _cursor.getString(_cursorIndexOfCityNamePy);
                }
                _item_1.setCityNamePy(_tmpCityNamePy);
                final String _tmpSiteCityName;
                if (_cursor.isNull(_cursorIndexOfSiteCityName)) {
                    _tmpSiteCityName = null;
                } else {
                    _tmpSiteCityName = _cursor.getString(_cursorIndexOfSiteCityName);
                }
                _item_1.setSiteCityName(_tmpSiteCityName);
                final String _tmpCountryMcc;
                if (_cursor.isNull(_cursorIndexOfCountryMcc)) {
                    _tmpCountryMcc = null;
                } else {
                    _tmpCountryMcc = _cursor.getString(_cursorIndexOfCountryMcc);
                }
                _item_1.setCountryMcc(_tmpCountryMcc);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _item_1.setCityId(_tmpCityId);
                final String _tmpProvinceId;
                if (_cursor.isNull(_cursorIndexOfProvinceId)) {
                    _tmpProvinceId = null;
                } else {
                    _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
                }
                _item_1.setProvinceId(_tmpProvinceId);
                final String _tmpZhProvinceName;
                if (_cursor.isNull(_cursorIndexOfZhProvinceName)) {
                    _tmpZhProvinceName = null;
                } else {
                    _tmpZhProvinceName = _cursor.getString(_cursorIndexOfZhProvinceName);
                }
                _item_1.setZhProvinceName(_tmpZhProvinceName);
                final String _tmpEnProvinceName;
                if (_cursor.isNull(_cursorIndexOfEnProvinceName)) {
                    _tmpEnProvinceName = null;
                } else {
                    _tmpEnProvinceName = _cursor.getString(_cursorIndexOfEnProvinceName);
                }
                _item_1.setEnProvinceName(_tmpEnProvinceName);
                // hot is copied as stored, so every entity returned here has hot greater than the
                // threshold bound at the last argument index.
                _item_1.setHot(_cursor.getInt(_cursorIndexOfHot));
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item_1.setIconUrl(_tmpIconUrl);
                final String _tmpEnCountryName;
                if (_cursor.isNull(_cursorIndexOfEnCountryName)) {
                    _tmpEnCountryName = null;
                } else {
                    _tmpEnCountryName = _cursor.getString(_cursorIndexOfEnCountryName);
                }
                _item_1.setEnCountryName(_tmpEnCountryName);
                final String _tmpZhCountryName;
                if (_cursor.isNull(_cursorIndexOfZhCountryName)) {
                    _tmpZhCountryName = null;
                } else {
                    _tmpZhCountryName = _cursor.getString(_cursorIndexOfZhCountryName);
                }
                _item_1.setZhCountryName(_tmpZhCountryName);
                final String _tmpCountryNamePy;
                if (_cursor.isNull(_cursorIndexOfCountryNamePy)) {
                    _tmpCountryNamePy = null;
                } else {
                    _tmpCountryNamePy = _cursor.getString(_cursorIndexOfCountryNamePy);
                }
                _item_1.setCountryNamePy(_tmpCountryNamePy);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                _item_1.setCountryCode(_tmpCountryCode);
                final String _tmpZhRegionName;
                if (_cursor.isNull(_cursorIndexOfZhRegionName)) {
                    _tmpZhRegionName = null;
                } else {
                    _tmpZhRegionName = _cursor.getString(_cursorIndexOfZhRegionName);
                }
                _item_1.setZhRegionName(_tmpZhRegionName);
                final String _tmpEnRegionName;
                if (_cursor.isNull(_cursorIndexOfEnRegionName)) {
                    _tmpEnRegionName = null;
                } else {
                    _tmpEnRegionName = _cursor.getString(_cursorIndexOfEnRegionName);
                }
                _item_1.setEnRegionName(_tmpEnRegionName);
                final String _tmpRegionCode;
                if (_cursor.isNull(_cursorIndexOfRegionCode)) {
                    _tmpRegionCode = null;
                } else {
                    _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
                }
                _item_1.setRegionCode(_tmpRegionCode);
                final String _tmpHomeMcc;
                if (_cursor.isNull(_cursorIndexOfHomeMcc)) {
                    _tmpHomeMcc = null;
                } else {
                    _tmpHomeMcc = _cursor.getString(_cursorIndexOfHomeMcc);
                }
                _item_1.setHomeMcc(_tmpHomeMcc);
                _item_1.setOnlyOneCity(_cursor.getInt(_cursorIndexOfOnlyOneCity));
                _result.add(_item_1);
            }
            // Returns the filled list; countries from the set with no qualifying city simply
            // contribute no rows.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one region's hot cities outside the home country: hot strictly above the threshold,
     * regionCode equal to the argument, and both countryMcc and homeMcc different from homeMcc.
     * Example: hot 0, region "r1" and homeMcc "111" return rows of region "r1" with hot 1 or more
     * whose countryMcc and homeMcc both differ from "111".
     */
    @Override
    public List<CityEntity> getHotCitiesInRegion(final int hot, final String regionCode,
            final String homeMcc) {
        // The filters are those of getRegionsExcludingHome plus the region equality, except that
        // the region name fields are not required to be non-null here.
        final String _sql = "select * from city where hot > ? and regionCode = ? and countrymcc != ? and homeMcc != ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // Argument 1 is hot, 2 the region code, and 3 and 4 both take homeMcc, one per inequality;
        // a null regionCode or homeMcc leaves its test unknown and returns an empty list.
        _statement.bindLong(_argIndex, hot);
        _argIndex = 2;
        if (regionCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, regionCode);
        }
        _argIndex = 3;
        if (homeMcc == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, homeMcc);
        }
        _argIndex = 4;
        if (homeMcc == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, homeMcc);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfZhCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCityName");
            final int _cursorIndexOfEnCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCityName");
            final int _cursorIndexOfCityNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNamePy");
            final int _cursorIndexOfSiteCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCityName");
            final int _cursorIndexOfCountryMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "countryMcc");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityID");
            final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceID");
            final int _cursorIndexOfZhProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhProvinceName");
            final int _cursorIndexOfEnProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "enProvinceName");
            final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountryName");
            final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountryName");
            final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNamePy");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhRegionName");
            final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "enRegionName");
            final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
            final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "homeMcc");
            final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyOneCity");
            // Result list sized to the matched rows, empty when the region has no qualifying city.
            final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CityEntity _item;
                _item = new CityEntity();
                final String _tmpZhCityName;
                if (_cursor.isNull(_cursorIndexOfZhCityName)) {
                    _tmpZhCityName = null;
                } else {
                    _tmpZhCityName = _cursor.getString(_cursorIndexOfZhCityName);
                }
                _item.setZhCityName(_tmpZhCityName);
                final String _tmpEnCityName;
                if (_cursor.isNull(_cursorIndexOfEnCityName)) {
                    _tmpEnCityName = null;
                } else {
                    _tmpEnCityName = _cursor.getString(_cursorIndexOfEnCityName);
                }
                _item.setEnCityName(_tmpEnCityName);
                final String _tmpCityNamePy;
                if (_cursor.isNull(_cursorIndexOfCityNamePy)) {
                    _tmpCityNamePy = null;
                } else {
                    _tmpCityNamePy = _cursor.getString(_cursorIndexOfCityNamePy);
                }
                _item.setCityNamePy(_tmpCityNamePy);
                final String _tmpSiteCityName;
                if (_cursor.isNull(_cursorIndexOfSiteCityName)) {
                    _tmpSiteCityName = null;
                } else {
                    _tmpSiteCityName = _cursor.getString(_cursorIndexOfSiteCityName);
                }
                _item.setSiteCityName(_tmpSiteCityName);
                final String _tmpCountryMcc;
                if (_cursor.isNull(_cursorIndexOfCountryMcc)) {
                    _tmpCountryMcc = null;
                } else {
                    _tmpCountryMcc = _cursor.getString(_cursorIndexOfCountryMcc);
                }
                _item.setCountryMcc(_tmpCountryMcc);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                _item.setCityId(_tmpCityId);
                final String _tmpProvinceId;
                if (_cursor.isNull(_cursorIndexOfProvinceId)) {
                    _tmpProvinceId = null;
                } else {
                    _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
                }
                _item.setProvinceId(_tmpProvinceId);
                final String _tmpZhProvinceName;
                if (_cursor.isNull(_cursorIndexOfZhProvinceName)) {
                    _tmpZhProvinceName = null;
                } else {
                    _tmpZhProvinceName = _cursor.getString(_cursorIndexOfZhProvinceName);
                }
                _item.setZhProvinceName(_tmpZhProvinceName);
                final String _tmpEnProvinceName;
                if (_cursor.isNull(_cursorIndexOfEnProvinceName)) {
                    _tmpEnProvinceName = null;
                } else {
                    _tmpEnProvinceName = _cursor.getString(_cursorIndexOfEnProvinceName);
                }
                _item.setEnProvinceName(_tmpEnProvinceName);
                _item.setHot(_cursor.getInt(_cursorIndexOfHot));
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final String _tmpEnCountryName;
                if (_cursor.isNull(_cursorIndexOfEnCountryName)) {
                    _tmpEnCountryName = null;
                } else {
                    _tmpEnCountryName = _cursor.getString(_cursorIndexOfEnCountryName);
                }
                _item.setEnCountryName(_tmpEnCountryName);
                final String _tmpZhCountryName;
                if (_cursor.isNull(_cursorIndexOfZhCountryName)) {
                    _tmpZhCountryName = null;
                } else {
                    _tmpZhCountryName = _cursor.getString(_cursorIndexOfZhCountryName);
                }
                _item.setZhCountryName(_tmpZhCountryName);
                final String _tmpCountryNamePy;
                if (_cursor.isNull(_cursorIndexOfCountryNamePy)) {
                    _tmpCountryNamePy = null;
                } else {
                    _tmpCountryNamePy = _cursor.getString(_cursorIndexOfCountryNamePy);
                }
                _item.setCountryNamePy(_tmpCountryNamePy);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                _item.setCountryCode(_tmpCountryCode);
                final String _tmpZhRegionName;
                if (_cursor.isNull(_cursorIndexOfZhRegionName)) {
                    _tmpZhRegionName = null;
                } else {
                    _tmpZhRegionName = _cursor.getString(_cursorIndexOfZhRegionName);
                }
                _item.setZhRegionName(_tmpZhRegionName);
                final String _tmpEnRegionName;
                if (_cursor.isNull(_cursorIndexOfEnRegionName)) {
                    _tmpEnRegionName = null;
                } else {
                    _tmpEnRegionName = _cursor.getString(_cursorIndexOfEnRegionName);
                }
                _item.setEnRegionName(_tmpEnRegionName);
                final String _tmpRegionCode;
                if (_cursor.isNull(_cursorIndexOfRegionCode)) {
                    _tmpRegionCode = null;
                } else {
                    _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
                }
                // regionCode is copied per row like the other text columns even though the SQL
                // required it to equal the argument; a stored NULL code could not have matched.
                _item.setRegionCode(_tmpRegionCode);
                final String _tmpHomeMcc;
                if (_cursor.isNull(_cursorIndexOfHomeMcc)) {
                    _tmpHomeMcc = null;
                } else {
                    _tmpHomeMcc = _cursor.getString(_cursorIndexOfHomeMcc);
                }
                // homeMcc is read back per row; by the fourth test of this query it never equals
                // the homeMcc passed in.
                _item.setHomeMcc(_tmpHomeMcc);
                _item.setOnlyOneCity(_cursor.getInt(_cursorIndexOfOnlyOneCity));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads the whole table with no filter and no order, one entity per row, so the list grows
     * with the table; an empty table gives an empty list.
     */
    @Override
    public List<CityEntity> getAllCities() {
        final String _sql = "SELECT * FROM city";
        // Zero arguments; the pooled query is still acquired so the call runs through the same
        // DBUtil.query and release path as the filtered reads.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfZhCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCityName");
            final int _cursorIndexOfEnCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCityName");
            final int _cursorIndexOfCityNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNamePy");
            final int _cursorIndexOfSiteCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteCityName");
            final int _cursorIndexOfCountryMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "countryMcc");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityID");
            final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceID");
            final int _cursorIndexOfZhProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhProvinceName");
            final int _cursorIndexOfEnProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "enProvinceName");
            final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
            final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountryName");
            final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountryName");
            final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNamePy");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhRegionName");
            final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "enRegionName");
            final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
            final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "homeMcc");
            final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyOneCity");
            // Pre-sized to the table's full row count, so the backing array is allocated once for
            // the whole table.
            final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CityEntity _item;
                _item = new CityEntity();
                final String _tmpZhCityName;
                if (_cursor.isNull(_cursorIndexOfZhCityName)) {
                    _tmpZhCityName = null;
                } else {
                    _tmpZhCityName = _cursor.getString(_cursorIndexOfZhCityName);
                }
                _item.setZhCityName(_tmpZhCityName);
                final String _tmpEnCityName;
                if (_cursor.isNull(_cursorIndexOfEnCityName)) {
                    _tmpEnCityName = null;
                } else {
                    _tmpEnCityName = _cursor.getString(_cursorIndexOfEnCityName);
                }
                _item.setEnCityName(_tmpEnCityName);
                final String _tmpCityNamePy;
                if (_cursor.isNull(_cursorIndexOfCityNamePy)) {
                    _tmpCityNamePy = null;
                } else {
                    _tmpCityNamePy = _cursor.getString(_cursorIndexOfCityNamePy);
                }
                _item.setCityNamePy(_tmpCityNamePy);
                final String _tmpSiteCityName;
                if (_cursor.isNull(_cursorIndexOfSiteCityName)) {
                    _tmpSiteCityName = null;
                } else {
                    _tmpSiteCityName = _cursor.getString(_cursorIndexOfSiteCityName);
                }
                _item.setSiteCityName(_tmpSiteCityName);
                final String _tmpCountryMcc;
                if (_cursor.isNull(_cursorIndexOfCountryMcc)) {
                    _tmpCountryMcc = null;
                } else {
                    _tmpCountryMcc = _cursor.getString(_cursorIndexOfCountryMcc);
                }
                _item.setCountryMcc(_tmpCountryMcc);
                final String _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                    _tmpCityId = null;
                } else {
                    _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                }
                // Entities from this list carry their stored cityID, so collecting those ids gives
                // a set that deleteByCityIds accepts directly.
                _item.setCityId(_tmpCityId);
                final String _tmpProvinceId;
                if (_cursor.isNull(_cursorIndexOfProvinceId)) {
                    _tmpProvinceId = null;
                } else {
                    _tmpProvinceId = _cursor.getString(_cursorIndexOfProvinceId);
                }
                _item.setProvinceId(_tmpProvinceId);
                final String _tmpZhProvinceName;
                if (_cursor.isNull(_cursorIndexOfZhProvinceName)) {
                    _tmpZhProvinceName = null;
                } else {
                    _tmpZhProvinceName = _cursor.getString(_cursorIndexOfZhProvinceName);
                }
                _item.setZhProvinceName(_tmpZhProvinceName);
                final String _tmpEnProvinceName;
                if (_cursor.isNull(_cursorIndexOfEnProvinceName)) {
                    _tmpEnProvinceName = null;
                } else {
                    _tmpEnProvinceName = _cursor.getString(_cursorIndexOfEnProvinceName);
                }
                _item.setEnProvinceName(_tmpEnProvinceName);
                _item.setHot(_cursor.getInt(_cursorIndexOfHot));
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                _item.setIconUrl(_tmpIconUrl);
                final String _tmpEnCountryName;
                if (_cursor.isNull(_cursorIndexOfEnCountryName)) {
                    _tmpEnCountryName = null;
                } else {
                    _tmpEnCountryName = _cursor.getString(_cursorIndexOfEnCountryName);
                }
                _item.setEnCountryName(_tmpEnCountryName);
                final String _tmpZhCountryName;
                if (_cursor.isNull(_cursorIndexOfZhCountryName)) {
                    _tmpZhCountryName = null;
                } else {
                    _tmpZhCountryName = _cursor.getString(_cursorIndexOfZhCountryName);
                }
                _item.setZhCountryName(_tmpZhCountryName);
                final String _tmpCountryNamePy;
                if (_cursor.isNull(_cursorIndexOfCountryNamePy)) {
                    _tmpCountryNamePy = null;
                } else {
                    _tmpCountryNamePy = _cursor.getString(_cursorIndexOfCountryNamePy);
                }
                _item.setCountryNamePy(_tmpCountryNamePy);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                    _tmpCountryCode = null;
                } else {
                    _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                _item.setCountryCode(_tmpCountryCode);
                final String _tmpZhRegionName;
                if (_cursor.isNull(_cursorIndexOfZhRegionName)) {
                    _tmpZhRegionName = null;
                } else {
                    _tmpZhRegionName = _cursor.getString(_cursorIndexOfZhRegionName);
                }
                _item.setZhRegionName(_tmpZhRegionName);
                final String _tmpEnRegionName;
                if (_cursor.isNull(_cursorIndexOfEnRegionName)) {
                    _tmpEnRegionName = null;
                } else {
                    _tmpEnRegionName = _cursor.getString(_cursorIndexOfEnRegionName);
                }
                _item.setEnRegionName(_tmpEnRegionName);
                final String _tmpRegionCode;
                if (_cursor.isNull(_cursorIndexOfRegionCode)) {
                    _tmpRegionCode = null;
                } else {
                    _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
                }
                _item.setRegionCode(_tmpRegionCode);
                final String _tmpHomeMcc;
                if (_cursor.isNull(_cursorIndexOfHomeMcc)) {
                    _tmpHomeMcc = null;
                } else {
                    _tmpHomeMcc = _cursor.getString(_cursorIndexOfHomeMcc);
                }
                _item.setHomeMcc(_tmpHomeMcc);
                // onlyOneCity, the last column, is read as an int like hot; once it is set, the
                // entity is appended in whatever order SQLite returned the rows.
                _item.setOnlyOneCity(_cursor.getInt(_cursorIndexOfOnlyOneCity));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing and releasing in finally means the pooled query is returned even when a
            // column lookup or a setter throws.
            _cursor.close();
            _statement.release();
        }
    }
}
