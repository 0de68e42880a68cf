/*
 * Defines a table pairing a sequence number with a country abbreviation plus a reserved column. It
 * answers the provider path "oversea", and the base class handles all data operations.
 */
package com.huawei.hiskytone.base.common.database.preset.tables.oversearegn;

import android.content.UriMatcher;
import android.net.Uri;

import com.huawei.hiskytone.base.common.database.preset.tables.BaseTableImp;
import com.huawei.hiskytone.base.service.util.FusionField;

/**
 * 海外区域表格
 *
 */
public class OverseaRegnTableImp extends BaseTableImp {
    public static final String TABLE = "table005";

    // 序号
    public static final String COL_NUM = "col1";

    // 关联的国家简称
    public static final String COL_COUNTRY = "col2";

    public static final String COL_RESERVE = "col3";

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(FusionField.AUTHORITY, "oversea", 1);
    }

    @Override
    public String getTableName() {
        return TABLE;
    }

    @Override
    public String getCreateTableSql() {
        StringBuilder createSql = new StringBuilder();
        createSql.append("CREATE TABLE IF NOT EXISTS ").append(getTableName()).append(" (");
        createSql.append("_id").append(" INTEGER primary key autoincrement, ");
        createSql.append(COL_NUM).append(" TEXT, ");
        createSql.append(COL_COUNTRY).append(" TEXT, ");
        createSql.append(COL_RESERVE).append(" TEXT, ");
        // The number and country are unique as a pair, so one number may list several countries.
        // Re-inserting the same pair replaces the earlier row and leaves col3 NULL if the new
        // values omit it.
        createSql.append("UNIQUE(").append(COL_NUM).append(",").append(COL_COUNTRY).append(") ")
                .append("ON CONFLICT REPLACE)");
        return createSql.toString();
    }

    @Override
    public boolean matches(Uri uri) {
        return uriMatcher.match(uri) != UriMatcher.NO_MATCH;
    }
}
