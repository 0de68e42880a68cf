/*
 * Builds one process-wide Room database named "skytone.db" and hands out the DAOs obtained from
 * it. The private constructor runs once, when the class is first initialised through getInstance.
 * It declares migrations that chain without gaps from schema version 1 to 22, opens the database
 * through getDatabaseContext, and caches five DAOs in final fields that the getters return.
 * Because construction calls ContextUtils for the application context, the first getInstance call
 * has to come after that context is available. Main-thread queries are allowed, so callers may use
 * the DAOs from any thread.
 */
package com.huawei.hiskytone.base.common.database.room;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.huawei.hiskytone.base.common.database.room.dao.AdvDetailDao;
import com.huawei.hiskytone.base.common.database.room.dao.MiddlePlatformDao;
import com.huawei.hiskytone.base.common.database.room.dao.SearchCountryDao;
import com.huawei.hiskytone.base.common.database.room.dao.WifiBaseReportDao;
import com.huawei.hiskytone.base.common.database.room.dao.WlanLogDao;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * Singleton access to the Room database and its DAOs.
 */
public class SkytoneRoomFacade {
    /**
     * Created eagerly during class initialisation, so the database build and all pending
     * migrations run inside the first getInstance call.
     */
    private static final SkytoneRoomFacade instance = new SkytoneRoomFacade();
    /**
     * Each DAO field is assigned once, at the end of the constructor, from the built database, and
     * its getter returns that same object on every call.
     */
    private final AdvDetailDao advDetailDao;
    private final SearchCountryDao searchCountryDao;
    private final WifiBaseReportDao wifiBaseReportDao;
    private final WlanLogDao wlanLogDao;

    public AdvDetailDao getAdDetailDao() {
        return advDetailDao;
    }

    public SearchCountryDao getSearchCountryDao() {
        return searchCountryDao;
    }

    public WifiBaseReportDao getWifiBaseReportDao() {
        return wifiBaseReportDao;
    }

    public WlanLogDao wlanLogDao() {
        return wlanLogDao;
    }

    public MiddlePlatformDao getMiddlePlatformDao() {
        return middlePlatformDao;
    }

    private final MiddlePlatformDao middlePlatformDao;
    /**
     * Held for the life of the process; nothing in this class closes it.
     */
    private final SkytoneDatabase database;

    public static SkytoneRoomFacade getInstance() {
        return instance;
    }

    /**
     * 获取数据库的context
     */
    private Context getDatabaseContext() {
        // Credential-protected application context, used as the database location on releases
        // before Nougat.
        Context context = ContextUtils.getApplicationContext2();
        // On Nougat and later the database lives in device-protected storage, which is readable
        // before the user first unlocks after boot.
        if (SysUtils.isAtLeastNougat()) {
            Context protectedContext = ContextUtils.getApplicationContext2().createDeviceProtectedStorageContext();
            // Moves an existing skytone.db out of credential-protected storage so data written by
            // older installs is kept; the boolean result is ignored and this runs on every
            // construction.
            protectedContext.moveDatabaseFrom(context, "skytone.db");
            return protectedContext;
        }
        return context;
    }

