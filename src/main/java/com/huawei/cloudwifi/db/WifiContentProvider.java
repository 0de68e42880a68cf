/*
 * Content provider that sends each URI to the first table handler in a fixed list that claims it,
 * giving that handler a readable or writable database from one shared helper. Query, insert,
 * update and delete throw IllegalArgumentException for a URI that no handler matches. Writes then
 * notify observers, and query cursors are registered for notification on the request URI.
 * applyBatch runs a list of operations inside one transaction so they commit or fail together.
 */
package com.huawei.cloudwifi.db;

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

import com.huawei.cloudwifi.db.ext.device.DeviceTableHandler;
import com.huawei.cloudwifi.db.ext.policy.PolicyTableHandler;
import com.huawei.cloudwifi.db.table.TableHandler;
import com.huawei.cloudwifi.db.table.account.AccountTableHandler;
import com.huawei.cloudwifi.db.table.cache.CacheTableHandler;
import com.huawei.cloudwifi.db.table.config.ConfigTableHandler;
import com.huawei.cloudwifi.db.table.hotspot.HotspotTableHandler;
import com.huawei.cloudwifi.db.table.location.LocationTableHandler;
import com.huawei.cloudwifi.db.table.record.RecordTableHandler;
import com.huawei.cloudwifi.db.table.scan.ScanTableHandler;
import com.huawei.cloudwifi.db.table.session.SessionTableHandler;
import com.huawei.cloudwifi.db.table.statistics.StatisticsTableHandler;
import com.huawei.cloudwifi.util.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WifiContentProvider extends ContentProvider {
    /**
     * Handlers are registered once for the class in a static block; list order decides which
     * handler wins when several match the same URI.
     */
    static List<TableHandler> handlers = new ArrayList<TableHandler>();
    private ContentResolver contentResolver = null;
    private WifiDbHelper dbHelper;

    static {
        handlers.add(new HotspotTableHandler());
        handlers.add(new AccountTableHandler());
        handlers.add(new ConfigTableHandler());
        handlers.add(new LocationTableHandler());
        handlers.add(new CacheTableHandler());
        handlers.add(new RecordTableHandler());
        handlers.add(new ScanTableHandler());
        handlers.add(new StatisticsTableHandler());
        handlers.add(new SessionTableHandler());
        handlers.add(new PolicyTableHandler());
        handlers.add(new DeviceTableHandler());
    }

    /**
     * Scans the list in order and returns the first handler whose matches accepts the URI, or null
     * when none does.
     */
    private static TableHandler findHandler(Uri uri) {
        TableHandler wifiHandler;
        Iterator<TableHandler> its = handlers.iterator();
        while (its.hasNext()) {
            wifiHandler = its.next();
            if (wifiHandler.matches(uri)) {
                return wifiHandler;
            }
        }
        wifiHandler = null;
        return wifiHandler;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // The operations run through this provider's own insert, update and delete, which get
        // their database from the same helper; that is what lets their writes fall inside the
        // transaction begun below.
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        if (db == null) {
            return null;
        }
        ContentProviderResult[] results = null;
        try {
            db.beginTransaction();
            int numOperations = operations.size();
            results = new ContentProviderResult[numOperations];
            for (int i = 0; i < numOperations; i++) {
                // Each operation receives the results produced so far and its own index, so it can
                // refer back to earlier results such as an inserted row's URI.
                results[i] = operations.get(i).apply(this, results, i);
            }
            // Reached only when every operation succeeded; if one throws, the transaction ends
            // without this mark and its changes are rolled back.
            db.setTransactionSuccessful();
        } finally {
            try {
                // A failure while ending the transaction is logged rather than thrown, so after
                // successful operations the results array is still returned.
                db.endTransaction();
            } catch (Exception e) {
                Logger.error("WContentP", "WDbH ab er.");
            }
        }
        return results;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        TableHandler wifiHandler = findHandler(uri);
        if (wifiHandler == null) {
            throw new IllegalArgumentException("Error Uri: " + uri);
        }
        int count = wifiHandler.delete(uri, selection, selectionArgs, this.dbHelper.getWritableDatabase());
        // Observers are notified even when no row was deleted.
        this.contentResolver.notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return "";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        TableHandler wifiHandler = findHandler(uri);
        if (wifiHandler == null) {
            throw new IllegalArgumentException("Error Uri: " + uri);
        }
        uri = wifiHandler.insert(uri, values, this.dbHelper.getWritableDatabase());
        // Notifies on the URI the handler returned, which is also the return value.
        this.contentResolver.notifyChange(uri, null);
        return uri;
    }

    @Override
    public boolean onCreate() {
        Logger.info("WContentP", "onC");
        Context context = getContext();
        this.contentResolver = context.getContentResolver();
        // Created once per provider here and shared by every method below.
        this.dbHelper = new WifiDbHelper(context, "wifiinfo.db", null, 4);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        TableHandler wifiHandler = findHandler(uri);
        if (wifiHandler == null) {
            throw new IllegalArgumentException("Error Uri: " + uri);
        }
        Cursor ret = wifiHandler.query(uri, projection, selection, selectionArgs, sortOrder, this.dbHelper.getReadableDatabase());
        if (ret != null) {
            // Lets the cursor learn of later changes that are notified on this URI.
            ret.setNotificationUri(this.contentResolver, uri);
        }
        return ret;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        TableHandler wifiHandler = findHandler(uri);
        if (wifiHandler == null) {
            throw new IllegalArgumentException("Error Uri: " + uri);
        }
        int count = wifiHandler.update(uri, values, selection, selectionArgs, this.dbHelper.getWritableDatabase());
        // Notification happens whatever the updated count is.
        this.contentResolver.notifyChange(uri, null);
        return count;
    }
}
