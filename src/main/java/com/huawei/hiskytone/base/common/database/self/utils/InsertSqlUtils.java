/*
 * Turns an array of ContentValues into one parameterised INSERT per entry for a given table, ready
 * for DbUtils.executeSqlBatch. The SQL builder and the value builder both walk the same
 * ContentValues key set, so the column list and the bound values line up by position.
 */
package com.huawei.hiskytone.base.common.database.self.utils;

import android.content.ContentValues;

import com.huawei.hiskytone.base.common.database.self.bean.DBSqlParam;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 创建插入数据的sql
 *
 *
 */
public final class InsertSqlUtils {

    private static final String TAG = "InsertSqlUtils";

    private InsertSqlUtils() {
    }

    /**
     * 批量插入数据
     *
     * @param tableName 表格名称
     * @param vaList    插入的ContentValues对象数组
     * @return List<DBSqlParam>
     */
    public static List<DBSqlParam> buildInsertParams(String tableName, ContentValues[] vaList) {
        // A null table name or an empty array yields an empty list, never null.
        List<DBSqlParam> result = new ArrayList<>(10);

        if (null == tableName) {
            Logger.w(TAG, "createInsertSqlStatement tableName is null.");
            return result;
        }

        if ((vaList == null) || (vaList.length == 0)) {
            Logger.w(TAG, "createInsertSqlStatement ContentValues is null.");
            return result;
        }

        DBSqlParam sqlParam = null;

        for (int i = 0; i < vaList.length; i++) {
            sqlParam = new DBSqlParam();
            // A null or empty ContentValues gives null SQL, which executeSqlBatch skips and does
            // not count.
            sqlParam.setSql(createInsertSql(tableName, vaList[i]));
            sqlParam.setBindArgs(createInsertValues(vaList[i]));
            result.add(sqlParam);
        }

        return result;
    }

    /**
     * 根据表明和ContentValues生成插入sql语句
     *
     * @param tableName 表格名称
     * @param cv        插入的ContentValues对象
     * @return String
     */
    private static String createInsertSql(String tableName, ContentValues cv) {
        String result = null;

        if (cv == null) {
            Logger.w(TAG, "createInsertSqlStatement ContentValues is null.");
            return result;
        }

        final int keyCnt = cv.size();

        if (keyCnt == 0) {
            Logger.w(TAG, "createInsertSqlStatement ContentValues is empty.");
            return result;
        }

        final StringBuilder sql = new StringBuilder();
        // For example, keys plat_id then res_key give INSERT INTO share_key_map(plat_id,res_key)
        // VALUES ( ?,?); with one ? per key, since keyCnt is the key count.
        sql.append("INSERT INTO ").append(tableName).append("(");
        int j = 0;
        final Set<String> set = cv.keySet();

        for (final String key : set) {
            if (j != 0) {
                sql.append(",");
            }

            sql.append(key);
            j++;
        }

        sql.append(") VALUES ( ");

        for (int i = 0; i < keyCnt; i++) {
            if (i != 0) {
                sql.append(",");
            }

            sql.append("?");
        }

        sql.append(");");
        result = sql.toString();
        return result;
    }

    /**
     * 生成的插入sql中的绑定参数
     *
     * @param cv 插入的ContentValues对象
     * @return List<Object>
     */
    private static List<Object> createInsertValues(ContentValues cv) {
        if (cv == null) {
            Logger.w(TAG, "createInsertValues ContentValues is null.");
            return null;
        }

        List<Object> result = new ArrayList<>(10);

        // Iterates the same unmodified key set as createInsertSql, which keeps each value at the
        // index of its column.
        for (String column : cv.keySet()) {
            // Each value is converted with getAsString, so numbers are bound as their string form
            // and a null value stays null.
            result.add(cv.getAsString(column));
        }

        return result;
    }
}
