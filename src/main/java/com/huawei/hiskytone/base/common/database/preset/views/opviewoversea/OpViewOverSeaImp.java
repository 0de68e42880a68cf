/*
 * Defines an SQLite view named view001 that joins table007, table005 and table006, and maps the
 * opview content URI to it. The statement is built once in the static block, and every write
 * method throws SQLiteException, so callers can only read from it.
 */
package com.huawei.hiskytone.base.common.database.preset.views.opviewoversea;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.huawei.hiskytone.base.common.database.preset.tables.BaseTableImp;
import com.huawei.hiskytone.base.service.util.FusionField;

/**
 * 视图
 *
 */
public class OpViewOverSeaImp extends BaseTableImp {
    /**
     * 用于描述Uri与表格是否匹配
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static String createSql = "";

    static {
        // Each result pairs a tab1 row with the tab3 row that shares its col1, and with tab2 rows.
        // A tab3 row whose col3 is "OVS" pairs with every tab2 row that has col3 = 1; otherwise it
        // pairs only with tab2 rows whose col2 equals its col3. For example, a tab3.col3 of 'FR'
        // joins just the tab2 rows whose col2 is 'FR'. There is no IF NOT EXISTS, so this must
        // only run when view001 is absent.
        createSql = new StringBuffer().append("create view view001")
                .append(" as")
                .append(" select tab1.col1 as col1,")
                .append("tab1.col2 as col2,")
                .append("tab1.col6 as col3,")
                .append("tab1.col4 as col4,")
                .append("tab2.col1 as col5,")
                .append("tab2.col2 as col6,")
                .append("tab3.col4 as col7")
                .append(" from table007 as tab1,")
                .append("table005 as tab2,")
                .append("table006 as tab3 where ")
                .append("(tab2.col2= tab3.col3 or tab3.col3=\"OVS\") and ")
                .append("tab3.col1= tab1.col1 and ")
                .append("tab1.col8=1 and tab2.col3=1 and tab3.col5=1;")
                .toString();

        uriMatcher.addURI(FusionField.AUTHORITY, "opview", 1);
    }

    /**
     * 返回表名
     */
    @Override
    public String getTableName() {
        // Must match the view name in the create statement.
        return "view001";
    }

    @Override
    public String getCreateTableSql() {
        return createSql;
    }

    @Override
    public boolean matches(Uri uri) {
        return uriMatcher.match(uri) != UriMatcher.NO_MATCH;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values, SQLiteDatabase db) {
        throw new SQLiteException("Unable to insert:view001");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs, SQLiteDatabase db) {
        throw new SQLiteException("Unable to insert:view001");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs, SQLiteDatabase db) {
        throw new SQLiteException("Unable to insert:view001");
    }
}
