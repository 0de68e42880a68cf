/*
 * Implements SkytoneDatabase for Room by building the SQLite open helper, registering both tables
 * for change tracking and lazily creating one DAO instance per interface. The helper's callback
 * creates, drops, validates and opens the two tables. On open, RoomOpenHelper compares the stored
 * identity hash with the one passed here, runs createAllTables for a new file and onValidateSchema
 * after migrations. onOpen then records the database and starts change tracking. clearAllTables
 * empties both tables in one transaction and then compacts the file.
 */
package com.huawei.hiskytone.repositories.room.skytone;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.huawei.hiskytone.repositories.room.skytone.dao.MiddlePlatformReportDao;
import com.huawei.hiskytone.repositories.room.skytone.dao.MiddlePlatformReportDaoImpl;
import com.huawei.hiskytone.repositories.room.skytone.dao.SearchCountryDao;
import com.huawei.hiskytone.repositories.room.skytone.dao.SearchCountryDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SkytoneDatabase_Impl extends SkytoneDatabase {
    // Cached DAO; volatile so a thread reading it outside the lock sees a fully built object once
    // another thread has assigned it.
    private volatile SearchCountryDao searchCountryDaoField;

    // Same lazy-cache rule as searchCountryDaoField, for the report DAO.
    private volatile MiddlePlatformReportDao reportMiddlePlatformDaoField;

    @Override
    public SearchCountryDao searchCountryDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second null
        // check inside synchronized(this) stops two threads that both saw null from building two
        // SearchCountryDaoImpl objects.
        if (searchCountryDaoField != null) {
            return searchCountryDaoField;
        } else {
            synchronized(this) {
                if(searchCountryDaoField == null) {
                    searchCountryDaoField = new SearchCountryDaoImpl(this);
                }
                return searchCountryDaoField;
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 23 given to the Delegate must equal the @Database version. The first hash string
        // after the Delegate must equal the one written into room_master_table in createAllTables,
        // or the stored and expected hashes RoomOpenHelper compares on open will differ.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(23) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names, types and NOT NULL flags here must agree with the TableInfo built
                // in onValidateSchema, or a freshly created file would fail its own validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `search_country` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `mcc` TEXT, `city` TEXT, `cityPinyin` TEXT, `cityFirstLetter` TEXT, `updateTime` INTEGER NOT NULL, `lang` TEXT, `enname` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `middle_platform_report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `et` TEXT, `tid` TEXT, `iid` TEXT, `pid` TEXT, `cpiid` TEXT, `sid` TEXT, `rt` TEXT, `cid` TEXT, `cver` TEXT, `chid` TEXT, `jt` TEXT, `st` TEXT, `src` TEXT, `time` TEXT, `ext` TEXT)");
                // INSERT OR REPLACE on a fixed id keeps room_master_table at a single row, so
                // running creation again overwrites the stored hash instead of adding rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3703f127866113472df7687f75dffdee')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two entity tables are dropped; registered callbacks are notified of the
                // destructive migration only after both drops have run.
                _db.execSQL("DROP TABLE IF EXISTS `search_country`");
                _db.execSQL("DROP TABLE IF EXISTS `middle_platform_report`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is checked for null before every loop because no callbacks may have
                // been registered.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the invalidation tracker initialised before user callbacks
                // run, so a callback that queries or observes tables finds a working database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before migration statements run, so the migrations do
                // not fire them.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // Each Column is (name, type, notNull, primaryKeyPosition, defaultValue,
                // createdFrom). For example, id is INTEGER, NOT NULL and position 1 of the primary
                // key. mcc is nullable TEXT with position 0, meaning it is not part of the key.
                final HashMap<String, TableInfo.Column> _columnsSearchCountry = new HashMap<String, TableInfo.Column>(9);
                _columnsSearchCountry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSearchCountry.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsSearchCountry.put("mcc", new TableInfo.Column("mcc", "TEXT", false, 0, null, 1));
                _columnsSearchCountry.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                _columnsSearchCountry.put("cityPinyin", new TableInfo.Column("cityPinyin", "TEXT", false, 0, null, 1));
                _columnsSearchCountry.put("cityFirstLetter", new TableInfo.Column("cityFirstLetter", "TEXT", false, 0, null, 1));
                _columnsSearchCountry.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                _columnsSearchCountry.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, 1));
                _columnsSearchCountry.put("enname", new TableInfo.Column("enname", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchCountry = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchCountry = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchCountry = new TableInfo("search_country", _columnsSearchCountry, _foreignKeysSearchCountry, _indicesSearchCountry);
                // TableInfo.read loads the columns, foreign keys and indices actually present in
                // the file. Any difference from the expected layout, such as a missing column or
                // changed nullability, makes equals false.
                final TableInfo _existingSearchCountry = TableInfo.read(_db, "search_country");
                // Validation stops at the first mismatching table, so a broken search_country
                // hides any problem in middle_platform_report. The message carries both the
                // expected and the found layout.
                if (! _infoSearchCountry.equals(_existingSearchCountry)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_country(com.huawei.hiskytone.repositories.room.skytone.po.SearchCountry).\n"
                            + " Expected:\n" + _infoSearchCountry + "\n"
                            + " Found:\n" + _existingSearchCountry);
                }
                // Same check for the report table: 16 columns, where only id is NOT NULL and in
                // the primary key, and every other column is nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsMiddlePlatformReport = new HashMap<String, TableInfo.Column>(16);
                _columnsMiddlePlatformReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMiddlePlatformReport.put("et", new TableInfo.Column("et", "TEXT", false, 0, null, 1));
                _columnsMiddlePlatformReport.put("tid", new TableInfo.Column("tid", "TEXT", false, 0, null, 1));
                _columnsMiddlePlatformReport.put("iid", new TableInfo.Column("iid", "TEXT", false, 0, null, 1));
                _columnsMiddlePlatformReport.put("pid", new TableInfo.Column("pid", "TEXT", false, 0, null, 1));
                _columnsMiddlePlatformReport.put("cpiid", new TableInfo.Column("cpiid", "TEXT", false, 0, null, 1));
                _columnsMiddlePlatformReport.put("sid", new TableInfo.Column("sid", "TEXT", false, 0, null, 1));
                _columnsMiddlePlatformReport.put("rt", new TableInfo.Column("rt", "TEXT", false, 0, null, 1));
                _columnsMiddlePlatformReport.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, 1));
                _columnsMiddlePlatformReport.put("cver", new TableInfo.Column("cver", "TEXT", false, 0, null, 1));
                _columnsMiddlePlatformReport.put("chid", new TableInfo.Column("chid", "TEXT", false, 0, null, 1));
                _columnsMiddlePlatformReport.put("jt", new TableInfo.Column("jt", "TEXT", false, 0, null, 1));
                _columnsMiddlePlatformReport.put("st", new TableInfo.Column("st", "TEXT", false, 0, null, 1));
                _columnsMiddlePlatformReport.put("src", new TableInfo.Column("src", "TEXT", false, 0, null, 1));
                _columnsMiddlePlatformReport.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
                _columnsMiddlePlatformReport.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMiddlePlatformReport = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMiddlePlatformReport = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMiddlePlatformReport = new TableInfo("middle_platform_report", _columnsMiddlePlatformReport, _foreignKeysMiddlePlatformReport, _indicesMiddlePlatformReport);
                final TableInfo _existingMiddlePlatformReport = TableInfo.read(_db, "middle_platform_report");
                if (! _infoMiddlePlatformReport.equals(_existingMiddlePlatformReport)) {
                    return new RoomOpenHelper.ValidationResult(false, "middle_platform_report(com.huawei.hiskytone.repositories.room.skytone.po.ReportMiddlePlatformEntity).\n"
                            + " Expected:\n" + _infoMiddlePlatformReport + "\n"
                            + " Found:\n" + _existingMiddlePlatformReport);
                }
                // Reached only when both tables match the expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3703f127866113472df7687f75dffdee", "0d9a1c74b92f0593395ba4faf4acaabf");
        // The helper reuses the caller's context and database name with the callback above; the
        // configured factory decides which concrete SQLite helper is created.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty and only the two entity
        // tables are observed for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_country","middle_platform_report");
    }

    @Override
    public void clearAllTables() {
        // The deletes block on disk I/O, so the call is rejected on the main thread before any
        // work starts.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so either both tables are emptied or, if one
            // fails, neither change is committed.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `search_country`");
            _db.execSQL("DELETE FROM `middle_platform_report`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is closed even when a DELETE
            // throws. The checkpoint then flushes the write-ahead log into the main file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open, for instance when clearAllTables was called within one.
            // In that case the file is left uncompacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MiddlePlatformReportDao reportMiddlePlatformDao() {
        // Same double-checked locking as searchCountryDao, so at most one
        // MiddlePlatformReportDaoImpl is created per database instance.
        if (reportMiddlePlatformDaoField != null) {
            return reportMiddlePlatformDaoField;
        } else {
            synchronized(this) {
                if(reportMiddlePlatformDaoField == null) {
                    reportMiddlePlatformDaoField = new MiddlePlatformReportDaoImpl(this);
                }
                return reportMiddlePlatformDaoField;
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are defined, so the spec map is not consulted and an empty list is
        // returned.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returned empty because no auto-migration needs a spec class.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO interface is mapped to the converter list its implementation reports, which
        // Room uses to know which type converter classes that DAO needs.
        _typeConvertersMap.put(MiddlePlatformReportDao.class, MiddlePlatformReportDaoImpl.emptyClassList());
        _typeConvertersMap.put(SearchCountryDao.class, SearchCountryDaoImpl.emptyClassList());
        return _typeConvertersMap;
    }
}
