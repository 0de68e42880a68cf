/*
 * Defines the SQLite schema of eight tables and gives Room what it needs to open, create, check
 * and clear that database. createOpenHelper wraps a delegate in RoomOpenHelper. That helper calls
 * createAllTables on a new file, runs the migration hooks and then validateMigration on an
 * upgrade, and calls onOpen once a connection is ready; onOpen stores the connection and starts
 * invalidation tracking. createInvalidationTracker lists the same eight tables so writes to them
 * can be observed, and clearAllTables empties them all in one transaction. Each DAO accessor
 * builds its implementation on first use and caches it in a volatile field shared across threads.
 */
package com.huawei.feedskit.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.huawei.feedskit.database.dao.AdMonitorDao;
import com.huawei.feedskit.database.dao.AdMonitorDao_Impl;
import com.huawei.feedskit.database.dao.AppAdDao;
import com.huawei.feedskit.database.dao.AppAdDao_Impl;
import com.huawei.feedskit.database.dao.AppDownloadAdDao;
import com.huawei.feedskit.database.dao.AppDownloadAdDao_Impl;
import com.huawei.feedskit.database.dao.ChannelDao;
import com.huawei.feedskit.database.dao.ChannelDao_Impl;
import com.huawei.feedskit.database.dao.CityDao;
import com.huawei.feedskit.database.dao.CityDao_Impl;
import com.huawei.feedskit.database.dao.InfoFlowDao;
import com.huawei.feedskit.database.dao.InfoFlowDao_Impl;
import com.huawei.feedskit.database.dao.NewsFeedV2AdDao;
import com.huawei.feedskit.database.dao.NewsFeedV2AdDao_Impl;
import com.huawei.feedskit.database.dao.NewsfeedFavoriteDao;
import com.huawei.feedskit.database.dao.NewsfeedFavoriteDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete subclass of NewsFeedDatabase. The table names, columns and indexes written in
 * createAllTables, validateMigration, createInvalidationTracker, clearAllTables and dropAllTables
 * must stay in step. validateMigration compares its hand-built schema against what SQLite reports
 * and throws on any difference.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public final class NewsFeedDatabase_Impl extends NewsFeedDatabase {
  // Cached DAO instances, one per accessor below. Each starts null and is assigned at most once,
  // inside the lock on this object. Declaring it volatile lets the unlocked fast-path read see an
  // instance that another thread has fully built and published.
  private volatile AdMonitorDao _adMonitorDao;

  private volatile AppAdDao _appAdDao;

  private volatile ChannelDao _channelDao;

  private volatile InfoFlowDao _infoFlowDao;

  private volatile NewsfeedFavoriteDao _newsfeedFavoriteDao;

  private volatile AppDownloadAdDao _appDownloadAdDao;

  private volatile CityDao _cityDao;

  private volatile NewsFeedV2AdDao _newsFeedV2AdDao;

  // Builds the open helper behind every connection. From the file's stored version, RoomOpenHelper
  // decides whether to call createAllTables, run migrations followed by validateMigration, or
  // simply open. It also checks the identity string kept in room_master_table against the two
  // strings passed after the delegate.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number given to the Delegate is the schema version. If a file holds a lower version, the
    // result depends on the migrations and fallback options carried in the DatabaseConfiguration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
      // Runs only when the file has no schema yet. Statements run in order, so each unique index
      // is created right after the table it names, and the identity row is written last.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT makes SQLite record the highest id ever used in sqlite_sequence and never
        // reuse it. For example, if rows 1 to 10 are inserted and then all deleted, clearAllTables
        // included, the next insert gets id 11, not 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `admonitor_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `monitor_url` TEXT, `type` TEXT, `org_date` INTEGER NOT NULL, `last_date` INTEGER NOT NULL, `monitor_data` TEXT, `monitor_uuid` TEXT, `report_flag` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_ad_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `report_id` TEXT, `app_ad_data` TEXT, `org_date` INTEGER NOT NULL, `last_date` INTEGER NOT NULL)");
        // report_id is nullable yet unique. SQLite treats each NULL as distinct, so any number of
        // rows may have a null report_id. A second row with an existing non-null report_id fails
        // with a constraint error, unless the inserting statement uses a different conflict
        // clause.
        _db.execSQL("CREATE UNIQUE INDEX `index_app_ad_record_report_id` ON `app_ad_record` (`report_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` TEXT NOT NULL, `channel_name` TEXT, `serial_number` INTEGER NOT NULL, `old_serial_number` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `refresh_times` INTEGER NOT NULL, `last_refresh_time` INTEGER NOT NULL, `leave_time` INTEGER NOT NULL, `state` INTEGER NOT NULL, `new_added` INTEGER NOT NULL, `cpid` TEXT, `business` TEXT, `first_show` TEXT, `category_code` TEXT, `category_name` TEXT, `city_id` TEXT, `city_name` TEXT, `city_type` INTEGER NOT NULL, `title` TEXT, `powerby` TEXT)");
        // channel_id is both NOT NULL and unique, so every row needs its own non-null channel_id.
        // Inserting null, or a channel_id already stored, raises a constraint error under the
        // default conflict handling.
        _db.execSQL("CREATE UNIQUE INDEX `index_channel_record_channel_id` ON `channel_record` (`channel_id`)");
        // The widest table, with 69 columns. It has no index besides the integer primary key, so
        // filters on channel_id, doc_id or any other column read the whole table. Names such as
        // `like` clash with SQL keywords, which is why every name is backtick-quoted; queries on
        // them need the same quoting.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `info_flow_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoSize` TEXT, `iconOfSource` TEXT, `videoUrl` TEXT, `idx` INTEGER NOT NULL, `channel_id` TEXT, `channel_trace_info` TEXT, `cp_id` TEXT, `real_cpid` TEXT, `cp_channel_id` TEXT, `function_id` TEXT, `card_type` TEXT, `display_type` TEXT, `image` TEXT, `image_urls` TEXT, `doc_id` TEXT, `page_id` TEXT, `imp_id` TEXT, `title` TEXT, `date` INTEGER NOT NULL, `url` TEXT, `source` TEXT, `comment_url` TEXT, `tags` TEXT, `recommend` TEXT, `up` INTEGER NOT NULL, `down` INTEGER NOT NULL, `like` INTEGER NOT NULL, `comment_count` INTEGER NOT NULL, `category` TEXT, `duration` INTEGER NOT NULL, `play_count` INTEGER NOT NULL, `summary` TEXT, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `gallery_item_count` INTEGER NOT NULL, `card_id` TEXT, `score` TEXT, `topic_type` TEXT, `link_text` TEXT, `link_url` TEXT, `sub_title` TEXT, `item_type` TEXT, `is_del` INTEGER NOT NULL, `order_flag` INTEGER NOT NULL, `read` INTEGER NOT NULL, `adMaterial` TEXT, `subcat` TEXT, `hwTopicImageUrls` TEXT, `uuid` TEXT, `expire_time` INTEGER NOT NULL, `refreshNum` INTEGER NOT NULL, `position` INTEGER NOT NULL, `dislike_reasons` TEXT, `documents` TEXT, `opTagC` TEXT, `opTagStickC` TEXT, `opTagCode` TEXT, `opTagStickCode` TEXT, `titleHash` TEXT, `logInfo` TEXT, `pipelineTraceInfo` TEXT, `dislikeReasonCodes` TEXT, `city_id` TEXT, `cpCooperationMode` INTEGER NOT NULL, `userTagInfo` TEXT, `docTagInfo` TEXT, `docTagCode` TEXT, `oriDoc` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newsfeed_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `name` TEXT, `parent_luid` TEXT, `is_directory` INTEGER NOT NULL, `luid` TEXT NOT NULL, `next` TEXT, `guid` TEXT, `create_time` INTEGER NOT NULL, `position` INTEGER NOT NULL, `last_modify` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `device_type` TEXT, `extra` TEXT)");
        // luid is NOT NULL and unique, so each favorite row is identified by a distinct non-null
        // luid.
        _db.execSQL("CREATE UNIQUE INDEX `index_newsfeed_favorite_luid` ON `newsfeed_favorite` (`luid`)");
        // Two rows clash here only when both url and parent_luid are equal and non-null. For
        // example, url "a" under parent "p" twice fails. Url "a" under parents "p" and "q" is
        // accepted, and rows whose url or parent_luid is null never clash on this index.
        _db.execSQL("CREATE UNIQUE INDEX `index_newsfeed_favorite_url_parent_luid` ON `newsfeed_favorite` (`url`, `parent_luid`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_download_ad` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `doc_id` TEXT, `is_apk_report` INTEGER NOT NULL, `package_name` TEXT, `sha256` TEXT, `secondUrl` TEXT, `guid` TEXT, `install_state` INTEGER NOT NULL, `apk_download_success_time` INTEGER NOT NULL)");
        // uuid is nullable and unique. Many rows may lack a uuid, but a repeated non-null uuid
        // fails the insert under the default conflict handling.
        _db.execSQL("CREATE UNIQUE INDEX `index_app_download_ad_uuid` ON `app_download_ad` (`uuid`)");
        // `index` is an SQL keyword, so this column only works because it is quoted. Any query
        // that names it must quote it the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `city_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` TEXT, `city_id` TEXT, `index` INTEGER NOT NULL, `name` TEXT, `category` TEXT, `refresh_times` INTEGER NOT NULL, `last_refresh_time` INTEGER NOT NULL, `cpid` TEXT, `last_cancel_subscriber_time` INTEGER NOT NULL)");
        // The uniqueness covers the pair, not each column. For example, ("c1", "x") stored twice
        // fails, ("c1", "x") beside ("c1", "y") is accepted, and two rows of ("c1", NULL) are both
        // accepted because NULLs never compare equal.
        _db.execSQL("CREATE UNIQUE INDEX `index_city_record_channel_id_city_id` ON `city_record` (`channel_id`, `city_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newsfeed_v2_ad_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT, `package_name` TEXT, `app_dl_info` TEXT, `download_success_time` INTEGER NOT NULL, `state` INTEGER NOT NULL, `is_report` INTEGER NOT NULL)");
        // Unique on guid. The same NULL rule as the other nullable unique columns applies: only
        // repeated non-null guids are rejected.
        _db.execSQL("CREATE UNIQUE INDEX `index_newsfeed_v2_ad_record_guid` ON `newsfeed_v2_ad_record` (`guid`)");
        // room_master_table holds one row, at id 42, carrying the identity string. INSERT OR
        // REPLACE overwrites that row if it already exists instead of failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The string stored here must equal the first string passed to RoomOpenHelper after the
        // delegate. On open, RoomOpenHelper reads it back and throws if it matches neither of the
        // two strings given there.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1d257468a8280f45360fa287cda551c')");
      }

      // Drops the eight entity tables and, with them, their indexes, but leaves room_master_table
      // in place. IF EXISTS keeps the call from failing on a file that lacks some of these tables.
      // The order of drops does not matter, since no foreign keys link the tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `admonitor_record`");
        _db.execSQL("DROP TABLE IF EXISTS `app_ad_record`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_record`");
        _db.execSQL("DROP TABLE IF EXISTS `info_flow_record`");
        _db.execSQL("DROP TABLE IF EXISTS `newsfeed_favorite`");
        _db.execSQL("DROP TABLE IF EXISTS `app_download_ad`");
        _db.execSQL("DROP TABLE IF EXISTS `city_record`");
        _db.execSQL("DROP TABLE IF EXISTS `newsfeed_v2_ad_record`");
      }

      // Runs after createAllTables on a new file and forwards the event to each entry of
      // mCallbacks in list order. The null check covers a database built with no callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the connection first, so later database calls, including any made from the
      // callbacks below, go through it. The invalidation tracker is then set up on that same
      // connection, so it is ready before any callback code touches the data.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops any FTS content-sync triggers before migration steps alter tables. This schema
      // defines no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migrations: this schema has no FTS tables whose sync triggers
      // would need recreating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this after migrations have run. For each table it builds the expected
      // TableInfo by hand, reads the actual one from the file and compares the two. The first
      // mismatch throws IllegalStateException with both descriptions, which aborts the open, so no
      // DAO works on a schema that differs from the one below. Tables are checked in creation
      // order, so the message names the earliest differing table in that order.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Column takes name, declared type, notNull and primary-key position. id is notNull with
        // position 1; every other column has position 0, meaning it is not part of the key. The
        // notNull flags must mirror createAllTables: org_date is true for "INTEGER NOT NULL", and
        // monitor_url is false for plain TEXT. The map's initial size, 8, matches the column count
        // and is only a sizing hint.
        final HashMap<String, TableInfo.Column> _columnsAdmonitorRecord = new HashMap<String, TableInfo.Column>(8);
        _columnsAdmonitorRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAdmonitorRecord.put("monitor_url", new TableInfo.Column("monitor_url", "TEXT", false, 0));
        _columnsAdmonitorRecord.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsAdmonitorRecord.put("org_date", new TableInfo.Column("org_date", "INTEGER", true, 0));
        _columnsAdmonitorRecord.put("last_date", new TableInfo.Column("last_date", "INTEGER", true, 0));
        _columnsAdmonitorRecord.put("monitor_data", new TableInfo.Column("monitor_data", "TEXT", false, 0));
        _columnsAdmonitorRecord.put("monitor_uuid", new TableInfo.Column("monitor_uuid", "TEXT", false, 0));
        _columnsAdmonitorRecord.put("report_flag", new TableInfo.Column("report_flag", "INTEGER", true, 0));
        // Both sets stay empty, matching createAllTables, which creates no foreign key or index
        // for admonitor_record.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdmonitorRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdmonitorRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdmonitorRecord = new TableInfo("admonitor_record", _columnsAdmonitorRecord, _foreignKeysAdmonitorRecord, _indicesAdmonitorRecord);
        // TableInfo.read asks SQLite for the table as it exists in the file. A missing table comes
        // back with no columns and therefore fails the comparison below.
        final TableInfo _existingAdmonitorRecord = TableInfo.read(_db, "admonitor_record");
        // equals compares the table name, columns, foreign keys and indices. A column whose
        // nullability, type or key position changed during a migration therefore ends up in this
        // branch.
        if (! _infoAdmonitorRecord.equals(_existingAdmonitorRecord)) {
          throw new IllegalStateException("Migration didn't properly handle admonitor_record(com.huawei.feedskit.database.entities.AdMonitorRecord).\n"
                  + " Expected:\n" + _infoAdmonitorRecord + "\n"
                  + " Found:\n" + _existingAdmonitorRecord);
        }
        // Five columns. report_id is nullable here, as in createAllTables, even though the index
        // below makes it unique.
        final HashMap<String, TableInfo.Column> _columnsAppAdRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsAppAdRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAppAdRecord.put("report_id", new TableInfo.Column("report_id", "TEXT", false, 0));
        _columnsAppAdRecord.put("app_ad_data", new TableInfo.Column("app_ad_data", "TEXT", false, 0));
        _columnsAppAdRecord.put("org_date", new TableInfo.Column("org_date", "INTEGER", true, 0));
        _columnsAppAdRecord.put("last_date", new TableInfo.Column("last_date", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppAdRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppAdRecord = new HashSet<TableInfo.Index>(1);
        // An index is described by name, uniqueness and ordered column list. All three must match
        // the CREATE UNIQUE INDEX statement, or the comparison fails.
        _indicesAppAdRecord.add(new TableInfo.Index("index_app_ad_record_report_id", true, Arrays.asList("report_id")));
        final TableInfo _infoAppAdRecord = new TableInfo("app_ad_record", _columnsAppAdRecord, _foreignKeysAppAdRecord, _indicesAppAdRecord);
        final TableInfo _existingAppAdRecord = TableInfo.read(_db, "app_ad_record");
        if (! _infoAppAdRecord.equals(_existingAppAdRecord)) {
          throw new IllegalStateException("Migration didn't properly handle app_ad_record(com.huawei.feedskit.database.entities.AppAdRecord).\n"
                  + " Expected:\n" + _infoAppAdRecord + "\n"
                  + " Found:\n" + _existingAppAdRecord);
        }
        // 22 columns. channel_id is the only TEXT column with notNull true, matching the only TEXT
        // NOT NULL column in channel_record.
        final HashMap<String, TableInfo.Column> _columnsChannelRecord = new HashMap<String, TableInfo.Column>(22);
        _columnsChannelRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsChannelRecord.put("channel_id", new TableInfo.Column("channel_id", "TEXT", true, 0));
        _columnsChannelRecord.put("channel_name", new TableInfo.Column("channel_name", "TEXT", false, 0));
        _columnsChannelRecord.put("serial_number", new TableInfo.Column("serial_number", "INTEGER", true, 0));
        _columnsChannelRecord.put("old_serial_number", new TableInfo.Column("old_serial_number", "INTEGER", true, 0));
        _columnsChannelRecord.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0));
        _columnsChannelRecord.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0));
        _columnsChannelRecord.put("refresh_times", new TableInfo.Column("refresh_times", "INTEGER", true, 0));
        _columnsChannelRecord.put("last_refresh_time", new TableInfo.Column("last_refresh_time", "INTEGER", true, 0));
        _columnsChannelRecord.put("leave_time", new TableInfo.Column("leave_time", "INTEGER", true, 0));
        _columnsChannelRecord.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsChannelRecord.put("new_added", new TableInfo.Column("new_added", "INTEGER", true, 0));
        _columnsChannelRecord.put("cpid", new TableInfo.Column("cpid", "TEXT", false, 0));
        _columnsChannelRecord.put("business", new TableInfo.Column("business", "TEXT", false, 0));
        _columnsChannelRecord.put("first_show", new TableInfo.Column("first_show", "TEXT", false, 0));
        _columnsChannelRecord.put("category_code", new TableInfo.Column("category_code", "TEXT", false, 0));
        _columnsChannelRecord.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0));
        _columnsChannelRecord.put("city_id", new TableInfo.Column("city_id", "TEXT", false, 0));
        _columnsChannelRecord.put("city_name", new TableInfo.Column("city_name", "TEXT", false, 0));
        _columnsChannelRecord.put("city_type", new TableInfo.Column("city_type", "INTEGER", true, 0));
        _columnsChannelRecord.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsChannelRecord.put("powerby", new TableInfo.Column("powerby", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelRecord = new HashSet<TableInfo.Index>(1);
        // Expected unique index on channel_id. A migration that recreates channel_record must also
        // recreate this index under the same name.
        _indicesChannelRecord.add(new TableInfo.Index("index_channel_record_channel_id", true, Arrays.asList("channel_id")));
        final TableInfo _infoChannelRecord = new TableInfo("channel_record", _columnsChannelRecord, _foreignKeysChannelRecord, _indicesChannelRecord);
        final TableInfo _existingChannelRecord = TableInfo.read(_db, "channel_record");
        if (! _infoChannelRecord.equals(_existingChannelRecord)) {
          throw new IllegalStateException("Migration didn't properly handle channel_record(com.huawei.feedskit.database.entities.ChannelRecord).\n"
                  + " Expected:\n" + _infoChannelRecord + "\n"
                  + " Found:\n" + _existingChannelRecord);
        }
        // 69 entries, one per column of info_flow_record, spelled exactly as in the CREATE
        // statement. Adding a column means adding it in both places.
        final HashMap<String, TableInfo.Column> _columnsInfoFlowRecord = new HashMap<String, TableInfo.Column>(69);
        _columnsInfoFlowRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsInfoFlowRecord.put("videoSize", new TableInfo.Column("videoSize", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("iconOfSource", new TableInfo.Column("iconOfSource", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("idx", new TableInfo.Column("idx", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("channel_trace_info", new TableInfo.Column("channel_trace_info", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("cp_id", new TableInfo.Column("cp_id", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("real_cpid", new TableInfo.Column("real_cpid", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("cp_channel_id", new TableInfo.Column("cp_channel_id", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("function_id", new TableInfo.Column("function_id", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("card_type", new TableInfo.Column("card_type", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("display_type", new TableInfo.Column("display_type", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("image_urls", new TableInfo.Column("image_urls", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("doc_id", new TableInfo.Column("doc_id", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("page_id", new TableInfo.Column("page_id", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("imp_id", new TableInfo.Column("imp_id", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("comment_url", new TableInfo.Column("comment_url", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("recommend", new TableInfo.Column("recommend", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("up", new TableInfo.Column("up", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("down", new TableInfo.Column("down", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("like", new TableInfo.Column("like", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("play_count", new TableInfo.Column("play_count", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("summary", new TableInfo.Column("summary", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("gallery_item_count", new TableInfo.Column("gallery_item_count", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("card_id", new TableInfo.Column("card_id", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("score", new TableInfo.Column("score", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("topic_type", new TableInfo.Column("topic_type", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("link_text", new TableInfo.Column("link_text", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("link_url", new TableInfo.Column("link_url", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("sub_title", new TableInfo.Column("sub_title", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("item_type", new TableInfo.Column("item_type", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("is_del", new TableInfo.Column("is_del", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("order_flag", new TableInfo.Column("order_flag", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("adMaterial", new TableInfo.Column("adMaterial", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("subcat", new TableInfo.Column("subcat", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("hwTopicImageUrls", new TableInfo.Column("hwTopicImageUrls", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("expire_time", new TableInfo.Column("expire_time", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("refreshNum", new TableInfo.Column("refreshNum", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("dislike_reasons", new TableInfo.Column("dislike_reasons", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("documents", new TableInfo.Column("documents", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("opTagC", new TableInfo.Column("opTagC", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("opTagStickC", new TableInfo.Column("opTagStickC", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("opTagCode", new TableInfo.Column("opTagCode", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("opTagStickCode", new TableInfo.Column("opTagStickCode", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("titleHash", new TableInfo.Column("titleHash", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("logInfo", new TableInfo.Column("logInfo", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("pipelineTraceInfo", new TableInfo.Column("pipelineTraceInfo", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("dislikeReasonCodes", new TableInfo.Column("dislikeReasonCodes", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("city_id", new TableInfo.Column("city_id", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("cpCooperationMode", new TableInfo.Column("cpCooperationMode", "INTEGER", true, 0));
        _columnsInfoFlowRecord.put("userTagInfo", new TableInfo.Column("userTagInfo", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("docTagInfo", new TableInfo.Column("docTagInfo", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("docTagCode", new TableInfo.Column("docTagCode", "TEXT", false, 0));
        _columnsInfoFlowRecord.put("oriDoc", new TableInfo.Column("oriDoc", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfoFlowRecord = new HashSet<TableInfo.ForeignKey>(0);
        // No indices are expected, matching createAllTables; an index added by a migration alone
        // would make this table fail validation.
        final HashSet<TableInfo.Index> _indicesInfoFlowRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInfoFlowRecord = new TableInfo("info_flow_record", _columnsInfoFlowRecord, _foreignKeysInfoFlowRecord, _indicesInfoFlowRecord);
        final TableInfo _existingInfoFlowRecord = TableInfo.read(_db, "info_flow_record");
        if (! _infoInfoFlowRecord.equals(_existingInfoFlowRecord)) {
          throw new IllegalStateException("Migration didn't properly handle info_flow_record(com.huawei.feedskit.database.entities.InfoFlowRecord).\n"
                  + " Expected:\n" + _infoInfoFlowRecord + "\n"
                  + " Found:\n" + _existingInfoFlowRecord);
        }
        // 14 columns. luid is the only TEXT column marked notNull; url and parent_luid stay
        // nullable even though they form a unique pair below.
        final HashMap<String, TableInfo.Column> _columnsNewsfeedFavorite = new HashMap<String, TableInfo.Column>(14);
        _columnsNewsfeedFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNewsfeedFavorite.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsNewsfeedFavorite.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsNewsfeedFavorite.put("parent_luid", new TableInfo.Column("parent_luid", "TEXT", false, 0));
        _columnsNewsfeedFavorite.put("is_directory", new TableInfo.Column("is_directory", "INTEGER", true, 0));
        _columnsNewsfeedFavorite.put("luid", new TableInfo.Column("luid", "TEXT", true, 0));
        _columnsNewsfeedFavorite.put("next", new TableInfo.Column("next", "TEXT", false, 0));
        _columnsNewsfeedFavorite.put("guid", new TableInfo.Column("guid", "TEXT", false, 0));
        _columnsNewsfeedFavorite.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsNewsfeedFavorite.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsNewsfeedFavorite.put("last_modify", new TableInfo.Column("last_modify", "INTEGER", true, 0));
        _columnsNewsfeedFavorite.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0));
        _columnsNewsfeedFavorite.put("device_type", new TableInfo.Column("device_type", "TEXT", false, 0));
        _columnsNewsfeedFavorite.put("extra", new TableInfo.Column("extra", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsfeedFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsfeedFavorite = new HashSet<TableInfo.Index>(2);
        _indicesNewsfeedFavorite.add(new TableInfo.Index("index_newsfeed_favorite_luid", true, Arrays.asList("luid")));
        // For a multi-column index the list order matters: ("url", "parent_luid") is not equal to
        // ("parent_luid", "url"), so a migration must create the columns in this order.
        _indicesNewsfeedFavorite.add(new TableInfo.Index("index_newsfeed_favorite_url_parent_luid", true, Arrays.asList("url", "parent_luid")));
        final TableInfo _infoNewsfeedFavorite = new TableInfo("newsfeed_favorite", _columnsNewsfeedFavorite, _foreignKeysNewsfeedFavorite, _indicesNewsfeedFavorite);
        final TableInfo _existingNewsfeedFavorite = TableInfo.read(_db, "newsfeed_favorite");
        if (! _infoNewsfeedFavorite.equals(_existingNewsfeedFavorite)) {
          throw new IllegalStateException("Migration didn't properly handle newsfeed_favorite(com.huawei.feedskit.database.entities.NewsfeedFavorite).\n"
                  + " Expected:\n" + _infoNewsfeedFavorite + "\n"
                  + " Found:\n" + _existingNewsfeedFavorite);
        }
        // Ten columns. uuid is nullable, yet it carries the unique index added below.
        final HashMap<String, TableInfo.Column> _columnsAppDownloadAd = new HashMap<String, TableInfo.Column>(10);
        _columnsAppDownloadAd.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAppDownloadAd.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsAppDownloadAd.put("doc_id", new TableInfo.Column("doc_id", "TEXT", false, 0));
        _columnsAppDownloadAd.put("is_apk_report", new TableInfo.Column("is_apk_report", "INTEGER", true, 0));
        _columnsAppDownloadAd.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0));
        _columnsAppDownloadAd.put("sha256", new TableInfo.Column("sha256", "TEXT", false, 0));
        _columnsAppDownloadAd.put("secondUrl", new TableInfo.Column("secondUrl", "TEXT", false, 0));
        _columnsAppDownloadAd.put("guid", new TableInfo.Column("guid", "TEXT", false, 0));
        _columnsAppDownloadAd.put("install_state", new TableInfo.Column("install_state", "INTEGER", true, 0));
        _columnsAppDownloadAd.put("apk_download_success_time", new TableInfo.Column("apk_download_success_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppDownloadAd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppDownloadAd = new HashSet<TableInfo.Index>(1);
        _indicesAppDownloadAd.add(new TableInfo.Index("index_app_download_ad_uuid", true, Arrays.asList("uuid")));
        final TableInfo _infoAppDownloadAd = new TableInfo("app_download_ad", _columnsAppDownloadAd, _foreignKeysAppDownloadAd, _indicesAppDownloadAd);
        final TableInfo _existingAppDownloadAd = TableInfo.read(_db, "app_download_ad");
        if (! _infoAppDownloadAd.equals(_existingAppDownloadAd)) {
          throw new IllegalStateException("Migration didn't properly handle app_download_ad(com.huawei.feedskit.database.entities.AppDownloadAdRecord).\n"
                  + " Expected:\n" + _infoAppDownloadAd + "\n"
                  + " Found:\n" + _existingAppDownloadAd);
        }
        // Ten columns. The column named index is described without quotes here, because TableInfo
        // works with raw names rather than SQL text.
        final HashMap<String, TableInfo.Column> _columnsCityRecord = new HashMap<String, TableInfo.Column>(10);
        _columnsCityRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCityRecord.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0));
        _columnsCityRecord.put("city_id", new TableInfo.Column("city_id", "TEXT", false, 0));
        _columnsCityRecord.put("index", new TableInfo.Column("index", "INTEGER", true, 0));
        _columnsCityRecord.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCityRecord.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsCityRecord.put("refresh_times", new TableInfo.Column("refresh_times", "INTEGER", true, 0));
        _columnsCityRecord.put("last_refresh_time", new TableInfo.Column("last_refresh_time", "INTEGER", true, 0));
        _columnsCityRecord.put("cpid", new TableInfo.Column("cpid", "TEXT", false, 0));
        _columnsCityRecord.put("last_cancel_subscriber_time", new TableInfo.Column("last_cancel_subscriber_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCityRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCityRecord = new HashSet<TableInfo.Index>(1);
        // Composite unique index on channel_id then city_id, matching the order in the CREATE
        // UNIQUE INDEX statement.
        _indicesCityRecord.add(new TableInfo.Index("index_city_record_channel_id_city_id", true, Arrays.asList("channel_id", "city_id")));
        final TableInfo _infoCityRecord = new TableInfo("city_record", _columnsCityRecord, _foreignKeysCityRecord, _indicesCityRecord);
        final TableInfo _existingCityRecord = TableInfo.read(_db, "city_record");
        if (! _infoCityRecord.equals(_existingCityRecord)) {
          throw new IllegalStateException("Migration didn't properly handle city_record(com.huawei.feedskit.database.entities.CityRecord).\n"
                  + " Expected:\n" + _infoCityRecord + "\n"
                  + " Found:\n" + _existingCityRecord);
        }
        // Seven columns. guid, package_name and app_dl_info are nullable; the integer columns are
        // notNull.
        final HashMap<String, TableInfo.Column> _columnsNewsfeedV2AdRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsNewsfeedV2AdRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNewsfeedV2AdRecord.put("guid", new TableInfo.Column("guid", "TEXT", false, 0));
        _columnsNewsfeedV2AdRecord.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0));
        _columnsNewsfeedV2AdRecord.put("app_dl_info", new TableInfo.Column("app_dl_info", "TEXT", false, 0));
        _columnsNewsfeedV2AdRecord.put("download_success_time", new TableInfo.Column("download_success_time", "INTEGER", true, 0));
        _columnsNewsfeedV2AdRecord.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
        _columnsNewsfeedV2AdRecord.put("is_report", new TableInfo.Column("is_report", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsfeedV2AdRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsfeedV2AdRecord = new HashSet<TableInfo.Index>(1);
        _indicesNewsfeedV2AdRecord.add(new TableInfo.Index("index_newsfeed_v2_ad_record_guid", true, Arrays.asList("guid")));
        final TableInfo _infoNewsfeedV2AdRecord = new TableInfo("newsfeed_v2_ad_record", _columnsNewsfeedV2AdRecord, _foreignKeysNewsfeedV2AdRecord, _indicesNewsfeedV2AdRecord);
        final TableInfo _existingNewsfeedV2AdRecord = TableInfo.read(_db, "newsfeed_v2_ad_record");
        // Last check. If every table matches, the method returns normally and RoomOpenHelper goes
        // on to record the new version and open the database.
        if (! _infoNewsfeedV2AdRecord.equals(_existingNewsfeedV2AdRecord)) {
          throw new IllegalStateException("Migration didn't properly handle newsfeed_v2_ad_record(com.huawei.feedskit.database.entities.NewsFeedV2AdRecord).\n"
                  + " Expected:\n" + _infoNewsfeedV2AdRecord + "\n"
                  + " Found:\n" + _existingNewsfeedV2AdRecord);
        }
      }
    }, "f1d257468a8280f45360fa287cda551c", "41d7cd88e76d06f905545aae697a8026");
    // Passes the context, database name and the RoomOpenHelper above to the platform helper, so
    // SQLite's create, upgrade and open events reach the delegate. By SupportSQLiteOpenHelper's
    // contract, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration selects the SQLite implementation. The file is opened
    // later, on the first request for a readable or writable database, and that is when the
    // delegate's methods run.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both maps are empty: this schema has no FTS shadow tables and no views. The eight names listed
  // are the tables whose writes can notify observers. A table added to createAllTables but left
  // out here would never trigger invalidation.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "admonitor_record","app_ad_record","channel_record","info_flow_record","newsfeed_favorite","app_download_ad","city_record","newsfeed_v2_ad_record");
  }

  // Empties every entity table while keeping the schema and room_master_table intact.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries, since the
    // deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes share one transaction. If any of them throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back, leaving every table as it was.
      super.beginTransaction();
      // DELETE without a WHERE clause removes rows but keeps the table, its indexes and its
      // AUTOINCREMENT counter, so new ids continue from the old maximum.
      _db.execSQL("DELETE FROM `admonitor_record`");
      _db.execSQL("DELETE FROM `app_ad_record`");
      _db.execSQL("DELETE FROM `channel_record`");
      _db.execSQL("DELETE FROM `info_flow_record`");
      _db.execSQL("DELETE FROM `newsfeed_favorite`");
      _db.execSQL("DELETE FROM `app_download_ad`");
      _db.execSQL("DELETE FROM `city_record`");
      _db.execSQL("DELETE FROM `newsfeed_v2_ad_record`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs after commit and after rollback alike, so the checkpoint and VACUUM
      // also follow a failed clear.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables was called within an outer
      // transaction on this connection, the rebuild is skipped and the file keeps its free pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lazy double-checked creation. After the first call, the unlocked read returns the cached DAO
  // without locking. When it is null, the thread takes the lock on this database and checks again,
  // because another thread may have built the DAO in the meantime, and only then constructs it.
  // Every accessor below locks the same monitor, so concurrent first calls to different accessors
  // briefly wait on each other.
  @Override
  public AdMonitorDao adMonitorDao() {
    if (_adMonitorDao != null) {
      return _adMonitorDao;
    } else {
      synchronized(this) {
        if(_adMonitorDao == null) {
          _adMonitorDao = new AdMonitorDao_Impl(this);
        }
        return _adMonitorDao;
      }
    }
  }

  // Same pattern as adMonitorDao. The instance stored on the first call is the one returned to
  // every later caller for the life of this database object.
  @Override
  public AppAdDao appAdDao() {
    if (_appAdDao != null) {
      return _appAdDao;
    } else {
      synchronized(this) {
        if(_appAdDao == null) {
          _appAdDao = new AppAdDao_Impl(this);
        }
        return _appAdDao;
      }
    }
  }

  // Same pattern. The second null check inside the lock stops two threads that both saw null from
  // each storing their own ChannelDao_Impl.
  @Override
  public ChannelDao channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  // Same pattern. Returning from inside the synchronized block hands back the value read under the
  // lock, so a caller never receives null.
  @Override
  public InfoFlowDao infoFlowDao() {
    if (_infoFlowDao != null) {
      return _infoFlowDao;
    } else {
      synchronized(this) {
        if(_infoFlowDao == null) {
          _infoFlowDao = new InfoFlowDao_Impl(this);
        }
        return _infoFlowDao;
      }
    }
  }

  // Same pattern. The DAO is constructed while holding this object's monitor, so a slow
  // constructor delays other first-time DAO lookups.
  @Override
  public NewsfeedFavoriteDao newsfeedFavoriteDao() {
    if (_newsfeedFavoriteDao != null) {
      return _newsfeedFavoriteDao;
    } else {
      synchronized(this) {
        if(_newsfeedFavoriteDao == null) {
          _newsfeedFavoriteDao = new NewsfeedFavoriteDao_Impl(this);
        }
        return _newsfeedFavoriteDao;
      }
    }
  }

  // Same pattern. The implementation receives this database object rather than a raw connection.
  @Override
  public AppDownloadAdDao appDownloadAdDao() {
    if (_appDownloadAdDao != null) {
      return _appDownloadAdDao;
    } else {
      synchronized(this) {
        if(_appDownloadAdDao == null) {
          _appDownloadAdDao = new AppDownloadAdDao_Impl(this);
        }
        return _appDownloadAdDao;
      }
    }
  }

  // Same pattern, guarding _cityDao. After the first call, returning the DAO costs one volatile
  // read.
  @Override
  public CityDao cityDao() {
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDao_Impl(this);
        }
        return _cityDao;
      }
    }
  }

  // Same pattern. The accessor name and the field differ in capitalisation, so the null checks and
  // assignment must all use _newsFeedV2AdDao.
  @Override
  public NewsFeedV2AdDao newsfeedV2AdDao() {
    if (_newsFeedV2AdDao != null) {
      return _newsFeedV2AdDao;
    } else {
      synchronized(this) {
        if(_newsFeedV2AdDao == null) {
          _newsFeedV2AdDao = new NewsFeedV2AdDao_Impl(this);
        }
        return _newsFeedV2AdDao;
      }
    }
  }
}
