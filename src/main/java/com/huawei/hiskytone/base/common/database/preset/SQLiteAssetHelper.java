/*
 * Keeps a SQLite database file in the app's databases directory, seeded from a bundled asset at
 * "databases/<name>". getWritableDatabase copies the asset when the file is missing, then opens
 * it. If the stored version differs from the requested one, it reads table001's key/value rows
 * into memory, overwrites the file with a fresh asset copy, stamps the new version and reinserts
 * those rows. The opened database is cached in cachedDatabase and returned by both getters until
 * close(). The initializing flag makes getReadableDatabase return null and close() throw while
 * setup is in progress.
 */
package com.huawei.hiskytone.base.common.database.preset;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import com.huawei.hiskytone.base.common.database.self.utils.DbUtils;
import com.huawei.hiskytone.base.common.database.self.utils.InsertSqlUtils;
import com.huawei.hiskytone.base.common.database.self.utils.TableUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.hicloud.base.utils.CloseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SQLiteHelper.
 */
public class SQLiteAssetHelper extends SQLiteOpenHelper {
    private static final String LOG_TAG = "SQLiteAssetHelper";
    private static final String ASSETS_DATEBASES_PATH = "databases";
    private final Context context;
    private final String databaseName;
    private final SQLiteDatabase.CursorFactory cursorFactory;
    private final int version;
    private String assetPath;
    private String dbDirectory;

    /**
     * Shared by both getters and close(); a writable open instance is reused instead of reopening
     * the file.
     */
    private SQLiteDatabase cachedDatabase = null;
    /**
     * True only while a database is being opened; read by getReadableDatabase and close() to
     * detect reentry.
     */
    private boolean initializing = false;
    /**
     * Holds table001 rows between cacheOldData and migrateOldData during a version change.
     */
    private Map<String, String> cachedOldData = new HashMap<>();

