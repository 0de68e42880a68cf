/*
 * Defines an SQLite view named view002 over table007 and table006, and maps the opviewcn content
 * URI to it. The create statement is built once in the static block. Insert, update and delete all
 * throw SQLiteException, so the view can only be read through this class.
 */
package com.huawei.hiskytone.base.common.database.preset.views.opviewcn;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.huawei.hiskytone.base.common.database.preset.tables.BaseTableImp;
import com.huawei.hiskytone.base.service.util.FusionField;

public class OpViewCnImp extends BaseTableImp {
    /**
     * 用于描述Uri与表格是否匹配
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static String createSql = "";

    static {
        // Rows join tab1 to tab3 on col1 and keep only rows where tab3.col3 is 'CN' and tab1.col8
        // and tab3.col5 are both 1; col5 and col6 are fixed literals, not table columns. There is
        // no IF NOT EXISTS, so this statement must only run when view002 does not exist yet, or it
        // raises an error.
        createSql = new StringBuffer().append("create view view002")
               .append(" as")
               .append(" select tab1.col1 as col1,")
               .append("tab1.col2 as col2,")
               .append("tab1.col6 as col3,")
               .append("tab1.col4 as col4,")
               .append("'460' as col5,")
               .append("'CN' as col6,")
               .append("tab3.col4 as col7")
               .append(" from table007 as tab1,")
               .append("table006 as tab3 where ")
               .append("tab3.col3='CN' and ")
               .append("tab3.col1= tab1.col1 and ")
               .append("tab1.col8=1 and tab3.col5=1;")
               .toString();
        uriMatcher.addURI(FusionField.AUTHORITY, "opviewcn", 1);
    }

    /**
     * 返回表名
     */
    @Override
    public String getTableName() {
        // Must stay equal to the view name in the create statement above.
        return "view002";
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
