/*
 * Defines a table linking a number to a type, priority, unique id and group. It answers the
 * provider path "opprio", and the base class handles all reads and writes.
 */
package com.huawei.hiskytone.base.common.database.preset.tables.opprio;

import android.content.UriMatcher;
import android.net.Uri;

import com.huawei.hiskytone.base.common.database.preset.tables.BaseTableImp;
import com.huawei.hiskytone.base.service.util.FusionField;

/**
 * 运营图片按优先级管理表格
 *
 */
public class OpPrioTableImp extends BaseTableImp {

    public static final String TABLE_OP_PRIO = "table006";

    // 序号
    public static final String COL_NUM = "col1";

    public static final String COL_TYPE = "col2";

    // 优先级
    public static final String COL_PRIO = "col3";

    // 唯一id
    public static final String COL_UID = "col4";

    // 属于哪个分组
    public static final String COL_GROUP = "col5";


    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(FusionField.AUTHORITY, "opprio", 1);
    }

    @Override
    public String getTableName() {
        return TABLE_OP_PRIO;
    }

    @Override
    public String getCreateTableSql() {
        StringBuilder createSql = new StringBuilder();
        createSql.append("CREATE TABLE IF NOT EXISTS ").append(getTableName()).append(" (");
        createSql.append("_id").append(" INTEGER primary key autoincrement, ");
        createSql.append(COL_NUM).append(" TEXT, ");
        createSql.append(COL_TYPE).append(" TEXT, ");
        createSql.append(COL_PRIO).append(" TEXT, ");
        createSql.append(COL_UID).append(" TEXT, ");
        createSql.append(COL_GROUP).append(" TEXT, ");
        // Uniqueness covers col1 and col3 as a pair: rows (1, 5) and (1, 7) can coexist, but
        // inserting (1, 5) again replaces the earlier (1, 5) row. Both columns are TEXT, so
        // strings 5 and 05 count as different priorities.
        createSql.append("UNIQUE(").append(COL_NUM).append(",").append(COL_PRIO).append(") ")
                .append("ON CONFLICT REPLACE)");
        return createSql.toString();
    }

    @Override
    public boolean matches(Uri uri) {
        return uriMatcher.match(uri) != UriMatcher.NO_MATCH;
    }
}
