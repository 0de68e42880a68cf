/*
 * Describes one SQLite table whose rows pair a platform id with a resource key and an integer
 * status, and lets callers check whether a content URI addresses that table. The create statement
 * and the URI matcher are both set up once in the static block and shared by every instance.
 */
package com.huawei.hiskytone.base.common.database.preset.tables.sharekeymap;

import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.huawei.hiskytone.base.common.database.preset.tables.BaseTableImp;
import com.huawei.hiskytone.base.service.util.FusionField;

/**
 * 共享平台标志和资源编码组合数据表提供者
 *
 *
 */
public class ShareKeyMapTableImp extends BaseTableImp {
    /**
     * 用于描述Uri与表格是否匹配
     */
    private static final UriMatcher uriMatcher = new UriMatcher(
            UriMatcher.NO_MATCH);

    /**
     * Built once in the static block and returned unchanged by getCreateTableSql.
     */
    private static String createSql = "";
    static {
        uriMatcher.addURI(FusionField.AUTHORITY,
                ShareKeyMapTableConstants.TABLE_NAME, 1);

        createSql = "CREATE TABLE IF NOT EXISTS "
                + ShareKeyMapTableConstants.TABLE_NAME + " ("
                + BaseColumns._ID + " INTEGER primary key autoincrement,"
                + ShareKeyMapTableConstants.PLAT_ID + " TEXT,"
                + ShareKeyMapTableConstants.RESOURCE_KEY + " TEXT,"
                + ShareKeyMapTableConstants.STATUS + " INTEGER" + ")";


    }

    /**
     * 重新建表
     *
     * @param db
     *            数据库
     */
    @Override
    public void recreateTable(SQLiteDatabase db) {
        // 重新建表
        super.recreateTable(db);
    }

    /**
     * 返回表名
     */
    @Override
    public String getTableName() {
        return ShareKeyMapTableConstants.TABLE_NAME;
    }

    @Override
    public String getCreateTableSql() {
        return createSql;
    }

    @Override
    public boolean matches(Uri uri) {
        // Any URI registered above counts as a match; the code 1 is not checked further.
        return uriMatcher.match(uri) != UriMatcher.NO_MATCH;
    }
}
