/*
 * Stores and reads city rows in a SQLite table named city through Room's RoomDatabase. Writes use
 * two adapters built once in the constructor: an insert that replaces on conflict and an update
 * matched by cityID. Each write runs inside one transaction for the whole list. Each read follows
 * the same steps: acquire a pooled RoomSQLiteQuery, bind its arguments, run it with DBUtil.query,
 * copy each cursor row into a new CityEntity (or a CountryRegionEntity for the region query) using
 * column indexes looked up by name, then close the cursor and release the statement in a finally
 * block.
 */
package com.huawei.hiskytone.logic.countrycity.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hiskytone.logic.countrycity.database.model.CityEntity;
import com.huawei.hiskytone.logic.countrycity.database.model.CountryRegionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements CityDao for the city table. It keeps only final references set in the constructor, so
 * calls share no mutable state beyond the database itself.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDao_Impl implements CityDao {
    // Database that every method works through; transactions, query assertions and both adapters
    // all go through this instance.
    private final RoomDatabase database;

    // Reusable insert statement; because its SQL is INSERT OR REPLACE, inserting an entity that
    // collides with a unique constraint replaces the stored row instead of failing.
    private final EntityInsertionAdapter<CityEntity> insertionAdapter;

    // Reusable update statement that rewrites every column of the row whose cityID equals the
    // entity's cityID.
    private final EntityDeletionOrUpdateAdapter<CityEntity> updateAdapter;

    // Both adapters are bound to the same database passed in here, so inserts and updates take
    // part in that database's transactions.
    public CityDao_Impl(RoomDatabase database) {
        this.database = database;
        // The adapter caches the compiled statement from createQuery and calls bind once per
        // entity before each execution.
        this.insertionAdapter = new EntityInsertionAdapter<CityEntity>(database) {
            @Override
            public String createQuery() {
                // The column list fixes parameter positions 1 to 20. The bind method below must
                // fill them in exactly this order, so adding or moving a column means changing
                // both places together.
                return "INSERT OR REPLACE INTO `city` (`zhCityName`,`enCityName`,`cityNamePy`,`siteCityName`,`countryMcc`,`cityID`,`provinceID`,`zhProvinceName`,`enProvinceName`,`hot`,`iconUrl`,`enCountryName`,`zhCountryName`,`countryNamePy`,`countryCode`,`zhRegionName`,`enRegionName`,`regionCode`,`homeMcc`,`onlyOneCity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CityEntity entity) {
                if (entity.getZhCityName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getZhCityName());
                }
                if (entity.getEnCityName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEnCityName());
                }
                if (entity.getCityNamePy() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCityNamePy());
                }
                if (entity.getSiteCityName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSiteCityName());
                }
                if (entity.getCountryMcc() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCountryMcc());
                }
                // cityID goes in position 6, the same position the update statement uses for its
                // SET clause.
                if (entity.getCityId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCityId());
                }
                if (entity.getProvinceId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getProvinceId());
                }
                if (entity.getZhProvinceName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getZhProvinceName());
                }
                if (entity.getEnProvinceName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getEnProvinceName());
                }
                // hot is bound as a long with no null branch, widening the getter's value; SQLite
                // stores it as an integer, and the readers get it back with cursor.getInt.
                statement.bindLong(10, (long) entity.getHot());
                if (entity.getIconUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getIconUrl());
                }
                if (entity.getEnCountryName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getEnCountryName());
                }
                if (entity.getZhCountryName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getZhCountryName());
                }
                if (entity.getCountryNamePy() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getCountryNamePy());
                }
                if (entity.getCountryCode() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getCountryCode());
                }
                if (entity.getZhRegionName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getZhRegionName());
                }
                if (entity.getEnRegionName() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getEnRegionName());
                }
                if (entity.getRegionCode() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getRegionCode());
                }
                if (entity.getHomeMcc() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getHomeMcc());
                }
                // onlyOneCity, like hot, is bound as an integer with no null case; it is the last
                // of the twenty parameters.
                statement.bindLong(20, (long) entity.getOnlyOneCity());
            }
        };
        // Builds the update counterpart; its statement has 21 parameters, twenty SET values plus
        // the WHERE key.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CityEntity>(database) {
            @Override
            public String createQuery() {
                // The SET list includes cityID itself, bound to the same value as the WHERE
                // clause, so the key is written back unchanged. With UPDATE OR REPLACE, a new
                // value that breaks another unique constraint removes the conflicting row instead
                // of aborting.
                return "UPDATE OR REPLACE `city` SET `zhCityName` = ?,`enCityName` = ?,`cityNamePy` = ?,`siteCityName` = ?,`countryMcc` = ?,`cityID` = ?,`provinceID` = ?,`zhProvinceName` = ?,`enProvinceName` = ?,`hot` = ?,`iconUrl` = ?,`enCountryName` = ?,`zhCountryName` = ?,`countryNamePy` = ?,`countryCode` = ?,`zhRegionName` = ?,`enRegionName` = ?,`regionCode` = ?,`homeMcc` = ?,`onlyOneCity` = ? WHERE `cityID` = ?";
            }

            // Positions 1 to 20 follow the same order as the insert binder; position 21 is bound
            // at the end to the WHERE key.
            @Override
            public void bind(SupportSQLiteStatement statement, CityEntity entity) {
                if (entity.getZhCityName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getZhCityName());
                }
                if (entity.getEnCityName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEnCityName());
                }
                if (entity.getCityNamePy() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCityNamePy());
                }
                if (entity.getSiteCityName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSiteCityName());
                }
                if (entity.getCountryMcc() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCountryMcc());
                }
                if (entity.getCityId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCityId());
                }
                if (entity.getProvinceId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getProvinceId());
                }
                if (entity.getZhProvinceName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getZhProvinceName());
                }
                if (entity.getEnProvinceName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getEnProvinceName());
                }
                // Same integer binding as the insert path, so an update writes hot exactly as an
                // insert would.
                statement.bindLong(10, (long) entity.getHot());
                if (entity.getIconUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getIconUrl());
                }
                if (entity.getEnCountryName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getEnCountryName());
                }
                if (entity.getZhCountryName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getZhCountryName());
                }
                if (entity.getCountryNamePy() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getCountryNamePy());
                }
                if (entity.getCountryCode() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getCountryCode());
                }
                if (entity.getZhRegionName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getZhRegionName());
                }
                if (entity.getEnRegionName() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getEnRegionName());
                }
                if (entity.getRegionCode() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getRegionCode());
                }
                if (entity.getHomeMcc() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getHomeMcc());
                }
                statement.bindLong(20, (long) entity.getOnlyOneCity());
                // cityID is bound a second time as the WHERE argument. A null cityId makes the
                // clause cityID = NULL, which in SQL is never true, so such an entity updates no
                // row.
                if (entity.getCityId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getCityId());
                }
            }
        };
    }

    // Inserts the whole list in a single transaction. If any row throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back, so none of the rows are kept; for example, if the
    // second of three entities fails, the first is not saved either. An empty list commits a
    // transaction that changes nothing.
    @Override
    public void insertCities(final List<CityEntity> cityEntities) {
        // Room fails fast here if the call comes from inside a suspending transaction, instead of
        // letting a blocking write run there.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insert loops over the list, reusing the one compiled INSERT OR REPLACE statement for
            // each entity.
            this.insertionAdapter.insert(cityEntities);
            // Marks the transaction for commit; this line is reached only when every insert
            // returned normally.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs even after an exception: it commits if the transaction was marked successful
            // and rolls back otherwise, and the transaction is always closed.
            this.database.endTransaction();
        }
    }

    // Updates each entity by its cityID inside one transaction. Entities with no matching row
    // change nothing and raise no error, and the row count returned by handleMultiple is not kept.
    // As with inserts, an exception rolls back every update in the call.
    @Override
    public void updateCities(final List<CityEntity> cityEntities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple binds and executes the update statement once per entity in list
            // order.
            this.updateAdapter.handleMultiple(cityEntities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Returns every row in the table as a new list, with no ORDER BY, so the order is whatever
    // SQLite produces. An empty table gives an empty list, not null.
    @Override
    public List<CityEntity> getAllCities() {
        final String sql = "SELECT * FROM city";
        // Takes a statement from Room's pool with zero bind arguments; it must be released after
        // use, which the finally block does.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and with no cancellation signal; the returned
        // cursor stays open until the finally block closes it.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Each column index is looked up once by name before the loop. getColumnIndexOrThrow
            // throws if a column is missing, so a schema without one of these twenty columns fails
            // here before any row is read.
            int zhCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhCityName");
            int enCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enCityName");
            int cityNamePyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityNamePy");
            int siteCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "siteCityName");
            int countryMccIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryMcc");
            int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityID");
            int provinceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provinceID");
            int zhProvinceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhProvinceName");
            int enProvinceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enProvinceName");
            int hotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot");
            int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            int enCountryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enCountryName");
            int zhCountryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhCountryName");
            int countryNamePyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNamePy");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int zhRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhRegionName");
            int enRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enRegionName");
            int regionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regionCode");
            int homeMccIndex = CursorUtil.getColumnIndexOrThrow(cursor, "homeMcc");
            int onlyOneCityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlyOneCity");
            // getCount sizes the list up front to the exact number of rows.
            final List<CityEntity> dataList = new ArrayList<>(cursor.getCount());
            // A new cursor starts before the first row, so moveToNext both advances and ends the
            // loop once it returns false after the last row.
            while (cursor.moveToNext()) {
                CityEntity item = new CityEntity();
                // getString returns null for a NULL column, so fields stored as NULL by the
                // binders come back as null on the entity.
                item.setZhCityName(cursor.getString(zhCityNameIndex));
                item.setEnCityName(cursor.getString(enCityNameIndex));
                item.setCityNamePy(cursor.getString(cityNamePyIndex));
                item.setSiteCityName(cursor.getString(siteCityNameIndex));
                item.setCountryMcc(cursor.getString(countryMccIndex));
                item.setCityId(cursor.getString(cityIdIndex));
                item.setProvinceId(cursor.getString(provinceIdIndex));
                item.setZhProvinceName(cursor.getString(zhProvinceNameIndex));
                item.setEnProvinceName(cursor.getString(enProvinceNameIndex));
                // hot and onlyOneCity are read with getInt, matching the integer bindings used
                // when writing.
                item.setHot(cursor.getInt(hotIndex));
                item.setIconUrl(cursor.getString(iconUrlIndex));
                item.setEnCountryName(cursor.getString(enCountryNameIndex));
                item.setZhCountryName(cursor.getString(zhCountryNameIndex));
                item.setCountryNamePy(cursor.getString(countryNamePyIndex));
                item.setCountryCode(cursor.getString(countryCodeIndex));
                item.setZhRegionName(cursor.getString(zhRegionNameIndex));
                item.setEnRegionName(cursor.getString(enRegionNameIndex));
                item.setRegionCode(cursor.getString(regionCodeIndex));
                item.setHomeMcc(cursor.getString(homeMccIndex));
                item.setOnlyOneCity(cursor.getInt(onlyOneCityIndex));
                dataList.add(item);
            }
            // The list is returned before the finally block runs, so the cursor is closed only
            // after every row has been copied into entities.
            return dataList;
        } finally {
            // The cursor is closed first and then the statement goes back to the pool; after
            // release, the statement must not be used again.
            cursor.close();
            statement.release();
        }
    }

    // Finds one city whose siteCityName contains siteName as a substring and whose countryMcc
    // equals mcc exactly. With SQLite's default LIKE, ASCII letters match regardless of case, and
    // any % or _ inside siteName act as wildcards. When several rows match, only the first one the
    // cursor returns is used, and there is no ORDER BY; no match gives null.
    @Override
    public CityEntity findCityBySiteNameAndMcc(final String siteName, final String mcc) {
        // The pattern is built in SQL by wrapping the argument in % signs with ||. For example,
        // siteName "ab" produces %ab%, which matches "xaby". A null argument makes the whole
        // pattern NULL, so LIKE matches nothing.
        final String sql = "SELECT * FROM city WHERE siteCityName LIKE '%' || ? || '%' AND countryMcc = ?";
        // Two bind slots: position 1 for the site name and position 2 for the mcc.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        if (siteName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, siteName);
        }
        // Binding null for mcc turns the condition into countryMcc = NULL, which is never true, so
        // the method returns null.
        if (mcc == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, mcc);
        }
        this.database.assertNotSuspendingTransaction();
        // Same cursor handling as the list queries, but only the first row is read further down.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // All twenty indexes are resolved even though at most one row is read, so a missing
            // column throws even when no row matches.
            int zhCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhCityName");
            int enCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enCityName");
            int cityNamePyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityNamePy");
            int siteCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "siteCityName");
            int countryMccIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryMcc");
            int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityID");
            int provinceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provinceID");
            int zhProvinceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhProvinceName");
            int enProvinceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enProvinceName");
            int hotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot");
            int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            int enCountryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enCountryName");
            int zhCountryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhCountryName");
            int countryNamePyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNamePy");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int zhRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhRegionName");
            int enRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enRegionName");
            int regionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regionCode");
            int homeMccIndex = CursorUtil.getColumnIndexOrThrow(cursor, "homeMcc");
            int onlyOneCityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlyOneCity");
            final CityEntity _result;
            // moveToFirst is false for an empty result, which leads to the null branch below
            // rather than an exception.
            if (cursor.moveToFirst()) {
                _result = new CityEntity();
                _result.setZhCityName(cursor.getString(zhCityNameIndex));
                _result.setEnCityName(cursor.getString(enCityNameIndex));
                _result.setCityNamePy(cursor.getString(cityNamePyIndex));
                _result.setSiteCityName(cursor.getString(siteCityNameIndex));
                _result.setCountryMcc(cursor.getString(countryMccIndex));
                _result.setCityId(cursor.getString(cityIdIndex));
                _result.setProvinceId(cursor.getString(provinceIdIndex));
                _result.setZhProvinceName(cursor.getString(zhProvinceNameIndex));
                _result.setEnProvinceName(cursor.getString(enProvinceNameIndex));
                _result.setHot(cursor.getInt(hotIndex));
                _result.setIconUrl(cursor.getString(iconUrlIndex));
                _result.setEnCountryName(cursor.getString(enCountryNameIndex));
                _result.setZhCountryName(cursor.getString(zhCountryNameIndex));
                _result.setCountryNamePy(cursor.getString(countryNamePyIndex));
                _result.setCountryCode(cursor.getString(countryCodeIndex));
                _result.setZhRegionName(cursor.getString(zhRegionNameIndex));
                _result.setEnRegionName(cursor.getString(enRegionNameIndex));
                _result.setRegionCode(cursor.getString(regionCodeIndex));
                _result.setHomeMcc(cursor.getString(homeMccIndex));
                _result.setOnlyOneCity(cursor.getInt(onlyOneCityIndex));
            } else {
                // No matching row gives null, so callers must check for null before using the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Looks up a city by exact cityID. A null id binds NULL, and cityID = NULL matches no row, so
    // the result is null. If several rows share an id, the first row returned wins.
    @Override
    public CityEntity getCityById(final String cityId) {
        final String sql = "SELECT * FROM city WHERE cityID = ?";
        // One bind slot, holding the id.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (cityId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, cityId);
        }
        this.database.assertNotSuspendingTransaction();
        // The query runs outside any transaction started here; it sees whatever has been committed
        // by the time it executes.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int zhCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhCityName");
            int enCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enCityName");
            int cityNamePyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityNamePy");
            int siteCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "siteCityName");
            int countryMccIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryMcc");
            int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityID");
            int provinceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provinceID");
            int zhProvinceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhProvinceName");
            int enProvinceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enProvinceName");
            int hotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot");
            int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            int enCountryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enCountryName");
            int zhCountryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhCountryName");
            int countryNamePyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNamePy");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int zhRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhRegionName");
            int enRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enRegionName");
            int regionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regionCode");
            int homeMccIndex = CursorUtil.getColumnIndexOrThrow(cursor, "homeMcc");
            int onlyOneCityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlyOneCity");
            final CityEntity _result;
            // Only the first row is copied; any further rows on the cursor are ignored and closed
            // with it.
            if (cursor.moveToFirst()) {
                _result = new CityEntity();
                _result.setZhCityName(cursor.getString(zhCityNameIndex));
                _result.setEnCityName(cursor.getString(enCityNameIndex));
                _result.setCityNamePy(cursor.getString(cityNamePyIndex));
                _result.setSiteCityName(cursor.getString(siteCityNameIndex));
                _result.setCountryMcc(cursor.getString(countryMccIndex));
                _result.setCityId(cursor.getString(cityIdIndex));
                _result.setProvinceId(cursor.getString(provinceIdIndex));
                _result.setZhProvinceName(cursor.getString(zhProvinceNameIndex));
                _result.setEnProvinceName(cursor.getString(enProvinceNameIndex));
                _result.setHot(cursor.getInt(hotIndex));
                _result.setIconUrl(cursor.getString(iconUrlIndex));
                _result.setEnCountryName(cursor.getString(enCountryNameIndex));
                _result.setZhCountryName(cursor.getString(zhCountryNameIndex));
                _result.setCountryNamePy(cursor.getString(countryNamePyIndex));
                _result.setCountryCode(cursor.getString(countryCodeIndex));
                _result.setZhRegionName(cursor.getString(zhRegionNameIndex));
                _result.setEnRegionName(cursor.getString(enRegionNameIndex));
                _result.setRegionCode(cursor.getString(regionCodeIndex));
                _result.setHomeMcc(cursor.getString(homeMccIndex));
                _result.setOnlyOneCity(cursor.getInt(onlyOneCityIndex));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Returns one entry per region that has at least one city where countrymcc and homeMcc both
    // differ from currentMcc, hot is strictly above the threshold, and all three region fields are
    // present. For example, with hot 0, rows need hot of 1 or more. Rows whose countryMcc or
    // homeMcc is NULL never qualify, because NULL != value is not true in SQL.
    @Override
    public List<CountryRegionEntity> getHotRegionsExcludingHome(final String currentMcc,
                                                                final int hot) {
        // SQLite treats column names case-insensitively, so countrymcc here refers to the
        // countryMcc column. GROUP BY regionCode collapses rows to one per code; the two name
        // columns are not aggregated, so SQLite takes them from one row of each group.
        final String sql = "select zhRegionName, enRegionName, regionCode from city where countrymcc != ? and homeMcc != ? and hot > ? and zhRegionName is not null and enRegionName is not null and regionCode is not null group by regionCode";
        // Three bind slots, the same currentMcc in the first two and the hot threshold in the
        // third.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);
        // The same currentMcc fills both the countrymcc and homeMcc comparisons. A null value
        // makes both comparisons NULL and the result empty.
        if (currentMcc == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, currentMcc);
        }
        if (currentMcc == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, currentMcc);
        }
        // hot is widened to a long for the integer comparison hot > ?.
        statement.bindLong(3, hot);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Only the three selected columns exist on this cursor, so only their indexes are
            // looked up.
            int zhRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhRegionName");
            int enRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enRegionName");
            int regionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regionCode");
            // Rows become CountryRegionEntity objects that carry just the region names and code,
            // one per distinct regionCode.
            final List<CountryRegionEntity> dataList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CountryRegionEntity item = new CountryRegionEntity();
                item.setZhRegionName(cursor.getString(zhRegionNameIndex));
                item.setEnRegionName(cursor.getString(enRegionNameIndex));
                item.setRegionCode(cursor.getString(regionCodeIndex));
                dataList.add(item);
            }
            return dataList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Returns cities whose countryMcc is one of the given set and whose hot is strictly above the
    // threshold. The SQL is rebuilt on every call because the number of placeholders depends on
    // the set size. mccs must not be null, since size is called on it before any binding.
    @Override
    public List<CityEntity> getHotCitiesInMccs(final int hot, final Set<String> mccs) {
        // Builds the SQL text piece by piece; the IN list gets one ? per set element.
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("select ");
        stringBuilder.append("*");
        stringBuilder.append(" from city where countryMcc in(");
        final int mccsSize = mccs.size();
        // appendPlaceholders writes mccsSize question marks separated by commas. For three mccs
        // the final SQL reads select * from city where countryMcc in(?,?,?) and hot > ?.
        StringUtil.appendPlaceholders(stringBuilder, mccsSize);
        stringBuilder.append(") and hot > ");
        stringBuilder.append("?");
        final String sql = stringBuilder.toString();
        // Total argument count: one slot per mcc plus one for hot. With three mccs that is 4, and
        // hot goes in slot 4.
        final int outerSize = mccsSize + 1;
        // The statement pool is asked for exactly outerSize slots; this count must match the ?
        // marks in the SQL or binding goes out of step.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, outerSize);
        // SQLite bind positions start at 1, so the first mcc goes into slot 1.
        int innerIndex = 1;
        // The set's iteration order decides which slot each mcc fills; order does not affect the
        // IN test. A null element binds NULL, which never equals any countryMcc.
        for (String arg : mccs) {
            if (arg == null) {
                statement.bindNull(innerIndex);
            } else {
                statement.bindString(innerIndex, arg);
            }
            // After the loop innerIndex equals outerSize, the slot that the hot threshold takes
            // next.
            innerIndex++;
        }
        // hot is bound last, matching the trailing hot > ? in the SQL.
        statement.bindLong(outerSize, hot);
        this.database.assertNotSuspendingTransaction();
        // The query is built fresh on each call, but the statement still comes from the shared
        // pool and goes back to it in the finally block.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int zhCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhCityName");
            int enCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enCityName");
            int cityNamePyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityNamePy");
            int siteCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "siteCityName");
            int countryMccIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryMcc");
            int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityID");
            int provinceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provinceID");
            int zhProvinceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhProvinceName");
            int enProvinceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enProvinceName");
            int hotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot");
            int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            int enCountryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enCountryName");
            int zhCountryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhCountryName");
            int countryNamePyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNamePy");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int zhRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhRegionName");
            int enRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enRegionName");
            int regionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regionCode");
            int homeMccIndex = CursorUtil.getColumnIndexOrThrow(cursor, "homeMcc");
            int onlyOneCityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlyOneCity");
            // Mapping is the same as in getAllCities; only the WHERE filter differs.
            final List<CityEntity> dataList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CityEntity item = new CityEntity();
                item.setZhCityName(cursor.getString(zhCityNameIndex));
                item.setEnCityName(cursor.getString(enCityNameIndex));
                item.setCityNamePy(cursor.getString(cityNamePyIndex));
                item.setSiteCityName(cursor.getString(siteCityNameIndex));
                item.setCountryMcc(cursor.getString(countryMccIndex));
                item.setCityId(cursor.getString(cityIdIndex));
                item.setProvinceId(cursor.getString(provinceIdIndex));
                item.setZhProvinceName(cursor.getString(zhProvinceNameIndex));
                item.setEnProvinceName(cursor.getString(enProvinceNameIndex));
                item.setHot(cursor.getInt(hotIndex));
                item.setIconUrl(cursor.getString(iconUrlIndex));
                item.setEnCountryName(cursor.getString(enCountryNameIndex));
                item.setZhCountryName(cursor.getString(zhCountryNameIndex));
                item.setCountryNamePy(cursor.getString(countryNamePyIndex));
                item.setCountryCode(cursor.getString(countryCodeIndex));
                item.setZhRegionName(cursor.getString(zhRegionNameIndex));
                item.setEnRegionName(cursor.getString(enRegionNameIndex));
                item.setRegionCode(cursor.getString(regionCodeIndex));
                item.setHomeMcc(cursor.getString(homeMccIndex));
                item.setOnlyOneCity(cursor.getInt(onlyOneCityIndex));
                dataList.add(item);
            }
            return dataList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Returns cities in one region with hot strictly above the threshold, excluding any whose
    // countrymcc or homeMcc equals currentMcc. A null regionCode or currentMcc makes its
    // comparison NULL, so nothing is returned. Rows with a NULL homeMcc or countryMcc are excluded
    // too.
    @Override
    public List<CityEntity> getHotCitiesInRegion(final int hot, final String regionCode, final String currentMcc) {
        // Four placeholders in order: hot, regionCode, then currentMcc twice for the two mcc
        // comparisons.
        final String sql = "select * from city where hot > ? and regionCode = ? and countrymcc != ? and homeMcc != ?";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 4);
        // hot is bound first here, unlike getHotCitiesInMccs where it comes last, because its ? is
        // first in this SQL.
        statement.bindLong(1, hot);
        if (regionCode == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, regionCode);
        }
        // currentMcc fills both slot 3 and slot 4; the two null checks keep those slots
        // consistent.
        if (currentMcc == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, currentMcc);
        }
        if (currentMcc == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, currentMcc);
        }
        this.database.assertNotSuspendingTransaction();
        // Unlike the region query, this one selects every column, so the full twenty-column
        // mapping follows.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int zhCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhCityName");
            int enCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enCityName");
            int cityNamePyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityNamePy");
            int siteCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "siteCityName");
            int countryMccIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryMcc");
            int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityID");
            int provinceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provinceID");
            int zhProvinceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhProvinceName");
            int enProvinceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enProvinceName");
            int hotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot");
            int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            int enCountryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enCountryName");
            int zhCountryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhCountryName");
            int countryNamePyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNamePy");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int zhRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhRegionName");
            int enRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enRegionName");
            int regionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regionCode");
            int homeMccIndex = CursorUtil.getColumnIndexOrThrow(cursor, "homeMcc");
            int onlyOneCityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlyOneCity");
            // Capacity comes from the row count before iteration, so the list never has to grow.
            final List<CityEntity> dataList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CityEntity item = new CityEntity();
                item.setZhCityName(cursor.getString(zhCityNameIndex));
                item.setEnCityName(cursor.getString(enCityNameIndex));
                item.setCityNamePy(cursor.getString(cityNamePyIndex));
                item.setSiteCityName(cursor.getString(siteCityNameIndex));
                item.setCountryMcc(cursor.getString(countryMccIndex));
                item.setCityId(cursor.getString(cityIdIndex));
                item.setProvinceId(cursor.getString(provinceIdIndex));
                item.setZhProvinceName(cursor.getString(zhProvinceNameIndex));
                item.setEnProvinceName(cursor.getString(enProvinceNameIndex));
                item.setHot(cursor.getInt(hotIndex));
                item.setIconUrl(cursor.getString(iconUrlIndex));
                item.setEnCountryName(cursor.getString(enCountryNameIndex));
                item.setZhCountryName(cursor.getString(zhCountryNameIndex));
                item.setCountryNamePy(cursor.getString(countryNamePyIndex));
                item.setCountryCode(cursor.getString(countryCodeIndex));
                item.setZhRegionName(cursor.getString(zhRegionNameIndex));
                item.setEnRegionName(cursor.getString(enRegionNameIndex));
                item.setRegionCode(cursor.getString(regionCodeIndex));
                item.setHomeMcc(cursor.getString(homeMccIndex));
                item.setOnlyOneCity(cursor.getInt(onlyOneCityIndex));
                dataList.add(item);
            }
            return dataList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Returns cities whose hot equals the given value exactly, not above it as in the other hot
    // queries, and whose iconUrl is not NULL. For example, hot 2 returns only rows stored with hot
    // 2.
    @Override
    public List<CityEntity> getHotCitiesWithIcon(final int hot) {
        // iconUrl is not null drops rows whose insert had a null icon getter, since those were
        // stored as SQL NULL.
        final String sql = "select * from city where hot = ? and iconUrl is not null";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // The single slot takes hot as a long for the equality test.
        statement.bindLong(1, hot);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int zhCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhCityName");
            int enCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enCityName");
            int cityNamePyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityNamePy");
            int siteCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "siteCityName");
            int countryMccIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryMcc");
            int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityID");
            int provinceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provinceID");
            int zhProvinceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhProvinceName");
            int enProvinceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enProvinceName");
            int hotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot");
            int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            int enCountryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enCountryName");
            int zhCountryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhCountryName");
            int countryNamePyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNamePy");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int zhRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhRegionName");
            int enRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enRegionName");
            int regionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regionCode");
            int homeMccIndex = CursorUtil.getColumnIndexOrThrow(cursor, "homeMcc");
            int onlyOneCityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlyOneCity");
            final List<CityEntity> dataList = new ArrayList<>(cursor.getCount());
            // Rows come back in SQLite's order; nothing here sorts by name or hot value.
            while (cursor.moveToNext()) {
                CityEntity item = new CityEntity();
                item.setZhCityName(cursor.getString(zhCityNameIndex));
                item.setEnCityName(cursor.getString(enCityNameIndex));
                item.setCityNamePy(cursor.getString(cityNamePyIndex));
                item.setSiteCityName(cursor.getString(siteCityNameIndex));
                item.setCountryMcc(cursor.getString(countryMccIndex));
                item.setCityId(cursor.getString(cityIdIndex));
                item.setProvinceId(cursor.getString(provinceIdIndex));
                item.setZhProvinceName(cursor.getString(zhProvinceNameIndex));
                item.setEnProvinceName(cursor.getString(enProvinceNameIndex));
                item.setHot(cursor.getInt(hotIndex));
                item.setIconUrl(cursor.getString(iconUrlIndex));
                item.setEnCountryName(cursor.getString(enCountryNameIndex));
                item.setZhCountryName(cursor.getString(zhCountryNameIndex));
                item.setCountryNamePy(cursor.getString(countryNamePyIndex));
                item.setCountryCode(cursor.getString(countryCodeIndex));
                item.setZhRegionName(cursor.getString(zhRegionNameIndex));
                item.setEnRegionName(cursor.getString(enRegionNameIndex));
                item.setRegionCode(cursor.getString(regionCodeIndex));
                item.setHomeMcc(cursor.getString(homeMccIndex));
                item.setOnlyOneCity(cursor.getInt(onlyOneCityIndex));
                dataList.add(item);
            }
            return dataList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Returns cities whose zhCityName or cityNamePy contains the keyword as a substring. A row
    // counts once even if both columns match. A null keyword makes both patterns NULL, so the list
    // is empty.
    @Override
    public List<CityEntity> searchCitiesByChineseOrPinyin(final String keyword) {
        // The same keyword fills two placeholders, one for each column's LIKE pattern.
        final String sql = "select * from city where zhCityName like '%'||?||'%' or cityNamePy like '%'||?||'%'";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        // Slots 1 and 2 are bound from the same argument, so both patterns always agree.
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        if (keyword == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, keyword);
        }
        this.database.assertNotSuspendingTransaction();
        // No ORDER BY, so results that match on pinyin and on the Chinese name come back mixed in
        // SQLite's order.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int zhCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhCityName");
            int enCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enCityName");
            int cityNamePyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityNamePy");
            int siteCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "siteCityName");
            int countryMccIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryMcc");
            int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityID");
            int provinceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provinceID");
            int zhProvinceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhProvinceName");
            int enProvinceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enProvinceName");
            int hotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot");
            int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            int enCountryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enCountryName");
            int zhCountryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhCountryName");
            int countryNamePyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNamePy");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int zhRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhRegionName");
            int enRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enRegionName");
            int regionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regionCode");
            int homeMccIndex = CursorUtil.getColumnIndexOrThrow(cursor, "homeMcc");
            int onlyOneCityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlyOneCity");
            // Every column is copied into the entity, whichever of the two columns matched.
            final List<CityEntity> dataList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CityEntity item = new CityEntity();
                item.setZhCityName(cursor.getString(zhCityNameIndex));
                item.setEnCityName(cursor.getString(enCityNameIndex));
                item.setCityNamePy(cursor.getString(cityNamePyIndex));
                item.setSiteCityName(cursor.getString(siteCityNameIndex));
                item.setCountryMcc(cursor.getString(countryMccIndex));
                item.setCityId(cursor.getString(cityIdIndex));
                item.setProvinceId(cursor.getString(provinceIdIndex));
                item.setZhProvinceName(cursor.getString(zhProvinceNameIndex));
                item.setEnProvinceName(cursor.getString(enProvinceNameIndex));
                item.setHot(cursor.getInt(hotIndex));
                item.setIconUrl(cursor.getString(iconUrlIndex));
                item.setEnCountryName(cursor.getString(enCountryNameIndex));
                item.setZhCountryName(cursor.getString(zhCountryNameIndex));
                item.setCountryNamePy(cursor.getString(countryNamePyIndex));
                item.setCountryCode(cursor.getString(countryCodeIndex));
                item.setZhRegionName(cursor.getString(zhRegionNameIndex));
                item.setEnRegionName(cursor.getString(enRegionNameIndex));
                item.setRegionCode(cursor.getString(regionCodeIndex));
                item.setHomeMcc(cursor.getString(homeMccIndex));
                item.setOnlyOneCity(cursor.getInt(onlyOneCityIndex));
                dataList.add(item);
            }
            return dataList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Returns cities whose enCityName contains the keyword. With SQLite's default LIKE, ASCII
    // letters ignore case, so "abc" matches "xABCy", and % or _ in the keyword act as wildcards. A
    // null keyword gives an empty list.
    @Override
    public List<CityEntity> searchCitiesByEnglishName(final String keyword) {
        // Only enCityName is searched; the Chinese and pinyin columns are handled by
        // searchCitiesByChineseOrPinyin.
        final String sql = "select * from city where enCityName like '%'||?||'%'";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (keyword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, keyword);
        }
        this.database.assertNotSuspendingTransaction();
        // Like the other reads, it runs outside a transaction and returns a detached list of
        // entities, so later writes do not change a list already returned.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int zhCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhCityName");
            int enCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enCityName");
            int cityNamePyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityNamePy");
            int siteCityNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "siteCityName");
            int countryMccIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryMcc");
            int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityID");
            int provinceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provinceID");
            int zhProvinceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhProvinceName");
            int enProvinceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enProvinceName");
            int hotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot");
            int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iconUrl");
            int enCountryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enCountryName");
            int zhCountryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhCountryName");
            int countryNamePyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryNamePy");
            int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            int zhRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zhRegionName");
            int enRegionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enRegionName");
            int regionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regionCode");
            int homeMccIndex = CursorUtil.getColumnIndexOrThrow(cursor, "homeMcc");
            int onlyOneCityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlyOneCity");
            // An empty match gives an empty list, never null.
            final List<CityEntity> dataList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CityEntity item = new CityEntity();
                item.setZhCityName(cursor.getString(zhCityNameIndex));
                item.setEnCityName(cursor.getString(enCityNameIndex));
                item.setCityNamePy(cursor.getString(cityNamePyIndex));
                item.setSiteCityName(cursor.getString(siteCityNameIndex));
                item.setCountryMcc(cursor.getString(countryMccIndex));
                item.setCityId(cursor.getString(cityIdIndex));
                item.setProvinceId(cursor.getString(provinceIdIndex));
                item.setZhProvinceName(cursor.getString(zhProvinceNameIndex));
                item.setEnProvinceName(cursor.getString(enProvinceNameIndex));
                item.setHot(cursor.getInt(hotIndex));
                item.setIconUrl(cursor.getString(iconUrlIndex));
                item.setEnCountryName(cursor.getString(enCountryNameIndex));
                item.setZhCountryName(cursor.getString(zhCountryNameIndex));
                item.setCountryNamePy(cursor.getString(countryNamePyIndex));
                item.setCountryCode(cursor.getString(countryCodeIndex));
                item.setZhRegionName(cursor.getString(zhRegionNameIndex));
                item.setEnRegionName(cursor.getString(enRegionNameIndex));
                item.setRegionCode(cursor.getString(regionCodeIndex));
                item.setHomeMcc(cursor.getString(homeMccIndex));
                item.setOnlyOneCity(cursor.getInt(onlyOneCityIndex));
                dataList.add(item);
            }
            return dataList;
        } finally {
            // Cleanup runs whether mapping finished or threw, so an exception from
            // getColumnIndexOrThrow still closes the cursor and releases the pooled statement.
            cursor.close();
            statement.release();
        }
    }
}