    private SkytoneRoomFacade() {
        // Replaces the numbered legacy tables with named ones; the comments inside mark each table
        // group.
        final Migration v1ToV2 = new Migration(1, 2) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                //message migration
                database.execSQL("CREATE TABLE IF NOT EXISTS message (_id TEXT UNIQUE ON CONFLICT IGNORE,title TEXT,sub_title TEXT,content TEXT,con_url TEXT,starttime LONG,pic_url TEXT,display_type LONG,is_showed LONG)");
                // Columns map by position, and some are crossed: col5 goes to starttime, col7 to
                // pic_url and col6 to display_type. Because _id is UNIQUE ON CONFLICT IGNORE, a
                // repeated _id keeps only its first row.
                database.execSQL("INSERT INTO message(_id,title, sub_title, content, con_url, starttime, pic_url, display_type, is_showed) SELECT _id, col1, col2, col3, col4, col5, col7, col6, col8 FROM  table001");
                database.execSQL("DROP TABLE IF EXISTS table001");

                //DelMessage migration
                database.execSQL("CREATE TABLE IF NOT EXISTS delmessage (_id TEXT)");
                database.execSQL("INSERT INTO delmessage(_id) SELECT _id FROM table002");
                database.execSQL("DROP TABLE IF EXISTS table002");

                //VsimLog
                database.execSQL("DROP TABLE IF EXISTS vsimlog");
                // vsimlog, wifi_base_report and wlanlog are dropped before being recreated, so
                // rows they held before version 2 are discarded rather than copied.
                database.execSQL("CREATE TABLE IF NOT EXISTS vsimlog (_id INTEGER PRIMARY KEY,detail TEXT,nettype INTEGER,time LONG DEFAULT 0)");
                //wifi base
                database.execSQL("DROP TABLE IF EXISTS wifi_base_report");
                database.execSQL("CREATE TABLE IF NOT EXISTS wifi_base_report (bssid TEXT UNIQUE ON CONFLICT REPLACE,ssid TEXT,rssi INTEGER,auth_type INTEGER,longitude TEXT,latitude TEXT,is_report INTEGER,scan_time DATETIME)");
                //WlanLog
                database.execSQL("DROP TABLE IF EXISTS wlanlog");
                database.execSQL("CREATE TABLE IF NOT EXISTS wlanlog (_id INTEGER PRIMARY KEY,detail TEXT,nettype INTEGER,time LONG DEFAULT 0)");
            }
        };

        final Migration v2ToV3 = new Migration(2, 3) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                // Only adds the frequency-control table; no existing table is touched.
                database.execSQL("CREATE TABLE IF NOT EXISTS smartlog_freqctrl (_id INTEGER PRIMARY KEY,mcc TEXT,time DATETIME,fail_type INTEGER)");
            }
        };

        // One step covers two versions, so a database at version 4 has no path through this
        // migration.
        final Migration v3ToV5 = new Migration(3, 5) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE IF NOT EXISTS advdetail (_id INTEGER PRIMARY KEY,advID INTEGER NOT NULL,advType INTEGER NOT NULL,picUrl TEXT NOT NULL,netType INTEGER NOT NULL,clickUrl TEXT,time INTEGER,canSkip INTEGER,showCountDown INTEGER,startTime LONG NOT NULL,endTime LONG NOT NULL,displayTime INTEGER DEFAULT 0)");
                database.execSQL("CREATE TABLE IF NOT EXISTS auth_url_info (auth_url_id INTEGER UNIQUE ON CONFLICT REPLACE,auth_url_type INTEGER,address TEXT,status INTEGER)");
                database.execSQL("CREATE TABLE IF NOT EXISTS cmcc_pro_auth (province_id TEXT UNIQUE ON CONFLICT REPLACE,auth_url_id INTEGER)");
            }
        };

        // Copies each table into a counterpart with a _sugarorm or _sugar suffix, renaming _id to
        // ID, and then drops the originals.
        final Migration v5ToV6 = new Migration(5, 6) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE IF NOT EXISTS advdetail_sugarorm (ID INTEGER PRIMARY KEY,advID INTEGER NOT NULL,advType INTEGER NOT NULL,picUrl TEXT NOT NULL,netType INTEGER NOT NULL,clickUrl TEXT,time INTEGER,canSkip INTEGER,showCountDown INTEGER,startTime LONG NOT NULL,endTime LONG NOT NULL,displayTime INTEGER DEFAULT 0)");
                // The source column advId resolves to advID because SQLite column names are
                // case-insensitive.
                database.execSQL("insert into advdetail_sugarorm (ID, advID, advType, picUrl, netType, clickUrl, time, canSkip, showCountDown, startTime, endTime, displayTime) select _id, advId, advType, picUrl, netType, clickUrl, time, canSkip, showCountDown, startTime, endTime, displayTime from advdetail");
                database.execSQL("CREATE TABLE IF NOT EXISTS auth_url_info_sugarorm (auth_url_id INTEGER UNIQUE ON CONFLICT REPLACE,auth_url_type INTEGER,address TEXT,status INTEGER)");
                database.execSQL("insert into auth_url_info_sugarorm (auth_url_id, auth_url_type, address, status) select auth_url_id, auth_url_type, address, status from auth_url_info");
                database.execSQL("CREATE TABLE IF NOT EXISTS smartlog_freqctrl_sugarorm (ID INTEGER PRIMARY KEY,mcc TEXT,time DATETIME,fail_type INTEGER)");
                database.execSQL("insert into smartlog_freqctrl_sugarorm (ID, mcc, time, fail_type) select _id, mcc, time, fail_type from smartlog_freqctrl");
                database.execSQL("CREATE TABLE IF NOT EXISTS vsimlog_sugarorm (ID INTEGER PRIMARY KEY,detail TEXT,nettype INTEGER,time LONG DEFAULT 0)");
                database.execSQL("insert into vsimlog_sugarorm (ID, detail, nettype, time) select _id, detail, nettype, time from vsimlog");
                // This copy keeps DATETIME for scan_time and REPLACE on bssid conflict; the later
                // migration to version 9 does not change an existing table's schema.
                database.execSQL("CREATE TABLE IF NOT EXISTS wifi_base_report_sugar (bssid TEXT UNIQUE ON CONFLICT REPLACE,ssid TEXT,rssi INTEGER,auth_type INTEGER,longitude TEXT,latitude TEXT,is_report INTEGER,scan_time DATETIME)");
                database.execSQL("insert into wifi_base_report_sugar (bssid, ssid, rssi, auth_type, longitude, latitude, is_report, scan_time) select bssid, ssid, rssi, auth_type, longitude, latitude, is_report, scan_time from wifi_base_report");
                database.execSQL("CREATE TABLE IF NOT EXISTS wlanlog_sugarorm (ID INTEGER PRIMARY KEY,detail TEXT,nettype INTEGER,time LONG DEFAULT 0)");
                database.execSQL("insert into wlanlog_sugarorm (ID, detail, nettype, time) select _id, detail, nettype, time from wlanlog");

                // The drops come after every copy so that no source table disappears before it is
                // read.
                database.execSQL("drop table if exists advdetail");
                database.execSQL("drop table if exists auth_url_info");
                database.execSQL("drop table if exists cmcc_pro_auth");
                // delmessage, message and cmcc_pro_auth, along with the cmcc_auth_view view, are
                // dropped without any copy, so their rows are lost.
                database.execSQL("drop table if exists delmessage");
                database.execSQL("drop table if exists message");
                database.execSQL("drop table if exists smartlog_freqctrl");
                database.execSQL("drop table if exists vsimlog");
                database.execSQL("drop table if exists wifi_base_report");
                database.execSQL("drop table if exists wlanlog");
                database.execSQL("drop view if exists cmcc_auth_view");
            }
        };

        final Migration v6ToV9 = new Migration(6, 9) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                // IF NOT EXISTS leaves a wifi_base_report_sugar created at version 6 unchanged, so
                // the IGNORE and LONG definitions here only apply when the table is missing.
                database.execSQL("CREATE TABLE IF NOT EXISTS wifi_base_report_sugar (bssid TEXT UNIQUE ON CONFLICT IGNORE, ssid TEXT, rssi INTEGER, auth_type INTEGER, longitude TEXT, latitude TEXT, is_report INTEGER, scan_time LONG)");
                // Created first so that the copy and drop below succeed even when this table does
                // not exist; in that case the copy adds no rows.
                database.execSQL("CREATE TABLE IF NOT EXISTS wifi_base_report_sugarorm (bssid TEXT UNIQUE ON CONFLICT IGNORE, ssid TEXT, rssi INTEGER, auth_type INTEGER, longitude TEXT, latitude TEXT, is_report INTEGER, scan_time LONG)");
                database.execSQL("INSERT INTO wifi_base_report_sugar(bssid, ssid, rssi, auth_type, longitude, latitude, is_report, scan_time) SELECT bssid, ssid, rssi, auth_type, longitude, latitude, is_report, scan_time FROM wifi_base_report_sugarorm");
                database.execSQL("DROP TABLE IF EXISTS wifi_base_report_sugarorm");
            }
        };

        final Migration v9ToV15 = new Migration(9, 15) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                // Both drops use IF EXISTS, so the step succeeds whether or not these tables were
                // ever created.
                database.execSQL("DROP TABLE IF EXISTS message_sugarorm");
                database.execSQL("DROP TABLE IF EXISTS delmessage_sugarorm");
            }
        };

        final Migration v15ToV16 = new Migration(15, 16) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS cmcc_pro_auth_sugarorm");
            }
        };

        final Migration v16ToV17 = new Migration(16, 17) {
            @Override public void migrate(@NonNull SupportSQLiteDatabase database) {
                // Rebuilds rotation_ad_sugarorm through a temp table; because ID is not selected,
                // the copied rows get new INTEGER PRIMARY KEY values, numbered from 1.
                database.execSQL("create table if not exists rotation_ad_sugarorm_temp (ID INTEGER PRIMARY KEY, advID INTEGER, picUrl TEXT,clickUrl TEXT)");
                // Ensures the source table exists so the select and drop below cannot fail on an
                // install that lacks it.
                database.execSQL("create table if not exists rotation_ad_sugarorm (ID INTEGER PRIMARY KEY, advID INTEGER, picUrl TEXT,clickUrl TEXT)");

                database.execSQL("insert into rotation_ad_sugarorm_temp (advID, picUrl, clickUrl) select advID, picUrl, clickUrl from rotation_ad_sugarorm");

                database.execSQL("drop table if exists rotation_ad_sugarorm");
                // The rename only happens after the old table is dropped, since the target name
                // must be free.
                database.execSQL("alter table rotation_ad_sugarorm_temp rename to rotation_ad_sugarorm");
            }
        };

        // A no-op step that is still needed: without a registered path from 17 to 18, and with no
        // destructive fallback configured, Room refuses to open the database.
        final Migration v17ToV18 = new Migration(17, 18) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {

            }
        };

        final Migration v18ToV20 = new Migration(18, 20) {
            @Override public void migrate(@NonNull SupportSQLiteDatabase database) {
                // Same rebuild pattern as version 17: the source table is created if absent, then
                // rows are copied to a temp table and receive fresh IDs.
                database.execSQL("create table if not exists searchcountry_sugarorm (ID INTEGER PRIMARY KEY, city TEXT, cityFirstLetter TEXT,cityPinyin TEXT, lang TEXT, mcc TEXT, updateTime INTEGER, version INTEGER )");
                database.execSQL("create table if not exists searchcountry_sugarorm_temp (ID INTEGER PRIMARY KEY, city TEXT, cityFirstLetter TEXT,cityPinyin TEXT, lang TEXT, mcc TEXT, updateTime INTEGER, version INTEGER )");

                database.execSQL("insert into searchcountry_sugarorm_temp (city, cityFirstLetter, cityPinyin, lang, mcc, updateTime, version) select city, cityFirstLetter, cityPinyin, lang, mcc, updateTime, version from searchcountry_sugarorm");
                database.execSQL("drop table if exists searchcountry_sugarorm");
                database.execSQL("alter table searchcountry_sugarorm_temp rename to searchcountry_sugarorm");
                // The added enname column starts as NULL in every copied row.
                database.execSQL("alter table searchcountry_sugarorm add enname TEXT");

                // Rotation ads are discarded entirely from version 20 on.
                database.execSQL("drop table if exists rotation_ad_sugarorm");

                // Deletes the en_US rows copied above; only rows in other languages survive.
                database.execSQL("delete from searchcountry_sugarorm where lang = 'en_US'");
            }
        };

        // Moves data from the suffixed tables into the tables the Room entities use, then drops
        // every suffixed table.
        final Migration v20ToV21 = new Migration(20, 21) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                // Room checks migrated tables against the entity schemas of SkytoneDatabase, so
                // the column types, NOT NULL flags and keys here have to match those entities.
                // advID becomes the primary key, so the copy below succeeds only when the source
                // rows have distinct, non-null advID values.
                database.execSQL("CREATE TABLE IF NOT EXISTS advdetail (advID INTEGER PRIMARY KEY NOT NULL, advType INTEGER NOT NULL DEFAULT 0, picUrl TEXT, netType INTEGER NOT NULL, clickUrl TEXT, time INTEGER NOT NULL, canSkip INTEGER NOT NULL DEFAULT 0, showCountDown INTEGER NOT NULL DEFAULT 0, startTime INTEGER NOT NULL, endTime INTEGER NOT NULL, displayTime INTEGER NOT NULL)");
                database.execSQL("INSERT INTO advdetail (advID, advType, picUrl, netType, clickUrl, time, canSkip, showCountDown, startTime, endTime, displayTime) SELECT advID, advType, picUrl, netType, clickUrl, time, canSkip, showCountDown, startTime, endTime, displayTime FROM advdetail_sugarorm");

                database.execSQL("CREATE TABLE IF NOT EXISTS search_country (id INTEGER PRIMARY KEY NOT NULL, city TEXT, cityFirstLetter TEXT,cityPinyin TEXT, lang TEXT, mcc TEXT, updateTime INTEGER NOT NULL, version INTEGER NOT NULL, enname TEXT)");
                // The column lists are ordered differently on each side but correspond by
                // position, so every value lands in its same-named column and ID becomes id.
                database.execSQL("INSERT INTO search_country (id, version, mcc, city, cityPinyin, cityFirstLetter, updateTime, lang, enname) SELECT ID, version, mcc, city, cityPinyin, cityFirstLetter, updateTime, lang, enname FROM searchcountry_sugarorm");

                // bssid is now a plain primary key with no ON CONFLICT clause, so a repeated bssid
                // aborts the insert instead of replacing a row.
                database.execSQL("CREATE TABLE IF NOT EXISTS wifi_base_report (bssid TEXT PRIMARY KEY NOT NULL, ssid TEXT, rssi INTEGER NOT NULL, auth_type INTEGER NOT NULL, longitude TEXT, latitude TEXT, is_report INTEGER NOT NULL, scan_time INTEGER)");
                database.execSQL("INSERT INTO wifi_base_report (bssid, ssid, rssi, auth_type, longitude, latitude, is_report, scan_time) SELECT bssid, ssid, rssi, auth_type, longitude, latitude, is_report, scan_time FROM wifi_base_report_sugar");

                // Copied rows must have non-null nettype and time to satisfy these NOT NULL
                // columns.
                database.execSQL("CREATE TABLE IF NOT EXISTS wlanlog (id INTEGER PRIMARY KEY NOT NULL, detail TEXT, nettype INTEGER NOT NULL, time INTEGER NOT NULL)");
                database.execSQL("INSERT INTO wlanlog (id, detail, nettype, time) SELECT ID, detail, nettype, time FROM wlanlog_sugarorm");

                database.execSQL("drop table if exists advdetail_sugarorm");
                database.execSQL("drop table if exists searchcountry_sugarorm");
                database.execSQL("drop table if exists wifi_base_report_sugar");
                database.execSQL("drop table if exists wlanlog_sugarorm");
                // auth_url_info, smartlog_freqctrl and vsimlog data are dropped with no Room
                // counterpart created.
                database.execSQL("drop table if exists auth_url_info_sugarorm");
                database.execSQL("drop table if exists smartlog_freqctrl_sugarorm");
                database.execSQL("drop table if exists vsimlog_sugarorm");
            }
        };

        final Migration v21ToV22 = new Migration(21, 22) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                // Adds an empty reporting table; every column except id is nullable TEXT.
                database.execSQL("CREATE TABLE IF NOT EXISTS middle_platform_report (id INTEGER "
                    + "PRIMARY KEY NOT NULL, et TEXT, tid TEXT, iid TEXT, pid TEXT, cpiid TEXT, "
                    + "sid TEXT, rt TEXT, cid TEXT, cver TEXT, chid TEXT, jt TEXT, st TEXT, src TEXT, "
                    + "time TEXT, ext TEXT)");
            }
        };

        // The order of addMigrations does not matter, because Room picks the chain of steps from
        // the stored version to the current one. For example, a version 9 database runs the steps
        // 9→15, 15→16, 16→17, 17→18, 18→20, 20→21 and 21→22, in that order.
        database = Room.databaseBuilder(getDatabaseContext(), SkytoneDatabase.class, "skytone.db").addMigrations(
                v1ToV2,
                v2ToV3,
                v3ToV5,
                v5ToV6,
                v6ToV9,
                v9ToV15,
                v15ToV16,
                v16ToV17,
                v17ToV18,
                v18ToV20,
                v20ToV21,
                v21ToV22)
               .allowMainThreadQueries()
               .build();

        // The DAOs are fetched only after build() returns, so the database exists before any of
        // them is handed to callers.
        advDetailDao = database.getAdvDetailDao();
        searchCountryDao = database.getSearchCountryDao();
        wifiBaseReportDao = database.getWifiBaseReportDao();
        wlanLogDao = database.getWlanLogDao();
        middlePlatformDao = database.getMiddlePlatformDao();
    }
}
