/*
 * Defines a table of numbered entries with type, zone, content type, title, text, action and a
 * reserved parameter column, all stored as TEXT. It answers only the provider path "op", and every
 * read and write uses the base class defaults. The schema is therefore the only logic specific to
 * this table.
 */
package com.huawei.hiskytone.base.common.database.preset.tables.op;

import android.content.UriMatcher;
import android.net.Uri;

import com.huawei.hiskytone.base.common.database.preset.tables.BaseTableImp;
import com.huawei.hiskytone.base.service.util.FusionField;

/**
 * 运营管理表格
 *
 */
public class OpTableImp extends BaseTableImp {
    public static final String TABLE_OP = "table007";

    // 序号
    public static final String COL_NUM = "col1";

    public static final String COL_TYPE = "col2";

    public static final String COL_ZONE = "col3";

    public static final String COL_CONTENT_TYPE = "col4";

    public static final String COL_TITLE = "col5";

    public static final String COL_TEXT = "col6";

    public static final String COL_ACTION = "col7";

    // 预留用于扩展
    public static final String COL_PARAM = "col8";

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only the exact path matches; a Uri such as op/3 has no pattern here, so matches returns
        // false for it.
        uriMatcher.addURI(FusionField.AUTHORITY, "op", 1);
    }

    @Override
    public String getTableName() {
        return TABLE_OP;
    }

    @Override
    public String getCreateTableSql() {
        StringBuilder createSql = new StringBuilder();
        createSql.append("CREATE TABLE IF NOT EXISTS ").append(getTableName()).append(" (");
        createSql.append("_id").append(" INTEGER primary key autoincrement, ");
        createSql.append(COL_NUM).append(" TEXT, ");
        createSql.append(COL_TYPE).append(" TEXT, ");
        createSql.append(COL_ZONE).append(" TEXT, ");
        createSql.append(COL_CONTENT_TYPE).append(" TEXT, ");
        createSql.append(COL_TITLE).append(" TEXT, ");
        createSql.append(COL_TEXT).append(" TEXT, ");
        createSql.append(COL_ACTION).append(" TEXT, ");
        createSql.append(COL_PARAM).append(" TEXT, ");
        // col1 is unique with REPLACE, so writing an existing number swaps out the whole old row.
        // Any columns the new values leave unset end up NULL.
        createSql.append("UNIQUE(").append(COL_NUM).append(") ").append("ON CONFLICT REPLACE)");
        return createSql.toString();
    }

    @Override
    public boolean matches(Uri uri) {
        return uriMatcher.match(uri) != UriMatcher.NO_MATCH;
    }
}
