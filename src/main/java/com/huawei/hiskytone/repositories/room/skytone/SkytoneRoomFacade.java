/*
 * Builds and holds the app's single Room database, "skytone.db", and hands out its DAOs. A static
 * singleton runs the constructor once, when the class is first initialised. The constructor lists
 * hand-written SQL migrations, each covering a range of schema versions. It builds the database on
 * a context chosen by getDatabaseContext, then caches two DAOs taken from the built database.
 * Callers use getInstance() and then the getters; nothing here opens the database, so the
 * migrations run on the first DAO query, not at construction.
 */
package com.huawei.hiskytone.repositories.room.skytone;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.hiskytone.repositories.room.skytone.dao.MiddlePlatformReportDao;
import com.huawei.hiskytone.repositories.room.skytone.dao.SearchCountryDao;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * Every caller shares one database object through the static INSTANCE, so each DAO works on the
 * same connection setup and migration state.
 */
public class SkytoneRoomFacade {
    /**
     * Log tag kept with the class; no method shown here logs with it.
     */
    private static final String TAG = "SkytoneRoomFacade";

    // 数据库实例
    private final SkytoneDatabase database;

    // 数据库名字
    private static final String DB_NAME = "skytone.db";

    // 单例
    private static final SkytoneRoomFacade INSTANCE = new SkytoneRoomFacade();

    // dao
    private final SearchCountryDao messageDao;
    /**
     * DAO returned by reportMiddlePlatformDao(); fetched once in the constructor and handed out by
     * getWifiDao().
     */
    private final MiddlePlatformReportDao wifiDao;


