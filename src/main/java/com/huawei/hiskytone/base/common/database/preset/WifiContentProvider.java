/*
 * Exposes wifiinfo.db as a ContentProvider, backed by DBHelper, a SQLiteAssetHelper subclass
 * created in onCreate with version 7. Each query, insert, delete and update call first checks that
 * onCreate succeeded. It then routes the URI to the first table in the static list that accepts
 * it, gets a database from the helper, delegates to that table and notifies observers of the
 * change. applyBatch wraps a list of operations in one transaction. Each operation calls back into
 * this provider's methods, which get the same cached database from the helper.
 */
package com.huawei.hiskytone.base.common.database.preset;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.huawei.hiskytone.base.common.database.preset.tables.ICommonTable;
import com.huawei.hiskytone.base.common.database.preset.tables.info.InfoTableImp;
import com.huawei.hiskytone.base.common.database.preset.tables.langinfo.LangInfoTableImp;
import com.huawei.hiskytone.base.common.database.preset.tables.log.LogTableImp;
import com.huawei.hiskytone.base.common.database.preset.tables.op.OpTableImp;
import com.huawei.hiskytone.base.common.database.preset.tables.opprio.OpPrioTableImp;
import com.huawei.hiskytone.base.common.database.preset.tables.oversearegn.OverseaRegnTableImp;
import com.huawei.hiskytone.base.common.database.preset.tables.resinfo.ResInfoTableImp;
import com.huawei.hiskytone.base.common.database.preset.tables.sharekeymap.ShareKeyMapTableImp;
import com.huawei.hiskytone.base.common.database.preset.tables.ssid.SsidTableImp;
import com.huawei.hiskytone.base.common.database.preset.views.opviewcn.OpViewCnImp;
import com.huawei.hiskytone.base.common.database.preset.views.opviewoversea.OpViewOverSeaImp;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * wifiinfo db provider.
 */
public class WifiContentProvider extends ContentProvider {
    private static final String LOG_TAG = "WifiContentProvider";

    private DBHelper dbHelper;
    private ContentResolver contentResolver = null;

    /**
     * Lookup order decides which table answers a URI; findTable returns the first whose matches
     * accepts it. The same list is used to build every table in onCreate.
     */
    private static List<ICommonTable> tables = new ArrayList<>();

    static {
        tables.add(new LogTableImp());
        tables.add(new InfoTableImp());
        tables.add(new LangInfoTableImp());
        tables.add(new ResInfoTableImp());
        tables.add(new OpTableImp());
        tables.add(new OpPrioTableImp());
        tables.add(new OverseaRegnTableImp());
        tables.add(new SsidTableImp());
        tables.add(new ShareKeyMapTableImp());
        tables.add(new OpViewOverSeaImp());
        tables.add(new OpViewCnImp());
    }

    @TargetApi(24)
    @Override
    public boolean onCreate() {
        Logger.d(LOG_TAG, "onCreate");

        Context context = getContext();
        if (context == null) {
            Logger.e(LOG_TAG, "Context is null.");
            return false;
        } else {
            contentResolver = context.getContentResolver();
        }
        // Version 7 is compared by SQLiteAssetHelper with the file's stored version; a mismatch
        // triggers the asset recopy and the table001 migration.
        dbHelper = new DBHelper(context, "wifiinfo.db", null, 7);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Returns an empty string for every URI, so no MIME type is reported.
        return "";
    }

    /**
     * Order matters: a URI accepted by two tables goes to the earlier one. Null means no table
     * matched, and callers then log and return null or -1.
     */
    private static ICommonTable findTable(Uri uri) {
        for (ICommonTable table : tables) {
            if (table.matches(uri)) {
                return table;
            }
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!isReady()) {
            Logger.e(LOG_TAG, "Query Action.DB is not available.");
            return null;
        }

        ICommonTable table = findTable(uri);

        if (table == null) {
            Logger.e(LOG_TAG, "table is null");
            return null;
        }

        // The helper may return its cached writable instance here; null means the database could
        // not be opened.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db == null) {
            Logger.e(LOG_TAG, "db is null");
            return null;
        }

        Cursor c = table.query(uri, projection, selection, selectionArgs, sortOrder, db);
        // Tell the cursor what uri to watch, so it knows when its source data changes
        if (c != null) {
            // Pairs with the notifyChange calls in insert, delete and update, so cursors returned
            // here learn about later writes to the same URI.
            c.setNotificationUri(contentResolver, uri);
        }

        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!isReady()) {
            Logger.e(LOG_TAG, "Insert Action.DB is not available.");
            return null;
        }

        ICommonTable table = findTable(uri);

        if (table == null) {
            Logger.e(LOG_TAG, "table is null");
            return null;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db == null) {
            Logger.e(LOG_TAG, "db is null");
            return null;
        }

        Uri nuri = table.insert(uri, values, db);
        // The returned URI may be null if the table insert fails; notifyChange is skipped then.
        if (nuri != null) {
            contentResolver.notifyChange(nuri, null);
        }

        return nuri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (!isReady()) {
            Logger.e(LOG_TAG, "Delete Action.DB is not available.");
            // -1 signals "not performed", as distinct from 0 rows deleted; update uses the same
            // convention.
            return -1;
        }

        ICommonTable table = findTable(uri);

        if (table == null) {
            Logger.e(LOG_TAG, "table is null");
            return -1;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db == null) {
            Logger.e(LOG_TAG, "db is null");
            return -1;
        }

        int n = table.delete(uri, selection, selectionArgs, db);
        // Observers are notified even when no rows were deleted.
        contentResolver.notifyChange(uri, null);

        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (!isReady()) {
            Logger.e(LOG_TAG, "Update Action.DB is not available.");
            return -1;
        }

        ICommonTable table = findTable(uri);

        if (table == null) {
            Logger.e(LOG_TAG, "table is null");
            return -1;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db == null) {
            Logger.e(LOG_TAG, "db is null");
            return -1;
        }

        int n = table.update(uri, values, selection, selectionArgs, db);
        contentResolver.notifyChange(uri, null);

        return n;
    }


    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        if (!isReady()) {
            Logger.e(LOG_TAG, "ApplyBatch Action.DB is not available.");
            return new ContentProviderResult[0];
        }

        // No table lookup happens here; routing happens inside each operation's apply, which calls
        // this provider's insert, update or delete.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db == null) {
            return new ContentProviderResult[0];
        }

        // Apply all operations inside a single transaction
        try {
            // Nested calls obtain the same cached database from dbHelper, so their writes join
            // this transaction.
            db.beginTransaction();
            int numOperations = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[numOperations];
            for (int i = 0; i < numOperations; i++) {
                // The results array is passed along so later operations can use back-references to
                // earlier results.
                results[i] = operations.get(i).apply(this, results, i);
            }
            // If any operation throws, this is skipped and endTransaction rolls back every write
            // in the batch.
            db.setTransactionSuccessful();
            return results;
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
                Logger.e(LOG_TAG, "Wifiinfo db apply Batch err.");
            }
        }
    }

    private boolean isReady() {
        // False when onCreate returned early for a null context, or has not run yet.
        return dbHelper != null && contentResolver != null;
    }

    static class DBHelper extends SQLiteAssetHelper {

        public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Logger.i(LOG_TAG, "Wifiinfo db onCreate");
            for (ICommonTable commonTable : tables) {
                commonTable.recreateTable(db);
            }
        }
    }
}
