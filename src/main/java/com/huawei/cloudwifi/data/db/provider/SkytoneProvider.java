/*
 * Content provider that routes each URI to a table object through UriRouter and runs inserts, bulk
 * inserts, updates, deletes and queries on a SQLite database chosen by whether the URI is secure.
 * The databases come from helpers kept in a map keyed by that flag; onCreate fills the map, and
 * the getters read it under a lock. Successful writes notify observers of the URI. call adds two
 * extra entry points, a parcelled query and a parcelled bulk update, which return their results in
 * a Bundle.
 */
package com.huawei.cloudwifi.data.db.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.cloudwifi.data.db.bean.DBQueryParam;
import com.huawei.cloudwifi.data.db.bean.DBQueryParamBuilder;
import com.huawei.cloudwifi.data.db.bean.DBUpdateParam;
import com.huawei.cloudwifi.data.db.helper.SkytoneDbHelper;
import com.huawei.cloudwifi.data.db.util.DbLog;
import com.huawei.cloudwifi.data.db.util.DbUtils;
import com.huawei.cloudwifi.data.db.util.UriRouter;
import com.huawei.cloudwifi.util.AppContext;

import java.util.ArrayList;
import java.util.HashMap;

public class SkytoneProvider extends ContentProvider {

    /**
     * Maps the secure flag to its helper; onCreate registers only the false key, and every read
     * synchronizes on the map.
     */
    private final HashMap<Boolean, SQLiteOpenHelper> dbHelpers = new HashMap<Boolean, SQLiteOpenHelper>();

    /**
     * Returns -1 when the parameter or its URI is null or no database can be opened; otherwise it
     * returns whatever the routed table's bulkUpdate reports. No change notification is sent here.
     */
    private int bulkUpdateInternal(DBUpdateParam update) {
        int updateCount = -1;
        if (update == null) {
            DbLog.error("SkytoneProvider", "bulkUpdate UpdateInnerBean is null.");
            return updateCount;
        }

        Uri uri = update.getUri();
        if (uri == null) {
            DbLog.error("SkytoneProvider", "bulkUpdate uri is null.");
        } else {
            SQLiteDatabase db = getWritableDatabaseForUri(uri);
            if (db != null) {
                updateCount = UriRouter.getTable(uri).bulkUpdate(db, update);
            }
        }

        return updateCount;
    }

    /**
     * Returns null when the URI is null or no database opens; a non-null cursor is logged before
     * it is returned. The parameter itself must not be null.
     */
    private Cursor queryInternal(DBQueryParam queryParam) {
        Cursor cursor = null;

        Uri uri = queryParam.getUri();
        if (uri == null) {
            DbLog.error("SkytoneProvider", "query(), uri is null.");
        } else {
            SQLiteDatabase db = getReadableDatabaseForUri(uri);
            if (db != null) {
                cursor = UriRouter.getTable(uri).query(db, queryParam);
                DbLog.logCursor(cursor);
            }
        }

        return cursor;
    }

    private SQLiteDatabase getWritableDatabaseForUri(Uri uri) {
        boolean isSecure = UriRouter.isSecure(uri);

        return getWritableDatabase(isSecure);
    }

    /**
     * Any exception, including a missing helper for the flag or a failed database check, is logged
     * and turned into a null return, so callers test for null instead of catching.
     */
    private SQLiteDatabase getWritableDatabase(boolean isSecure) {
        SQLiteDatabase db = null;
        synchronized (dbHelpers) {
            try {
                db = dbHelpers.get(isSecure).getWritableDatabase();
                DbUtils.checkDatabase(db);
            } catch (Exception e) {
                db = null;
                DbLog.error("SkytoneProvider", "SkytoneProvider", e);
            }
        }
        return db;
    }

    /**
     * The secure flag is computed inside the try here, so a failure in UriRouter.isSecure also
     * ends as a null return rather than an exception.
     */
    private SQLiteDatabase getReadableDatabaseForUri(Uri uri) {
        SQLiteDatabase db = null;
        synchronized (dbHelpers) {
            try {
                boolean isSecure = UriRouter.isSecure(uri);
                db = dbHelpers.get(isSecure).getReadableDatabase();
                DbUtils.checkDatabase(db);
            } catch (Exception e) {
                db = null;
                DbLog.error("SkytoneProvider", "SkytoneProvider", e);
            }
        }
        return db;
    }

