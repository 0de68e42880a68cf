/*
 * Stand-in for the content providers of the system app com.huawei.skytone
 * (content://com.huawei.skytone.product/..., content://com.huawei.skytone.fencedataprovider/...,
 * content://com.huawei.skytone.remote/). It is no part of this app; it lets the app's provider
 * readers run under Robolectric, serving rows from SQLite tables that the stand-in fills.
 */
package com.huawei.skytone.hoststub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain provider over an in-memory SQLite database: the first path segment of a uri names the
 * table. The tables a subclass declares exist from the start; any other table is created by its
 * first insert, with the inserted columns. A call(method) answers the values stored for that
 * method in the table "call_result" (columns method, key, value).
 */
public abstract class HostTableProvider extends ContentProvider {
    private static final String CALL_TABLE = "call_result";

    private SQLiteDatabase db;

    /**
     * The tables of this provider, table name to column definitions.
     *
     * @return table name to "col TYPE, ..." definitions
     */
    protected abstract Map<String, String> tables();

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        Map<String, String> all = new HashMap<>(tables());
        all.put(CALL_TABLE, "method TEXT, key TEXT, value TEXT");
        for (Map.Entry<String, String> table : all.entrySet()) {
            db.execSQL("CREATE TABLE " + table.getKey() + " (" + table.getValue() + ")");
        }
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        String table = table(uri);
        if (!exists(table)) {
            return null;
        }
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        if (!exists(table)) {
            StringBuilder columns = new StringBuilder();
            for (String column : values.keySet()) {
                columns.append(columns.length() == 0 ? "" : ", ").append(name(column));
            }
            db.execSQL("CREATE TABLE " + table + " (" + columns + ")");
        }
        long id = db.insert(table, null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (!exists(table)) {
            return 0;
        }
        return db.delete(table, selection, selectionArgs);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (!exists(table)) {
            return 0;
        }
        return db.update(table, values, selection, selectionArgs);
    }

    @Override
    public synchronized Bundle call(String method, String arg, Bundle extras) {
        Cursor cursor = db.query(CALL_TABLE, new String[] {"key", "value"}, "method = ?", new String[] {method},
                null, null, null);
        try {
            if (cursor.getCount() == 0) {
                return null;
            }
            Bundle result = new Bundle();
            while (cursor.moveToNext()) {
                result.putString(cursor.getString(0), cursor.getString(1));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    private boolean exists(String table) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[] {table});
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty()) {
            throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        return name(segments.get(0));
    }

    /**
     * Table and column names go into the SQL text, so only plain identifiers are taken.
     */
    private static String name(String identifier) {
        if (identifier == null || !identifier.matches("[A-Za-z_][A-Za-z0-9_]*")) {
            throw new IllegalArgumentException("Bad name: " + identifier);
        }
        return identifier;
    }
}
