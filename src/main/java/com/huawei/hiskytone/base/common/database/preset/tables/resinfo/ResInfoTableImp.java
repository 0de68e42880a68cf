/*
 * Defines the resource package table, whose schema has a type column, one TEXT column per language
 * name from EnvironmentConfig.getLangs() and a final col2, built once when the class loads.
 * Besides the default update on "res", the "res/copy" path copies one column into another across
 * every row. Other operations, including recreateTable's drop and create, come from the base
 * class.
 */
package com.huawei.hiskytone.base.common.database.preset.tables.resinfo;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.huawei.hiskytone.base.common.database.preset.tables.BaseTableImp;
import com.huawei.hiskytone.base.service.util.FusionField;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;

/**
 * 资源包信息管理表格
 *
 */
public class ResInfoTableImp extends BaseTableImp {

    public static final String TABLE_INFO = "table004";

    // 资源包类型
    public static final String COL_TYPE = "col1";

    private static final String createSql;

    static {
        StringBuilder createSqlBuilder = new StringBuilder();
        createSqlBuilder.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_INFO).append(" (");
        createSqlBuilder.append("_id").append(" INTEGER primary key autoincrement,");
        createSqlBuilder.append(COL_TYPE).append(" TEXT,");
        // 每种语言一列
        String[] langs = EnvironmentConfig.getLangs();
        // Language names become column names as given: with langs {"en","zh"} the statement ends
        // "col1 TEXT,en TEXT,zh TEXT,col2 TEXT)".
        for (String lang : langs) {
            createSqlBuilder.append(lang + " TEXT,");
        }
        createSqlBuilder.append("col2").append(" TEXT)");
        createSql = createSqlBuilder.toString();
    }

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(FusionField.AUTHORITY, "res", 1);
        uriMatcher.addURI(FusionField.AUTHORITY, "res/copy", 2);
    }

    @Override
    public String getTableName() {
        return TABLE_INFO;
    }

    @Override
    public String getCreateTableSql() {
        return createSql;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs,
        SQLiteDatabase database) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(ResInfoTableImp.TABLE_INFO);
        int affectedRows = 1;
        switch (uriMatcher.match(uri)) {
            default:
                affectedRows = database.update(ResInfoTableImp.TABLE_INFO, values, where, whereArgs);
                break;
            case 2:
                // The copy path reads "from" and "to" from values and writes them as quoted column
                // names into "set to=from".
                String from = values.getAsString("from");
                String to = values.getAsString("to");
                // With no WHERE clause, where and whereArgs are ignored here and every row gets
                // the copy. A missing from or to key gives null, which makes quoteColumn throw
                // NullPointerException.
                String sql = new StringBuffer().append("update ").append(ResInfoTableImp.TABLE_INFO)
                    .append(" set ").append(quoteColumn(to)).append('=').append(quoteColumn(from))
                    .toString();
                database.execSQL(sql);
                break;
        }
        // execSQL reports no row count, so the copy path returns the starting value of 1.
        return affectedRows;
    }

    private static String quoteColumn(String name) {
        // Doubling embedded quotes keeps the name a single identifier: a"b becomes "a""b".
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    @Override
    public boolean matches(Uri uri) {
        return uriMatcher.match(uri) != UriMatcher.NO_MATCH;
    }
}