    private void notifyUriChanged(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }


    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // A result of -1 marks a rejected call: a null URI, null or empty values, or no database.
        int count = -1;
        if (uri == null || values == null || values.length == 0) {
            DbLog.error("SkytoneProvider", "bulkInsert(), param is null!", null);
        } else {
            SQLiteDatabase db = getWritableDatabaseForUri(uri);
            if (db == null) {
                DbLog.error("SkytoneProvider", "bulkInsert(), SQLiteDatabase is null!", null);
            } else {
                count = UriRouter.getTable(uri).bulkInsert(db, uri, values);
                // Observers are told only when at least one row was inserted.
                if (count > 0) {
                    notifyUriChanged(uri);
                }
            }
        }
        return count;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Returns null for an unknown method, a missing parcel or a null cursor. A query result is
        // a one-element list holding the cursor under method_result; a bulk update stores its
        // count, which can be -1, under the same key.
        Bundle result = new Bundle();

        if ("method_query".equals(method)) {
            DBQueryParam queryParam = extras.getParcelable("DEFINE_METHOD_BUNDLE_EXTRAS");
            if (queryParam != null) {
                Cursor cursor = queryInternal(queryParam);
                if (cursor != null) {
                    ArrayList<Cursor> cursors = new ArrayList<Cursor>();
                    cursors.add(cursor);
                    result.putSerializable("method_result", cursors);
                    return result;
                }
            }

        } else if ("method_bulkUpdate".equals(method)) {
            DBUpdateParam updateParam = extras.getParcelable("DEFINE_METHOD_BUNDLE_EXTRAS");
            if (updateParam != null) {
                int updateCount = bulkUpdateInternal(updateParam);
                result.putInt("method_result", updateCount);
                return result;
            }
        }
        return null;
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int result = -1;
        // Returns -1 when no database could be opened, and skips the notification when no row was
        // deleted.
        SQLiteDatabase db = getWritableDatabaseForUri(uri);
        if (db == null) {
            DbLog.error("SkytoneProvider", "delete(), SQLiteDatabase is null!", null);
        } else {
            result = UriRouter.getTable(uri).delete(db, uri, selection, selectionArgs);
            if (result > 0) {
                notifyUriChanged(uri);
            }
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri rtn = null;

        if (uri == null || values == null) {
            DbLog.error("SkytoneProvider", "insert(), param is null!", null);
        } else {
            SQLiteDatabase db = getWritableDatabaseForUri(uri);
            if (db == null) {
                DbLog.error("SkytoneProvider", "insert(), SQLiteDatabase is null!", null);
            } else {
                rtn = UriRouter.getTable(uri).insert(db, uri, values);
                if (rtn != null) {
                    // Notifies on the URI the table returned, not on the request URI.
                    notifyUriChanged(rtn);
                }

            }
        }

        return rtn;
    }

    @Override
    public synchronized boolean onCreate() {
        // Keeps an application context that is already set and fills it only when none is set.
        if (AppContext.getContext() == null) {
            AppContext.setContext(getContext());
        }

        // Clearing the map first means a repeated onCreate leaves exactly one helper, registered
        // under false.
        dbHelpers.clear();
        SQLiteOpenHelper dbHelper = new SkytoneDbHelper(getContext());
        dbHelpers.put(false, dbHelper);

        return true;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        DBQueryParamBuilder queryParamBuilder = new DBQueryParamBuilder();
        return queryInternal(queryParamBuilder.setUri(uri).setProjection(projection).setSelection(selection).setSelectionArgs(selectionArgs).setSortOrder(sortOrder).build());
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Same contract as insert: -1 for null arguments or no database, and observers are
        // notified only when rows changed.
        int updateCount = -1;
        if (uri == null || values == null) {
            DbLog.error("SkytoneProvider", "update(), param is null!", null);
        } else {
            SQLiteDatabase db = getWritableDatabaseForUri(uri);
            if (db == null) {
                DbLog.error("SkytoneProvider", "update(), SQLiteDatabase is null!", null);
            } else {
                updateCount = UriRouter.getTable(uri).update(db, uri, values, selection, selectionArgs);
                if (updateCount > 0) {
                    notifyUriChanged(uri);
                }
            }
        }
        return updateCount;
    }
}
