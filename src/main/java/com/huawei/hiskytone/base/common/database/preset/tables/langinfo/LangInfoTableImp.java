/*
 * Holds one row per supported language and answers the provider path "lang". Unlike the base
 * class, recreating this table keeps existing rows: it creates the table only if absent, then
 * seeds one row per language name from EnvironmentConfig.getLangs(). The url, note and code
 * columns of those rows are set to empty strings.
 */
package com.huawei.hiskytone.base.common.database.preset.tables.langinfo;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.huawei.hiskytone.base.common.database.preset.tables.BaseTableImp;
import com.huawei.hiskytone.base.service.util.FusionField;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;

/**
 * 语言支持表格（默认支持的语言）
 *
 */
public class LangInfoTableImp extends BaseTableImp {

    public static final String TABLE_INFO = "table002";

    // 语言
    public static final String COL_LANG = "col1";

    // 当前语言跳转地址
    public static final String COL_URL = "col2";

    // 当前语言的欢迎介绍
    public static final String COL_NOTE = "col3";

    // 语言编码，预留
    public static final String COL_CODE = "col4";

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(FusionField.AUTHORITY, "lang", 1);
    }

    @Override
    public String getTableName() {
        return TABLE_INFO;
    }

    @Override
    public String getCreateTableSql() {
        StringBuilder createSql = new StringBuilder();
        createSql.append("CREATE TABLE IF NOT EXISTS ").append(getTableName()).append(" (");
        createSql.append("_id").append(" INTEGER primary key autoincrement,");
        createSql.append(COL_LANG).append(" TEXT,");
        createSql.append(COL_URL).append(" TEXT,");
        createSql.append(COL_NOTE).append(" TEXT,");
        createSql.append(COL_CODE).append(" TEXT)");
        return createSql.toString();
    }

    @Override
    public void recreateTable(SQLiteDatabase database) {
        // There is no DROP here and the schema has no unique constraint, so each call appends
        // another full set of language rows to any already present.
        database.execSQL(getCreateTableSql());
        insertDefaultLangs(database);
    }

    private void insertDefaultLangs(SQLiteDatabase database) {
        // For langs such as {"en","zh"} the loop inserts two rows, with col1 set to each name and
        // the other three columns set to empty strings.
        String[] langs = EnvironmentConfig.getLangs();
        ContentValues values;
        for (String lang : langs) {
            values = new ContentValues();
            values.put(LangInfoTableImp.COL_LANG, lang);
            values.put(LangInfoTableImp.COL_URL, "");
            values.put(LangInfoTableImp.COL_NOTE, "");
            values.put(LangInfoTableImp.COL_CODE, "");
            database.insert(TABLE_INFO, "", values);
        }
    }

    @Override
    public boolean matches(Uri uri) {
        return uriMatcher.match(uri) != UriMatcher.NO_MATCH;
    }
}