    /**
     * Rejects a version below 1 and an empty name. Both paths are fixed here: for name
     * "wifiinfo.db" the asset is "databases/wifiinfo.db" and the target is
     * "<dataDir>/databases/wifiinfo.db".
     */
    public SQLiteAssetHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        if (version < 1) {
            throw new IllegalArgumentException("Version must be >= 1, was " + version);
        }
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Database name cannot be null");
        }
        this.context = context;
        this.databaseName = name;
        this.cursorFactory = factory;
        this.version = version;
        this.assetPath = ASSETS_DATEBASES_PATH + File.separator + name;
        this.dbDirectory = context.getApplicationInfo().dataDir + File.separator + "databases";
    }

    /**
     * 创建/更新数据库.
     *
     * @return 数据库对象
     */
    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        // A read-only cached instance is not reused here; it is replaced by a freshly opened
        // writable one.
        if (cachedDatabase != null && cachedDatabase.isOpen() && !cachedDatabase.isReadOnly()) {
            return cachedDatabase;
        }
        SQLiteDatabase db = null;
        boolean isOpened = false;
        try {
            initializing = true;
            db = createOrOpenDb(false);
            if (db == null) {
                Logger.w(LOG_TAG, "getWritableDatabase error, Sqlite Db is null");
                return null;
            }
            int oldVersion = db.getVersion();
            Logger.i(LOG_TAG, "version:" + oldVersion + " mNewVersion:" + version);
            // Any mismatch, up or down, triggers recopying. For example, a file at version 6 with
            // helper version 7 gets its table001 rows cached, the file replaced from the asset,
            // the version set to 7 and the rows reinserted.
            if (oldVersion != version) {
                // 1\ backup the data in the old DB.
                cacheOldData(db);
                try {
                    // The old handle must be closed before createOrOpenDb(true) overwrites the
                    // same file.
                    db.close();
                } catch (Exception exc) {
                    Logger.e(LOG_TAG, "close old err:", exc);
                }

                // 2\ delete old DB, and create new DB.
                db = createOrOpenDb(true);
                if (db != null) {
                    Logger.i(LOG_TAG, "reset db version");
                    // Stamps the helper's version whatever version the asset file itself carries,
                    // so the next open sees a match and skips migration.
                    db.setVersion(version);

                    // 3\ copy data from old DB to new DB.
                    migrateOldData(db);
                }
            }

            onOpen(db);
            isOpened = true;
        } finally {
            initializing = false;
            // On any failure before onOpen completes, the half-opened handle is closed so it is
            // not leaked or cached.
            if (!isOpened && db != null) {
                db.close();
            }
        }
        // Replace the previously cached database with the newly opened one
        if (cachedDatabase != null) {
            try {
                cachedDatabase.close();
            } catch (Exception e) {
                Logger.e(LOG_TAG, "exception:" + e.getMessage());
            }
        }
        cachedDatabase = db;
        return db;
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        // Any open cached instance is accepted here, writable or not.
        if (cachedDatabase != null && cachedDatabase.isOpen()) {
            return cachedDatabase;
        }

        // Reached when a call arrives during getWritableDatabase's setup; returning null avoids
        // reentering it.
        if (initializing) {
            Logger.e(LOG_TAG, "getReadableDatabase, called recursively");
            return null;
        }

        try {
            // The normal path; only an SQLiteException falls through to the direct open below.
            return getWritableDatabase();
        } catch (SQLiteException e) {
            Logger.e(LOG_TAG, "getReadableDatabase, name:" + databaseName + " expt:" + e.getMessage());
        }

        if (databaseName == null) {
            return null;
        }

        SQLiteDatabase db = null;
        try {
            initializing = true;
            String path = context.getDatabasePath(databaseName).getPath();
            db = SQLiteDatabase.openDatabase(path, cursorFactory, SQLiteDatabase.OPEN_READWRITE);
            // This fallback does no migration, so a version mismatch yields null. The finally
            // block then closes the handle, because it never became cachedDatabase.
            if (db.getVersion() != version) {
                Logger.e(LOG_TAG, "getReadableDatabase, from version:" + db.getVersion() + " to:" + version);
                return null;
            }
            onOpen(db);
            cachedDatabase = db;
            return cachedDatabase;
        } finally {
            initializing = false;
            if (db != null && db != cachedDatabase) {
                db.close();
            }
        }
    }

    @Override
    public synchronized void close() {
        // Closing mid-setup would discard a database another call is still preparing.
        if (initializing) {
            throw new IllegalStateException("Closed during initialization");
        }
        if (cachedDatabase != null && cachedDatabase.isOpen()) {
            cachedDatabase.close();
            cachedDatabase = null;
        }
    }

    @Override
    public final void onConfigure(SQLiteDatabase db) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Declared final and empty; version changes in either direction are handled by the comparison
     * in getWritableDatabase.
     */
    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private boolean dbFileExists() {
        return new File(dbDirectory + File.separator + databaseName).exists();
    }

    /**
     * Create new or open exist database.
     *
     * @param isForceCopy <code>true</code> if force copy database from asset to storage,
     *                    <code>false</code> else.
     * @return <code>SQLiteDatabase</code> object
     */
    private SQLiteDatabase createOrOpenDb(boolean isForceCopy) {
        Logger.d(LOG_TAG, "createOrOpenDb f:" + isForceCopy);
        try {
            // The asset is copied when forced, or when no local file exists yet.
            if (isForceCopy || !dbFileExists()) {
                copyAssetDb();
            }
            if (dbFileExists()) {
                // openAppDb returns null instead of throwing on an SQLiteException, so a corrupt
                // file yields null here.
                return openAppDb();
            }
            // Reached when the asset copy produced no file. An empty database is created, and
            // onCreate lets the subclass build its schema.
            SQLiteDatabase db = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, cursorFactory, null);
            if (db != null) {
                onCreate(db);
                db.setVersion(version);
                return db;
            }
            Logger.w(LOG_TAG, "createOrOpenDb, SQLiteDatabase is null.");
            return db;
        } catch (Exception e) {
            Logger.e(LOG_TAG, "createOrOpenDb e:" + e.getMessage());
        }
        // After any exception the possibly partial file is deleted and an empty database is
        // created in its place.
        File dbFile = new File(dbDirectory + File.separator + databaseName);
        if (dbFile.exists()) {
            Logger.e(LOG_TAG, "del r:" + dbFile.delete());
        }
        SQLiteDatabase db = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, cursorFactory, null);
        if (db != null) {
            onCreate(db);
            db.setVersion(version);
        } else {
            Logger.w(LOG_TAG, "createOrOpenDb exception, SQLiteDatabase is null.");
        }
        return db;
    }

    private SQLiteDatabase openAppDb() {
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(dbDirectory + File.separator + databaseName, cursorFactory, SQLiteDatabase.OPEN_READWRITE);
            Logger.d(LOG_TAG, "openAppDb ok");
        } catch (SQLiteException e) {
            Logger.d(LOG_TAG, "openAppDb err:" + e.getMessage());
        }
        return db;
    }

    /**
     * IOExceptions are only logged; callers detect failure through dbFileExists afterwards.
     */
    private void copyAssetDb() {
        Logger.d(LOG_TAG, "cpy db b");
        InputStream is = null;
        try {
            Logger.d(LOG_TAG, "org f");
            is = context.getAssets().open(assetPath);
            File parentDir = new File(dbDirectory + File.separator);
            if (!parentDir.exists()) {
                // Creates only the last directory level, relying on the app's dataDir existing.
                if (!parentDir.mkdir()) {
                    Logger.d(LOG_TAG, "mf err!");
                }
            }
            String outPath = dbDirectory + File.separator + databaseName;
            if (is != null) {
                copyStream(is, new FileOutputStream(outPath));
            } else {
                Logger.e(LOG_TAG, "is err");
            }
        } catch (IOException e) {
            Logger.e(LOG_TAG, "org e:" + e.getMessage());
        } finally {
            CloseUtils.close(is);
        }
        Logger.d(LOG_TAG, "cpy db e");
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 at end of stream, then flushes. Both
     * streams are closed on success or failure.
     */
    private static void copyStream(InputStream is, OutputStream os) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
        } finally {
            CloseUtils.close(os);
            CloseUtils.close(is);
        }
    }

    /**
     * Stores only table001's col1/col2 pairs; a missing table or empty result leaves the map
     * unchanged.
     */
    private void cacheOldData(SQLiteDatabase db) {
        Logger.i(LOG_TAG, "cache old data begin");
        if (!TableUtils.tableExists(db, "table001")) {
            Logger.e(LOG_TAG, "cache, wlan i table is not exist");
            return;
        }
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("table001");
        Cursor cursor = builder.query(db, new String[]{"col1", "col2"}, null, null, null, null, null, null);
        try {
            if (cursor == null || cursor.getCount() <= 0) {
                return;
            }
            int colkey = cursor.getColumnIndex("col1");
            int colvalue = cursor.getColumnIndex("col2");

            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String key = cursor.getString(colkey);
                String value = cursor.getString(colvalue);
                // Rows with an empty key or value are dropped, and so are keys starting with
                // "resconf", so those are not carried into the new copy.
                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key) && !key.startsWith("resconf")) {
                    cachedOldData.put(key, value);
                }
            }
        } finally {
            CloseUtils.closeCursor(cursor);
        }
        Logger.i(LOG_TAG, "cache old data end");
    }

    /**
     * Writes every cached pair back into table001 of the freshly copied file as one batch of
     * inserts, and logs the batch result.
     */
    private void migrateOldData(SQLiteDatabase db) {
        if (cachedOldData.isEmpty()) {
            Logger.i(LOG_TAG, "migrate, no cache old data");
            return;
        }

        if (!TableUtils.tableExists(db, "table001")) {
            Logger.e(LOG_TAG, "migrate, wlan i table is not exist");
            return;
        }
        List<ContentValues> values = new ArrayList<>(5);
        for (Map.Entry<String, String> entry : cachedOldData.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            ContentValues kvEntry = new ContentValues();
            kvEntry.put("col1", key);
            kvEntry.put("col2", value);
            values.add(kvEntry);
        }
        Logger.i(LOG_TAG, "migrate old data success:" + DbUtils.executeSqlBatch(db,
            InsertSqlUtils.buildInsertParams("table001", values.toArray(new ContentValues[values.size()]))));
    }
}
