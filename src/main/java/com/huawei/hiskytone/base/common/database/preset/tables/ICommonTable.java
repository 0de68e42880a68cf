package com.huawei.hiskytone.base.common.database.preset.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * 创建基本SQL表格
 *
 */
public interface ICommonTable {
    /**
     * 表格名称
     *
     * @return 表格名称
     */
    String getTableName();

    /**
     * 重创建表格
     *
     * @param database SQLiteDatabase
     */
    void recreateTable(SQLiteDatabase database);

    /**
     * uri是否匹配当前表格
     *
     * @param uri Uri
     * @return 是否匹配
     */
    boolean matches(Uri uri);

    /**
     * 插入记录
     *
     * @param uri       URI
     * @param values    values
     * @param database  database
     * @return Uri
     */
    Uri insert(Uri uri, ContentValues values, SQLiteDatabase database);

    /**
     * 更新表格记录
     *
     * @param uri           uri
     * @param values        values
     * @param where         where
     * @param whereArgs     whereArgs
     * @param database      database
     * @return int
     */
    int update(Uri uri, ContentValues values, String where, String[] whereArgs,
        SQLiteDatabase database);

    /**
     * 删除表格记录
     *
     * @param uri       uri
     * @param where     where
     * @param whereArgs whereArgs
     * @param database  database
     * @return int
     */
    int delete(Uri uri, String where, String[] whereArgs, SQLiteDatabase database);

    /**
     * 查询表格记录
     *
     * @param uri           uri
     * @param projection    projection
     * @param selection     selection
     * @param argSelection  argSelection
     * @param sortOrder     sortOrder
     * @param database      database
     * @return Cursor
     */
    Cursor query(Uri uri, String[] projection, String selection, String[] argSelection,
        String sortOrder, SQLiteDatabase database);
}
