/*
 * Declares table008, an autoincrement id plus five text columns, and answers whether a content URI
 * addresses it; the create statement is rebuilt on each getCreateTableSql call.
 */
package com.huawei.hiskytone.base.common.database.preset.tables.ssid;

import android.content.UriMatcher;
import android.net.Uri;
import android.provider.BaseColumns;

import com.huawei.hiskytone.base.common.database.preset.tables.BaseTableImp;
import com.huawei.hiskytone.base.service.util.FusionField;

/**
 * 常量定义的表格数据，描述表内数据
 *
 *
 */
public class SsidTableImp extends BaseTableImp {
    /**
     * 用于描述Uri与表格是否匹配
     */
    private static final UriMatcher uriMatcher = new UriMatcher(
            UriMatcher.NO_MATCH);

    static {
        // The matcher path is "ssid", not the table name table008, so only URIs with that path
        // match.
        uriMatcher.addURI(FusionField.AUTHORITY,
                "ssid", 1);
    }

    @Override
    public String getTableName() {
        return SsidTableConstants.TABLE_NAME;
    }

    @Override
    public String getCreateTableSql() {
        // Because of UNIQUE on col1, col3 and col4 with ON CONFLICT REPLACE, inserting (a, x, b,
        // c, y) when (a, z, b, c, w) exists deletes the old row and stores the new one with a
        // fresh _id.
        return "CREATE TABLE IF NOT EXISTS "
                + SsidTableConstants.TABLE_NAME + " ("
                + BaseColumns._ID + " INTEGER primary key autoincrement, "
                + SsidTableConstants.COLUMN1 + " TEXT, "
                + SsidTableConstants.COLUMN2 + " TEXT, "
                + SsidTableConstants.COLUMN3 + " TEXT, "
                + SsidTableConstants.COLUMN4 + " TEXT, "
                + SsidTableConstants.COLUMN5 + " TEXT, "
                + "UNIQUE(" + SsidTableConstants.COLUMN1 + ","
                + SsidTableConstants.COLUMN3 + ","
                + SsidTableConstants.COLUMN4 + ") ON CONFLICT REPLACE)";
    }

    @Override
    public boolean matches(Uri uri) {
        return uriMatcher.match(uri) != UriMatcher.NO_MATCH;
    }
}