    /**
     * Runs during class initialisation, through INSTANCE, so ApplicationContextHolder must already
     * hold a context the first time this class is touched. Room picks a chain of these migrations
     * from the stored version up to the version SkytoneDatabase declares. Some steps span several
     * versions, such as 3 to 5 and 6 to 9, so Room can use only the listed ranges as they stand.
     */
    private SkytoneRoomFacade() {

        // 数据库升级
        Migration[] migrations = new Migration[] {
            new Migration(1, 2) {
                // Moves the old generic tables table001 and table002 into named tables. The SELECT
                // lists col7 before col6, so pic_url takes col7 and display_type takes col6.
                // Because _id is UNIQUE ON CONFLICT IGNORE, a second source row with the same _id
                // is skipped silently and the first one kept.
                @Override
                public void migrate(@NonNull final SupportSQLiteDatabase database) {
                    // Message表在1->2过程中有更新
                    database.execSQL("CREATE TABLE IF NOT EXISTS message (_id TEXT UNIQUE ON CONFLICT IGNORE," +
                            "title TEXT," +
                            "sub_title TEXT," +
                            "content TEXT," +
                            "con_url TEXT," +
                            "starttime LONG," +
                            "pic_url TEXT," +
                            "display_type LONG," +
                            "is_showed LONG)");
                    // 从旧表中拷贝数据至新表中
                    database.execSQL("INSERT INTO message(_id,title, sub_title, content, con_url, starttime, pic_url, display_type, is_showed)" +
                            " SELECT _id, col1, col2, col3, col4, col5, col7, col6, col8 FROM  table001");
                    // 删除旧表
                    database.execSQL("DROP TABLE IF EXISTS table001");

                    // Delmessage在1->2过程中有更新
                    database.execSQL("CREATE TABLE IF NOT EXISTS delmessage (_id TEXT)");
                    // The new delmessage has no uniqueness rule, so duplicate ids in table002 are
                    // copied as they are.
                    database.execSQL("INSERT INTO delmessage(_id) SELECT _id FROM table002");
                    // The old table is dropped only after the copy, because dropping it first
                    // would leave the INSERT with no source.
                    database.execSQL("DROP TABLE IF EXISTS table002");

                    // 无法将删除的Table中的数据复制到新的表中
                    database.execSQL("DROP TABLE IF EXISTS vsimlog");
                    // vsimlog is dropped before it is recreated, so any rows it held are lost and
                    // it starts empty on the new layout.
                    database.execSQL("CREATE TABLE IF NOT EXISTS vsimlog (_id INTEGER PRIMARY KEY," +
                            "detail TEXT," +
                            "nettype INTEGER," +
                            "time LONG DEFAULT 0)");

                    // wifi_base_report is also dropped and recreated, so earlier scan rows are not
                    // kept.
                    database.execSQL("DROP TABLE IF EXISTS wifi_base_report");
                    // bssid is UNIQUE ON CONFLICT REPLACE, so inserting a row with a bssid already
                    // present replaces the older row instead of failing.
                    database.execSQL("CREATE TABLE IF NOT EXISTS wifi_base_report (bssid TEXT UNIQUE ON CONFLICT REPLACE," +
                            "ssid TEXT," +
                            "rssi INTEGER," +
                            "auth_type INTEGER," +
                            "longitude TEXT," +
                            "latitude TEXT," +
                            "is_report INTEGER," +
                            "scan_time DATETIME)");

                    // wlanlog follows the same drop-and-recreate pattern as vsimlog, with the same
                    // columns, and keeps no old rows.
                    database.execSQL("DROP TABLE IF EXISTS wlanlog");
                    database.execSQL("CREATE TABLE IF NOT EXISTS wlanlog (_id INTEGER PRIMARY KEY," +
                            "detail TEXT," +
                            "nettype INTEGER," +
                            "time LONG DEFAULT 0)");
                }
            },

            new Migration(2, 3) {
                // Adds a table only; no data moves, and IF NOT EXISTS keeps it harmless if the
                // table is already there.
                @Override
                public void migrate(@NonNull final SupportSQLiteDatabase database) {
                    // Rows hold an mcc, a time and a fail_type; the table is copied again in 5 to
                    // 6 and dropped in 20 to 21.
                    database.execSQL("CREATE TABLE IF NOT EXISTS smartlog_freqctrl (_id INTEGER PRIMARY KEY," +
                            "mcc TEXT," +
                            "time DATETIME," +
                            "fail_type INTEGER)");
                }
            },

            new Migration(3, 5) {
                // One step from version 3 straight to 5, so a database at version 3 gets these
                // three tables in one pass.
                @Override
                public void migrate(@NonNull final SupportSQLiteDatabase database) {
                    // 套餐广告
                    database.execSQL("CREATE TABLE IF NOT EXISTS advdetail (_id INTEGER PRIMARY KEY," +
                            "advID INTEGER NOT NULL," +
                            "advType INTEGER NOT NULL," +
                            "picUrl TEXT NOT NULL," +
                            "netType INTEGER NOT NULL," +
                            "clickUrl TEXT," +
                            "time INTEGER," +
                            "canSkip INTEGER," +
                            "showCountDown INTEGER," +
                            "startTime LONG NOT NULL," +
                            "endTime LONG NOT NULL," +
                            "displayTime INTEGER DEFAULT 0)");

                    // CMCC认证配置表
                    database.execSQL("CREATE TABLE IF NOT EXISTS auth_url_info " +
                            "(auth_url_id INTEGER UNIQUE ON CONFLICT REPLACE," +
                            "auth_url_type INTEGER," +
                            "address TEXT," +
                            "status INTEGER)");

                    // CMCC认证配置关联表
                    database.execSQL("CREATE TABLE IF NOT EXISTS cmcc_pro_auth " +
                            "(province_id TEXT UNIQUE ON CONFLICT REPLACE," +
                            "auth_url_id INTEGER)");
                }
            },

            new Migration(5, 6) {
                // Copies the tables into their "_sugarorm" counterparts and renames _id to ID
                // where present. It then drops every old table, including message, delmessage and
                // cmcc_pro_auth, which are never copied, so their rows are discarded.
                @Override
                public void migrate(@NonNull final SupportSQLiteDatabase database) {
                    // 套餐广告
                    database.execSQL("CREATE TABLE IF NOT EXISTS advdetail_sugarorm (ID INTEGER PRIMARY KEY," +
                            "advID INTEGER NOT NULL," +
                            "advType INTEGER NOT NULL," +
                            "picUrl TEXT NOT NULL," +
                            "netType INTEGER NOT NULL," +
                            "clickUrl TEXT," +
                            "time INTEGER," +
                            "canSkip INTEGER," +
                            "showCountDown INTEGER," +
                            "startTime LONG NOT NULL," +
                            "endTime LONG NOT NULL," +
                            "displayTime INTEGER DEFAULT 0)");

                    // The SELECT names advId while the table was created with advID; SQLite
                    // matches column names without regard to case, so this reads the same column.
                    database.execSQL("insert into advdetail_sugarorm (ID, advID, advType, picUrl, netType, clickUrl," +
                            " time, canSkip, showCountDown, startTime, endTime, displayTime) select _id, advId, advType," +
                            " picUrl, netType, clickUrl, time, canSkip, showCountDown, startTime, endTime, displayTime from advdetail");

                    // CMCC认证配置表
                    database.execSQL("CREATE TABLE IF NOT EXISTS auth_url_info_sugarorm " +
                            "(auth_url_id INTEGER UNIQUE ON CONFLICT REPLACE," +
                            "auth_url_type INTEGER," +
                            "address TEXT," +
                            "status INTEGER)");

                    // auth_url_id keeps its UNIQUE ON CONFLICT REPLACE rule in the copy, so
                    // duplicate ids collapse to the last row inserted.
                    database.execSQL("insert into auth_url_info_sugarorm (auth_url_id, auth_url_type, address, status) " +
                            "select auth_url_id, auth_url_type, address, status from auth_url_info");

                    // Follows the same pattern as advdetail, with _id becoming ID on the new
                    // table.
                    database.execSQL("CREATE TABLE IF NOT EXISTS smartlog_freqctrl_sugarorm (ID INTEGER PRIMARY KEY," +
                            "mcc TEXT," +
                            "time DATETIME," +
                            "fail_type INTEGER)");

                    // Rows keep their old _id values as ID, so existing ids carry over unchanged.
                    database.execSQL("insert into smartlog_freqctrl_sugarorm (ID, mcc, time, fail_type) select _id," +
                            " mcc, time, fail_type from smartlog_freqctrl");

                    // vsimlog gets a copy here, although 20 to 21 later drops vsimlog_sugarorm
                    // without copying it again.
                    database.execSQL("CREATE TABLE IF NOT EXISTS vsimlog_sugarorm (ID INTEGER PRIMARY KEY," +
                            "detail TEXT," +
                            "nettype INTEGER," +
                            "time LONG DEFAULT 0)");

                    // Follows the same _id to ID copy as the other log tables.
                    database.execSQL("insert into vsimlog_sugarorm (ID, detail, nettype, time) select _id, detail," +
                            " nettype, time from vsimlog");

                    // This table ends in "_sugar", not "_sugarorm"; 6 to 9 and 20 to 21 refer to
                    // it by exactly this name, so the suffix must stay the same in all three
                    // places.
                    database.execSQL("CREATE TABLE IF NOT EXISTS wifi_base_report_sugar (bssid TEXT UNIQUE ON CONFLICT REPLACE," +
                            "ssid TEXT," +
                            "rssi INTEGER," +
                            "auth_type INTEGER," +
                            "longitude TEXT," +
                            "latitude TEXT," +
                            "is_report INTEGER," +
                            "scan_time DATETIME)");

                    // Columns map one to one by name; scan_time is DATETIME here and becomes LONG
                    // in the 6 to 9 definition.
                    database.execSQL("insert into wifi_base_report_sugar (bssid, ssid, rssi, auth_type, longitude, latitude, " +
                            "is_report, scan_time) select bssid, ssid, rssi, auth_type, longitude, latitude, is_report, scan_time " +
                            "from wifi_base_report");

                    // wlanlog_sugarorm is the source that 20 to 21 reads when it rebuilds wlanlog.
                    database.execSQL("CREATE TABLE IF NOT EXISTS wlanlog_sugarorm (ID INTEGER PRIMARY KEY," +
                            "detail TEXT," +
                            "nettype INTEGER," +
                            "time LONG DEFAULT 0)");

                    // Ids carry over as ID, which 20 to 21 later copies into wlanlog.id.
                    database.execSQL("insert into wlanlog_sugarorm (ID, detail, nettype, time) select _id, detail, nettype," +
                            " time from wlanlog");

                    // The drops come after all the copies, so every INSERT above still has its
                    // source table.
                    database.execSQL("drop table if exists advdetail");
                    database.execSQL("drop table if exists auth_url_info");
                    database.execSQL("drop table if exists cmcc_pro_auth");
                    database.execSQL("drop table if exists delmessage");
                    database.execSQL("drop table if exists message");
                    database.execSQL("drop table if exists smartlog_freqctrl");
                    database.execSQL("drop table if exists vsimlog");
                    database.execSQL("drop table if exists wifi_base_report");
                    database.execSQL("drop table if exists wlanlog");

                    // Removes a view, not a table; IF EXISTS keeps this from failing on a database
                    // that never had it.
                    database.execSQL("drop view if exists cmcc_auth_view");
                }
            },

            new Migration(6, 9) {
                // Merges any rows under wifi_base_report_sugarorm into wifi_base_report_sugar, so
                // scan rows end up in one table.
                @Override
                public void migrate(@NonNull final SupportSQLiteDatabase database) {
                    // WIFI扫描记录
                    database.execSQL("CREATE TABLE IF NOT EXISTS wifi_base_report_sugar (bssid TEXT UNIQUE ON CONFLICT IGNORE, ssid TEXT, rssi INTEGER, auth_type INTEGER, longitude TEXT, latitude TEXT, is_report INTEGER, scan_time LONG)");
                    // Creating the source table first means the INSERT below copies zero rows
                    // instead of failing when the table was never there.
                    database.execSQL("CREATE TABLE IF NOT EXISTS wifi_base_report_sugarorm (bssid TEXT UNIQUE ON CONFLICT IGNORE, ssid TEXT, rssi INTEGER, auth_type INTEGER, longitude TEXT, latitude TEXT, is_report INTEGER, scan_time LONG)");
                    // If wifi_base_report_sugar already exists from 5 to 6, its REPLACE rule on
                    // bssid stays in force, because CREATE IF NOT EXISTS does not change an
                    // existing table. A duplicate bssid then overwrites the older row rather than
                    // being ignored.
                    database.execSQL("INSERT INTO wifi_base_report_sugar(bssid, ssid, rssi, auth_type, longitude, latitude, is_report, scan_time) SELECT bssid, ssid, rssi, auth_type, longitude, latitude, is_report, scan_time FROM wifi_base_report_sugarorm");
                    // Only the merged table is kept for 20 to 21 to copy.
                    database.execSQL("DROP TABLE IF EXISTS wifi_base_report_sugarorm");
                }
            },

            new Migration(9, 15) {
                // Only removes two leftover tables; IF EXISTS makes this a no-op on databases that
                // lack them.
                @Override
                public void migrate(@NonNull final SupportSQLiteDatabase database) {
                    // No data is moved out of these tables first, so any rows they hold are
                    // discarded.
                    database.execSQL("DROP TABLE IF EXISTS message_sugarorm");
                    database.execSQL("DROP TABLE IF EXISTS delmessage_sugarorm");
                }
            },

            new Migration(15, 16) {
                // Removes one leftover table and moves no data.
                @Override
                public void migrate(@NonNull final SupportSQLiteDatabase database) {
                    // A no-op when the table is absent, thanks to IF EXISTS.
                    database.execSQL("DROP TABLE IF EXISTS cmcc_pro_auth_sugarorm");
                }
            },

            new Migration(16, 17) {
                // Rebuilds by create-copy-drop-rename, because SQLite's ALTER TABLE cannot drop
                // columns.
                @Override
                public void migrate(@NonNull final SupportSQLiteDatabase database) {
                    // 重建轮询广告表，只保留advID、picUrl、clickUrl列
                    database.execSQL("create table if not exists rotation_ad_sugarorm_temp (ID INTEGER PRIMARY KEY, advID INTEGER, picUrl TEXT,clickUrl TEXT)");
                    // Created if missing so the following SELECT has a source even on databases
                    // that never had this table.
                    database.execSQL("create table if not exists rotation_ad_sugarorm (ID INTEGER PRIMARY KEY, advID INTEGER, picUrl TEXT,clickUrl TEXT)");
                    // ID is not listed, so SQLite gives each copied row a new INTEGER PRIMARY KEY;
                    // old ids are renumbered, for example from 1 upward on an empty temp table.
                    database.execSQL("insert into rotation_ad_sugarorm_temp (advID, picUrl, clickUrl) select advID, picUrl, clickUrl from rotation_ad_sugarorm");
                    // The old table must be gone before the rename, or the rename would clash with
                    // the existing name.
                    database.execSQL("drop table if exists rotation_ad_sugarorm");
                    // After the rename the table holds only ID, advID, picUrl and clickUrl.
                    database.execSQL("alter table rotation_ad_sugarorm_temp rename to rotation_ad_sugarorm");
                }
            },

            new Migration(17, 18) {
                // Kept empty so Room still has a listed step from 17 to 18 and can continue the
                // chain.
                @Override
                public void migrate(@NonNull final SupportSQLiteDatabase database) {
                    // 无变更
                }
            },

            new Migration(18, 20) {
                // Uses the same rebuild pattern as 16 to 17 for the search table, then adds enname
                // and removes English rows.
                @Override
                public void migrate(@NonNull final SupportSQLiteDatabase database) {

                    // 重建搜索国家表并新增enname字段
                    database.execSQL("create table if not exists searchcountry_sugarorm (ID INTEGER PRIMARY KEY, city TEXT, cityFirstLetter TEXT,cityPinyin TEXT, lang TEXT, mcc TEXT, updateTime INTEGER, version INTEGER )");
                    // Column names and types match the table created just above, so the SELECT
                    // below copies them by name.
                    database.execSQL("create table if not exists searchcountry_sugarorm_temp (ID INTEGER PRIMARY KEY, city TEXT, cityFirstLetter TEXT,cityPinyin TEXT, lang TEXT, mcc TEXT, updateTime INTEGER, version INTEGER )");
                    // ID is left out here as well, so every copied row gets a newly assigned ID.
                    database.execSQL("insert into searchcountry_sugarorm_temp (city, cityFirstLetter, cityPinyin, lang, mcc, updateTime, version) select city, cityFirstLetter, cityPinyin, lang, mcc, updateTime, version from searchcountry_sugarorm");
                    database.execSQL("drop table if exists searchcountry_sugarorm");
                    database.execSQL("alter table searchcountry_sugarorm_temp rename to searchcountry_sugarorm");
                    // ADD COLUMN leaves enname NULL on every existing row until something writes
                    // it.
                    database.execSQL("alter table searchcountry_sugarorm add enname TEXT");

                    // 删除轮询广告表
                    database.execSQL("drop table if exists rotation_ad_sugarorm");

                    // 删除英文数据
                    database.execSQL("delete from searchcountry_sugarorm where lang = 'en_US'");
                }
            },

            new Migration(20, 21) {
                // Moves the surviving "_sugarorm"/"_sugar" tables to their final names with NOT
                // NULL constraints. The copies need non-null source values in those columns, since
                // a column DEFAULT applies only when the INSERT leaves that column out, and these
                // INSERTs list them all. The new advdetail uses advID as its PRIMARY KEY, so each
                // advID in advdetail_sugarorm must be distinct for the copy to succeed.
                @Override
                public void migrate(@NonNull final SupportSQLiteDatabase database) {
                    /**
                     * 1、套餐广告表
                     */
                    // 新建
                    database.execSQL("CREATE TABLE IF NOT EXISTS advdetail (advID INTEGER PRIMARY KEY NOT NULL," +
                            " advType INTEGER NOT NULL DEFAULT 0," +
                            " picUrl TEXT," +
                            " netType INTEGER NOT NULL," +
                            " clickUrl TEXT," +
                            " time INTEGER NOT NULL," +
                            " canSkip INTEGER NOT NULL DEFAULT 0," +
                            " showCountDown INTEGER NOT NULL DEFAULT 0," +
                            " startTime INTEGER NOT NULL," +
                            " endTime INTEGER NOT NULL," +
                            " displayTime INTEGER NOT NULL)");
                    // 迁移数据
                    database.execSQL("INSERT INTO advdetail (advID, advType, picUrl, netType, clickUrl, time, canSkip, " +
                            "showCountDown, startTime, endTime, displayTime) SELECT advID, advType, picUrl," +
                            " netType, clickUrl, time, canSkip, showCountDown, startTime, endTime, displayTime" +
                            " FROM advdetail_sugarorm");

                    /**
                     * 2、搜索国家表
                     */
                    // 新建
                    database.execSQL("CREATE TABLE IF NOT EXISTS search_country (id INTEGER PRIMARY KEY NOT NULL, " +
                            "city TEXT, " +
                            "cityFirstLetter TEXT," +
                            "cityPinyin TEXT, " +
                            "lang TEXT, " +
                            "mcc TEXT, " +
                            "updateTime INTEGER NOT NULL, " +
                            "version INTEGER NOT NULL, " +
                            "enname TEXT)");
                    // 迁移数据
                    database.execSQL("INSERT INTO search_country (id, version, mcc, city, cityPinyin, cityFirstLetter," +
                            " updateTime, lang, enname) SELECT ID, version, mcc, city, cityPinyin," +
                            " cityFirstLetter, updateTime, lang, enname FROM searchcountry_sugarorm");

                    /**
                     * 3、WIFI扫描记录表
                     */
                    // 新建
                    database.execSQL("CREATE TABLE IF NOT EXISTS wifi_base_report (bssid TEXT PRIMARY KEY NOT NULL, " +
                            "ssid TEXT, " +
                            "rssi INTEGER NOT NULL, " +
                            "auth_type INTEGER NOT NULL, " +
                            "longitude TEXT, " +
                            "latitude TEXT, " +
                            "is_report INTEGER NOT NULL, " +
                            "scan_time INTEGER)");
                    // 迁移数据
                    database.execSQL("INSERT INTO wifi_base_report (bssid, ssid, rssi, auth_type, longitude, " +
                            "latitude, is_report, scan_time) SELECT bssid, ssid, rssi, auth_type," +
                            " longitude, latitude, is_report, scan_time FROM wifi_base_report_sugar");

                    /**
                     * 4、WLAN上报表
                     */
                    // 新建
                    database.execSQL("CREATE TABLE IF NOT EXISTS wlanlog (id INTEGER PRIMARY KEY NOT NULL, " +
                            "detail TEXT, " +
                            "nettype INTEGER NOT NULL, " +
                            "time INTEGER NOT NULL)");
                    // 迁移数据
                    database.execSQL("INSERT INTO wlanlog (id, detail, nettype, time)" +
                            " SELECT ID, detail, nettype, time FROM wlanlog_sugarorm");

                    // 删除无用的表
                    database.execSQL("drop table if exists advdetail_sugarorm");
                    // The column order in the INSERT above differs from the CREATE order; SQLite
                    // matches by the names listed, so the values still land in the right columns.
                    database.execSQL("drop table if exists searchcountry_sugarorm");
                    // This is the table merged in 6 to 9; bssid becomes the PRIMARY KEY of
                    // wifi_base_report.
                    database.execSQL("drop table if exists wifi_base_report_sugar");
                    database.execSQL("drop table if exists wlanlog_sugarorm");
                    database.execSQL("drop table if exists auth_url_info_sugarorm");
                    database.execSQL("drop table if exists smartlog_freqctrl_sugarorm");
                    // auth_url_info_sugarorm, smartlog_freqctrl_sugarorm and vsimlog_sugarorm are
                    // dropped without any copy above, so their rows are discarded.
                    database.execSQL("drop table if exists vsimlog_sugarorm");
                }
            },

            new Migration(21, 22) {
                // Adds one table; every column except id is TEXT, and id is an INTEGER PRIMARY
                // KEY, so SQLite assigns it when an insert leaves it out.
                @Override
                public void migrate(@NonNull final SupportSQLiteDatabase database) {
                    /**
                     * 1、创建中台上报表
                     */
                    database.execSQL("CREATE TABLE IF NOT EXISTS middle_platform_report (id INTEGER PRIMARY KEY NOT NULL, " +
                            "et TEXT, " +
                            "tid TEXT, " +
                            "iid TEXT, " +
                            "pid TEXT, " +
                            "cpiid TEXT, " +
                            "sid TEXT, " +
                            "rt TEXT, " +
                            "cid TEXT, " +
                            "cver TEXT, " +
                            "chid TEXT," +
                            " jt TEXT, " +
                            "st TEXT, " +
                            "src TEXT, " +
                            "time TEXT, " +
                            "ext TEXT)");
                }
            },

            new Migration(22, 23) {
                // Removes three tables that 20 to 21 had just rebuilt, together with any rows
                // written to them since.
                @Override
                public void migrate(@NonNull final SupportSQLiteDatabase database) {
                    // 删掉部分表
                    database.execSQL("DROP TABLE IF EXISTS advdetail");
                    // IF EXISTS keeps each drop safe on a database where the table is already
                    // gone.
                    database.execSQL("DROP TABLE IF EXISTS wifi_base_report");
                    // After this step, search_country keeps its data from 20 to 21, and
                    // middle_platform_report from 21 to 22 remains.
                    database.execSQL("DROP TABLE IF EXISTS wlanlog");
                }
            }
        };

        // build() does not open the file; Room opens it and runs the chosen migrations on first
        // use. allowMainThreadQueries lets DAO calls run on the UI thread instead of Room throwing
        // IllegalStateException.
        database = Room.databaseBuilder(getDatabaseContext(), SkytoneDatabase.class, DB_NAME)
                .addMigrations(migrations)
                .allowMainThreadQueries()
                .build();

        // messageDao holds the search-country DAO; the field names are kept as they are in the
        // code.
        messageDao = database.searchCountryDao();
        // wifiDao holds the middle-platform report DAO, and the getter below returns it.
        wifiDao = database.reportMiddlePlatformDao();
    }

