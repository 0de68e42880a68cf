/*
 * Lists the tables in an SQLite database by reading sqlite_master, and checks a name against that
 * list.
 */
package com.huawei.hiskytone.base.common.database.self.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取表名的通用类
 *
 *
 */
public final class TableUtils {

    private static final String TAG = "TableUtils";

    private TableUtils() {
    }

    /**
     * 获取数据库中所有表
     *
     * @param db 数据库
     * @return List<String>
     */
    @NonNull
    public static List<String> getTableNames(SQLiteDatabase db) {
        List<String> result = new ArrayList<>(10);
        // Only rows of type 'table' are read, so views such as view001 are not returned, and the
        // names come back sorted.
        Cursor cursor = db.rawQuery("select name from sqlite_master where type='table' order by name",
                null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    result.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            // A failure while reading is logged, and the names read so far are still returned.
            Logger.e(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 检查表是否存在
     *
     * @param db        数据库
     * @param tableName 表格
     * @return boolean
     */
    public static boolean tableExists(SQLiteDatabase db, String tableName) {
        // A null db or an empty name returns false without querying.
        if ((db == null) || TextUtils.isEmpty(tableName)) {
            return false;
        }

        List<String> tables = getTableNames(db);

        // Uses an exact, case-sensitive string comparison against the listed names.
        return tables.contains(tableName);
    }
}
