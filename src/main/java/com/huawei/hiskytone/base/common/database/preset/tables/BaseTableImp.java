/*
 * Routes the provider operations for one preset table to SQLite: a subclass supplies the table
 * name and its CREATE statement, and the inherited methods run insert, update, delete and query on
 * that table in the database the caller passes in. The Uri only shapes the insert result; update,
 * delete and query act on the selection arguments alone.
 */
package com.huawei.hiskytone.base.common.database.preset.tables;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 创建基本SQL表格
 *
 */
public abstract class BaseTableImp implements ICommonTable {


    @Override
    public void recreateTable(SQLiteDatabase database) {
        // Dropping first lets the CREATE that follows build the current schema; all existing rows
        // are discarded.
        database.execSQL("DROP TABLE IF EXISTS " + getTableName());
        database.execSQL(getCreateTableSql());
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues, SQLiteDatabase database) {
        long rowId = database.insert(getTableName(), "", contentValues);
        if (rowId < 0) {
            Logger.e("BTI", "insert err for " + uri);
        }
        // SQLiteDatabase.insert returns -1 on failure, so a failed insert still yields a Uri, one
        // that ends in /-1; a success with row 5 gives the request Uri plus /5.
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs,
                      SQLiteDatabase database) {
        return database.update(getTableName(), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs, SQLiteDatabase database) {
        return database.delete(getTableName(), where, whereArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder, SQLiteDatabase database) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(getTableName());
        return builder.query(database, projection, selection, selectionArgs, null, null, sortOrder);
    }

    protected abstract String getCreateTableSql();
}
