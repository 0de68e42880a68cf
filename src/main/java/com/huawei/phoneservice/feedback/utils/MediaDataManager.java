/*
 * Keeps a single store of media records in a local xUtils SQLite database and offers lookups and
 * single-column updates on it. getInstance lazily builds the one instance, and its constructor
 * fills mDaoConfig. Every data method then opens the database through x.getDb with that config.
 * The config turns on write-ahead logging when the database opens, and adds a uri column when
 * upgrading from version 1 or 2. Each method catches DbException, logs it, and returns null or
 * nothing, so database failures never reach callers.
 */
package com.huawei.phoneservice.feedback.utils;

import android.content.Context;

import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.feedback.entity.MediaEntity;

import java.util.List;

import org.xutilsfaqedition.DbManager;
import org.xutilsfaqedition.common.util.KeyValue;
import org.xutilsfaqedition.db.sqlite.WhereBuilder;
import org.xutilsfaqedition.ex.DbException;
import org.xutilsfaqedition.x;

public class MediaDataManager {

    private static final String TAG = "MediaDataManager";

    /**
     * Built once in the constructor and reused by every data method, so all calls reach the same
     * named, versioned database with the same listeners.
     */
    private DbManager.DaoConfig mDaoConfig;

    private static final String DB_NAME = "db_media_data";

    /**
     * When this is higher than the version stored on the device, xUtils runs the upgrade listener
     * with the old and new numbers.
     */
    private static final int DB_VERSION = 3;

    private static MediaDataManager mInstance;

    private MediaDataManager() {
        initDb();
    }