    /**
     * Chooses where "skytone.db" lives. From Nougat on it uses device-protected storage, which
     * Android makes readable before the user unlocks the device. Otherwise it returns the normal
     * application context.
     */
    private Context getDatabaseContext() {
        // Kept as the source for moveDatabaseFrom and as the return value before Nougat.
        final Context context = ApplicationContextHolder.getContext();
        // createDeviceProtectedStorageContext exists only from API 24, so this check guards the
        // call.
        if (SysUtils.isAtLeastNougat()) {
            // The new context points at the device-protected data directory; Room then resolves
            // DB_NAME there.
            final Context deviceProtectedStorageContext = ApplicationContextHolder.getContext()
                    .createDeviceProtectedStorageContext();
            // Moves an existing database file from credential storage so old data survives the
            // switch. The boolean result is not checked, and with no file to move Room simply
            // creates a new one at the new location.
            deviceProtectedStorageContext.moveDatabaseFrom(context, DB_NAME);
            return deviceProtectedStorageContext;
        }
        // Below Nougat the database stays in the normal app data directory.
        return context;
    }

    /**
     * Returns the eagerly built instance; the static initialiser has already finished before this
     * runs, so no locking is needed.
     */
    public static SkytoneRoomFacade getInstance() {
        return INSTANCE;
    }

    /**
     * Exposes the RoomDatabase itself, for callers that need more than the two cached DAOs.
     */
    public SkytoneDatabase getDatabase() {
        return database;
    }

    /**
     * Returns the DAO from reportMiddlePlatformDao(), despite the getter's name.
     */
    public MiddlePlatformReportDao getWifiDao() {
        return wifiDao;
    }

    /**
     * Returns the DAO from searchCountryDao(), despite the getter's name.
     */
    public SearchCountryDao getMessageDao() {
        return messageDao;
    }
}
