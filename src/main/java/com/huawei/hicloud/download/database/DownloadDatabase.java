/*
 * Declares the Room database holding download_info and agd_info at schema version 15, and hands
 * out one lazily built instance that both providers share.
 */
package com.huawei.hicloud.download.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.huawei.hicloud.download.database.dao.AgdInfoDao;
import com.huawei.hicloud.download.database.dao.DownloadInfoDao;
import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.download.database.entities.DownloadInfo;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.hicloud.framework.database.room.upgrade.SqlMigration;

@Database(entities = {DownloadInfo.class, AgdInfo.class}, version = 15, exportSchema = true)
public abstract class DownloadDatabase extends RoomDatabase {
    private static final String SQL_FILE_PATH = "database/download";

    @NonNull
    public abstract DownloadInfoDao downloadInfoDao();

    @NonNull
    public abstract AgdInfoDao agdInfoDao();

    private static volatile DownloadDatabase sInstance;

    private static final String TAG = "DownloadDatabase";

    // Double-checked locking on the class with a volatile field: the first caller builds the
    // database, and later callers skip the lock.
    public static DownloadDatabase instance() {
        if (sInstance == null) {
            synchronized (DownloadDatabase.class) {
                if (sInstance == null) {
                    // Registered migrations are tried first; for a version with no registered
                    // path, such as anything below 12, Room drops and recreates the tables, so
                    // stored downloads are lost.
                    sInstance = Room.databaseBuilder(ContextUtils.getApplicationContext(),
                            DownloadDatabase.class, "com.huawei.hicloud.download.db")
                            .addMigrations(getMigrations())
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return sInstance;
    }

    @NonNull
    private static Migration[] getMigrations() {
        Context context = ContextUtils.getApplicationContext();
        // Each step is given the same SQL_FILE_PATH. The chain must end at the @Database version,
        // so raising that to 16 needs a 15-to-16 entry here.
        return new Migration[]{
                new SqlMigration(context, 12, 13, SQL_FILE_PATH),
                new SqlMigration(context, 13, 14, SQL_FILE_PATH),
                new SqlMigration(context, 14, 15, SQL_FILE_PATH)
        };
    }
}