    /**
     * The Context argument is never read. The first call creates the instance under the class
     * lock, and later calls return that same instance.
     */
    public static MediaDataManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (MediaDataManager.class) {
                if (mInstance == null) {
                    mInstance = new MediaDataManager();
                }
            }
        }
        return mInstance;
    }

    private void initDb() {
        // The open listener switches SQLite to write-ahead logging each time the database opens,
        // which lets reads proceed while a write is in progress.
        mDaoConfig = new DbManager.DaoConfig().setDbName(DB_NAME).setDbVersion(DB_VERSION).setAllowTransaction(true).setTableCreateListener(null).setDbOpenListener(new DbManager.DbOpenListener() {
            @Override
            public void onDbOpened(DbManager db) {
                // 开启WAL
                db.getDatabase().enableWriteAheadLogging();
            }
        }).setDbUpgradeListener(new DbManager.DbUpgradeListener() {

            @Override
            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                // Only versions 1 and 2 are migrated, and any other old version gets no schema
                // change here. For example, an upgrade from 2 to 3 adds the uri column, then
                // rereads every row and saves each back.
                if (oldVersion == 1 || oldVersion == 2) {
                    try {
                        db.addColumn(MediaEntity.class, "uri");
                        List<MediaEntity> mediaEntities = db.findAll(MediaEntity.class);
                        db.saveOrUpdate(mediaEntities);
                    } catch (DbException e) {
                        FaqLogger.e(TAG, e.getMessage());
                    }
                }
            }
        });
    }

    public void saveMediaEntity(MediaEntity mediaEntity) {
        try {
            DbManager db = x.getDb(mDaoConfig);
            db.save(mediaEntity);
        } catch (DbException e) {
            FaqLogger.e(TAG, "saveMediaEntity error :" + e.getMessage());
        }
    }

    public void deleteMediaEntity(MediaEntity mediaEntity) {
        try {
            DbManager db = x.getDb(mDaoConfig);
            db.delete(mediaEntity);
        } catch (DbException e) {
            FaqLogger.e(TAG, "deleteMediaEntity error :" + e.getMessage());
        }
    }

    /**
     * Several rows may share a path. Ordering by updateTime with the descending flag set makes
     * findFirst return the most recently updated one. Null comes back both when nothing matches
     * and when the query fails.
     */
    public MediaEntity getMediaEntityByPath(String path) {
        try {
            DbManager db = x.getDb(mDaoConfig);
            return db.selector(MediaEntity.class).where("path", "=", path).orderBy("updateTime", true).findFirst();
        } catch (DbException e) {
            FaqLogger.e(TAG, "getMediaEntityByPath error :" + e.getMessage());
            return null;
        }
    }

    public MediaEntity getMediaEntityByUrl(String url) {
        try {
            DbManager db = x.getDb(mDaoConfig);
            // No ordering is given, so if several rows share this url, which one is returned is
            // left to SQLite.
            return db.selector(MediaEntity.class).where("url", "=", url).findFirst();
        } catch (DbException e) {
            FaqLogger.e(TAG, "getMediaEntityByUrl error :" + e.getMessage());
            return null;
        }
    }

    public MediaEntity getMediaEntityByAttach(String attach) {
        try {
            DbManager db = x.getDb(mDaoConfig);
            return db.selector(MediaEntity.class).where("attach", "=", attach).findFirst();
        } catch (DbException e) {
            FaqLogger.e(TAG, "getMediaEntityByAttach error :" + e.getMessage());
            return null;
        }
    }

    /**
     * Returns null when the query fails, so callers must check for null before iterating.
     */
    public List<MediaEntity> getAllMedias() {
        try {
            DbManager db = x.getDb(mDaoConfig);
            List<MediaEntity> all = db.selector(MediaEntity.class).findAll();
            return all;
        } catch (DbException e) {
            FaqLogger.e(TAG, "getAllMedias error :" + e.getMessage());
            return null;
        }
    }

    /**
     * Sets cache on every row whose path equals the argument. If no row matches, nothing changes
     * and no error is logged.
     */
    public void updateCacheByPath(String path, String cache) {
        try {
            DbManager db = x.getDb(mDaoConfig);
            db.update(MediaEntity.class, WhereBuilder.b().and("path", "=", path), new KeyValue("cache", cache));
        } catch (DbException e) {
            FaqLogger.e(TAG, "updateCacheByPath error :" + e.getMessage());
        }
    }

    public void updateCacheByAttach(String attach, String cache) {
        try {
            DbManager db = x.getDb(mDaoConfig);
            db.update(MediaEntity.class, WhereBuilder.b().and("attach", "=", attach), new KeyValue("cache", cache));
        } catch (DbException e) {
            FaqLogger.e(TAG, "updateCacheByAttach error :" + e.getMessage());
        }
    }

    /**
     * Changes attach on all rows with this path. Later lookups and updates keyed by attach depend
     * on this value.
     */
    public void updateAttachByPath(String path, String attach) {
        try {
            DbManager db = x.getDb(mDaoConfig);
            db.update(MediaEntity.class, WhereBuilder.b().and("path", "=", path), new KeyValue("attach", attach));
        } catch (DbException e) {
            FaqLogger.e(TAG, "updateCacheByPath error :" + e.getMessage());
        }
    }

    /**
     * Rows are matched by their cache value, so every row sharing that cache receives the same
     * attach.
     */
    public void updateAttachByCache(String cache, String attach) {
        try {
            DbManager db = x.getDb(mDaoConfig);
            db.update(MediaEntity.class, WhereBuilder.b().and("cache", "=", cache), new KeyValue("attach", attach));
        } catch (DbException e) {
            FaqLogger.e(TAG, "updateCacheByPath error :" + e.getMessage());
        }
    }


    /**
     * Writes duration on every row whose attach matches. The boxed Long is passed to KeyValue
     * unchanged.
     */
    public void updateDurationByAttach(String attach, Long duration) {
        try {
            DbManager db = x.getDb(mDaoConfig);
            db.update(MediaEntity.class, WhereBuilder.b().and("attach", "=", attach), new KeyValue("duration", duration));
        } catch (DbException e) {
            FaqLogger.e(TAG, "updateDuration error :" + e.getMessage());
        }
    }
}
