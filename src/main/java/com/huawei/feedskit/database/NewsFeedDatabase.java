/*
 * Room database over eight entity tables, created lazily as a single process-wide instance.
 * instance() builds it once from the application context under a class lock. Callers then reach
 * each table through the abstract DAO accessors that Room generates. A file at schema 12, 13 or 14
 * is upgraded by SQL-file migrations chained up to 15, and a version with no path, such as 11, is
 * dropped and recreated empty.
 */
package com.huawei.feedskit.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.huawei.feedskit.database.dao.AdMonitorDao;
import com.huawei.feedskit.database.dao.AppAdDao;
import com.huawei.feedskit.database.dao.AppDownloadAdDao;
import com.huawei.feedskit.database.dao.ChannelDao;
import com.huawei.feedskit.database.dao.CityDao;
import com.huawei.feedskit.database.dao.InfoFlowDao;
import com.huawei.feedskit.database.dao.NewsFeedV2AdDao;
import com.huawei.feedskit.database.dao.NewsfeedFavoriteDao;
import com.huawei.feedskit.database.entities.AdMonitorRecord;
import com.huawei.feedskit.database.entities.AppAdRecord;
import com.huawei.feedskit.database.entities.AppDownloadAdRecord;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.CityRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.NewsFeedV2AdRecord;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.hicloud.framework.database.room.upgrade.SqlMigration;

/**
 * Raising the version to 16 needs a 15-to-16 step in getMigrations; without one, the destructive
 * fallback wipes existing user data. exportSchema writes the schema JSON at build time.
 */
@Database(entities = {AdMonitorRecord.class, AppAdRecord.class,
        ChannelRecord.class, InfoFlowRecord.class, NewsfeedFavorite.class,
        AppDownloadAdRecord.class, CityRecord.class, NewsFeedV2AdRecord.class
}, version = 15, exportSchema = true)
public abstract class NewsFeedDatabase extends RoomDatabase {
    private static final String TAG = "NewsFeedDatabase";

    private static final String SQL_FILE_PATH = "database/newsfeed";

    // volatile makes a thread that sees a non-null value also see a fully built database under the
    // double-checked locking below.
    private static volatile NewsFeedDatabase INSTANCE;

    @NonNull
    public abstract InfoFlowDao infoFlowDao();

    @NonNull
    public abstract AppAdDao appAdDao();

    @NonNull
    public abstract ChannelDao channelDao();

    @NonNull
    public abstract NewsfeedFavoriteDao newsfeedFavoriteDao();

    @NonNull
    public abstract AdMonitorDao adMonitorDao();

    @NonNull
    public abstract AppDownloadAdDao appDownloadAdDao();

    @NonNull
    public abstract NewsFeedV2AdDao newsfeedV2AdDao();

    @NonNull
    public abstract CityDao cityDao();

    public static NewsFeedDatabase instance() {
        // The outer check skips the lock once the database is built. The inner check stops a
        // thread that waited on the lock from building a second instance.
        if (INSTANCE == null) {
            synchronized (NewsFeedDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context so the singleton holds no Activity.
                    // fallbackToDestructiveMigration only applies when the migrations below give
                    // no path to version 15.
                    INSTANCE = Room.databaseBuilder(ContextUtils.getApplicationContext(),
                            NewsFeedDatabase.class, "hicloud_newsfeed_sdk.db")
                            .addMigrations(getMigrations())
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    private static Migration[] getMigrations() {
        Context context = ContextUtils.getApplicationContext();
        // Each step takes its start and end versions and the shared SQL_FILE_PATH. Room chains
        // them, so a version 13 file runs 13 to 14 and then 14 to 15, in that order.
        return new Migration[]{
                new SqlMigration(context, 12, 13, SQL_FILE_PATH),
                new SqlMigration(context, 13, 14, SQL_FILE_PATH),
                new SqlMigration(context, 14, 15, SQL_FILE_PATH)};
    }
}
