/*
 * Stores rows of display order id, resource id and parameters, and serves two provider paths:
 * "log" for plain queries and "log/limit/N" for the same query capped at N rows. Only query is
 * overridden; inserts, updates and deletes go through the base class on the same table.
 */
package com.huawei.hiskytone.base.common.database.preset.tables.log;

import android.content.ContentUris;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.huawei.hiskytone.base.common.database.preset.tables.BaseTableImp;
import com.huawei.hiskytone.base.service.util.FusionField;

/**
 * 可查看的日志管理表格
 *
 */
public class LogTableImp extends BaseTableImp {

    public static final String TABLE_LOG = "table003";

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(FusionField.AUTHORITY, "log", 1);
        // # matches one numeric segment, so log/limit/20 gets code 2 while log/limit/abc matches
        // neither pattern.
        uriMatcher.addURI(FusionField.AUTHORITY, "log/limit/#", 2);
    }

    private static final String LOG_TABLE_NAME = "table003";

    // 展示顺序id
    public static final String DISPLAY_ID = "col1";

    // 对应的资源id
    public static final String RESOURCE_ID = "col2";

    // 参数
    public static final String PARAMS = "col3";

    @Override
    public String getTableName() {
        return TABLE_LOG;
    }

    @Override
    public String getCreateTableSql() {
        StringBuilder createSql = new StringBuilder();
        createSql.append("CREATE TABLE IF NOT EXISTS ").append(getTableName()).append(" (");
        createSql.append("_id").append(" INTEGER primary key autoincrement,");
        createSql.append(DISPLAY_ID).append(" TEXT,");
        createSql.append(RESOURCE_ID).append(" TEXT, ");
        createSql.append(PARAMS).append(" TEXT)");
        return createSql.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] argSelection,
                        String sortOrder, SQLiteDatabase database) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // LOG_TABLE_NAME holds the same string as TABLE_LOG, so both paths read the table that
        // getTableName returns.
        qb.setTables(LOG_TABLE_NAME);

        Cursor result = null;
        switch (uriMatcher.match(uri)) {
            // Code 1 and any unmatched Uri both run the query with no row limit.
            default:
                result = qb.query(database, projection, selection, argSelection, null, null, sortOrder);
                break;
            case 2:
                // 末尾的数字作为查询条数上限
                String id = "" + ContentUris.parseId(uri);
                result = qb.query(database, projection, selection, argSelection, null, null, sortOrder, id);
                break;
        }
        return result;
    }


    @Override
    public boolean matches(Uri uri) {
        return uriMatcher.match(uri) != UriMatcher.NO_MATCH;
    }

}
