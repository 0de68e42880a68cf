/*
 * Hand-written Room implementation backing FeedTestDatabase. Its open helper creates the two
 * tables with the same SQL as the feed database, registers both table names with the invalidation
 * tracker, and hands out one lazily created DAO of each kind. Opening the database runs
 * createAllTables on a new file and onOpen every time, which starts table tracking before any DAO
 * query.
 */
package com.huawei.feedskit.database.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Room implementation of {@link FeedTestDatabase}, with the table SQL of NewsFeedDatabase_Impl.
 */
public final class FeedTestDatabase_Impl extends FeedTestDatabase {
    private InfoFlowDao infoFlowDao;

    private CityDao cityDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 15 is the schema version the helper opens with. The two "feed_test" strings
        // serve as both identity hashes, and the generic helper compares them with the stored
        // identity.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The column names and types must match what InfoFlowDao_Impl reads and writes, or
                // its queries fail at run time. IF NOT EXISTS lets an existing file open without
                // an error.
                db.execSQL("CREATE TABLE IF NOT EXISTS `info_flow_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoSize` TEXT, `iconOfSource` TEXT, `videoUrl` TEXT, `idx` INTEGER NOT NULL, `channel_id` TEXT, `channel_trace_info` TEXT, `cp_id` TEXT, `real_cpid` TEXT, `cp_channel_id` TEXT, `function_id` TEXT, `card_type` TEXT, `display_type` TEXT, `image` TEXT, `image_urls` TEXT, `doc_id` TEXT, `page_id` TEXT, `imp_id` TEXT, `title` TEXT, `date` INTEGER NOT NULL, `url` TEXT, `source` TEXT, `comment_url` TEXT, `tags` TEXT, `recommend` TEXT, `up` INTEGER NOT NULL, `down` INTEGER NOT NULL, `like` INTEGER NOT NULL, `comment_count` INTEGER NOT NULL, `category` TEXT, `duration` INTEGER NOT NULL, `play_count` INTEGER NOT NULL, `summary` TEXT, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `gallery_item_count` INTEGER NOT NULL, `card_id` TEXT, `score` TEXT, `topic_type` TEXT, `link_text` TEXT, `link_url` TEXT, `sub_title` TEXT, `item_type` TEXT, `is_del` INTEGER NOT NULL, `order_flag` INTEGER NOT NULL, `read` INTEGER NOT NULL, `adMaterial` TEXT, `subcat` TEXT, `hwTopicImageUrls` TEXT, `uuid` TEXT, `expire_time` INTEGER NOT NULL, `refreshNum` INTEGER NOT NULL, `position` INTEGER NOT NULL, `dislike_reasons` TEXT, `documents` TEXT, `opTagC` TEXT, `opTagStickC` TEXT, `opTagCode` TEXT, `opTagStickCode` TEXT, `titleHash` TEXT, `logInfo` TEXT, `pipelineTraceInfo` TEXT, `dislikeReasonCodes` TEXT, `city_id` TEXT, `cpCooperationMode` INTEGER NOT NULL, `userTagInfo` TEXT, `docTagInfo` TEXT, `docTagCode` TEXT, `oriDoc` TEXT)");
                // The city table uses the same column list as the feed database, including the
                // quoted `index` column, whose name is a keyword in SQLite.
                db.execSQL("CREATE TABLE IF NOT EXISTS `city_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` TEXT, `city_id` TEXT, `index` INTEGER NOT NULL, `name` TEXT, `category` TEXT, `refresh_times` INTEGER NOT NULL, `last_refresh_time` INTEGER NOT NULL, `cpid` TEXT, `last_cancel_subscriber_time` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Both tables are dropped by name; Room calls this when a destructive migration
                // rebuilds the database.
                db.execSQL("DROP TABLE IF EXISTS `info_flow_record`");
                db.execSQL("DROP TABLE IF EXISTS `city_record`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // This must run on every open, because it connects the invalidation tracker to
                // this connection; without it, observers of these tables are never notified.
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Always reports the schema as valid, so a file whose tables differ from these
                // statements is opened without complaint.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "feed_test", "feed_test");
        // The database file is named from the configuration, so a builder given no name produces
        // an in-memory database.
        return configuration.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are declared, so the maps are empty. The table names must
        // match the created tables exactly, or changes to them go unnoticed.
        return new InvalidationTracker(this, new HashMap<String, String>(), new HashMap<String, Set<String>>(),
                "info_flow_record", "city_record");
    }

    @Override
    public void clearAllTables() {
        // Deletes rows but keeps both tables and their schema, so the DAOs keep working
        // afterwards.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `info_flow_record`");
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `city_record`");
    }

    @Override
    public synchronized InfoFlowDao infoFlowDao() {
        if (infoFlowDao == null) {
            infoFlowDao = new InfoFlowDao_Impl(this);
        }
        return infoFlowDao;
    }

    @Override
    public synchronized CityDao cityDao() {
        if (cityDao == null) {
            cityDao = new CityDao_Impl(this);
        }
        return cityDao;
    }
}
