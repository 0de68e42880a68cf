/*
 * Defines a key/value table whose key column is unique and which answers the provider path "i"
 * under FusionField.AUTHORITY; every read and write uses the inherited base class defaults.
 */
package com.huawei.hiskytone.base.common.database.preset.tables.info;

import android.content.UriMatcher;
import android.net.Uri;

import com.huawei.hiskytone.base.common.database.preset.tables.BaseTableImp;
import com.huawei.hiskytone.base.service.util.FusionField;

/**
 * 接口日志管理表格
 *
 */
public class InfoTableImp extends BaseTableImp {

    public static final String TABLE_INFO = "table001";

    private static final String COL_KEY = "col1";

    private static final String COL_VALUE = "col2";

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(FusionField.AUTHORITY, "i", 1);
    }

    @Override
    public String getTableName() {
        return TABLE_INFO;
    }

    @Override
    public String getCreateTableSql() {
        StringBuilder createSql = new StringBuilder();
        createSql.append("CREATE TABLE IF NOT EXISTS ").append(getTableName()).append(" (");
        createSql.append("_id").append(" INTEGER primary key autoincrement, ");
        createSql.append(COL_KEY).append(" TEXT, ");
        createSql.append(COL_VALUE).append(" TEXT, ");
        // ON CONFLICT REPLACE makes a write with an existing key delete the old row first:
        // inserting key a with value 1 and then key a with value 2 leaves one row holding 2, under
        // a new _id.
        createSql.append("UNIQUE(").append(COL_KEY).append(") ").append("ON CONFLICT REPLACE)");
        return createSql.toString();
    }

    @Override
    public boolean matches(Uri uri) {
        return uriMatcher.match(uri) != UriMatcher.NO_MATCH;
    }
}
