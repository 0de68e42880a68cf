/*
 * Reads and writes language rows through a content provider at the "lang" path under
 * FusionField.AUTHORITY, translating between LangTableInfo objects and the columns _id, col1,
 * col2, col3 and col4. updateLangInfos and getLangInfos use the same field-to-column mapping in
 * opposite directions, so a row written by one reads back into the same fields. updateCode and
 * clearCode change only col4, and hasMismatch compares col3 against col4. All provider access goes
 * through ContentResolverUtils, and every cursor opened here is closed in a finally block.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.resconf.dbmgr;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.huawei.hiskytone.base.common.database.preset.tables.langinfo.LangTableInfo;
import com.huawei.hiskytone.base.service.util.FusionField;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.skytone.framework.utils.ContentResolverUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class LangInfoManager {
    private static final Uri LANG_URI = Uri.parse("content://" + FusionField.AUTHORITY + "/lang");
    /**
     * The order of this projection does not matter to getLangInfos, which looks each column up by
     * name rather than by position.
     */
    private static final String[] LANG_COLUMNS = {"_id", "col1", "col2", "col4", "col3"};
    /**
     * hasMismatch only needs to know whether any row matched, so it asks for the _id column alone.
     */
    private static final String[] ID_COLUMNS = {"_id"};

    /**
     * Issues one update per item and no insert, so an item whose locale matches no _id changes
     * nothing. A null list throws NullPointerException from the loop.
     */
    public static void updateLangInfos(List<LangTableInfo> list) {
        for (LangTableInfo langTableInfo : list) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("col1", langTableInfo.getName());
            contentValues.put("col2", langTableInfo.getShortName());
            contentValues.put("col3", langTableInfo.getNativeName());
            contentValues.put("col4", langTableInfo.getCode());
            // The item's locale is the row key, the same value getLangInfos later copies back into
            // setLocale.
            ContentResolverUtils.updateRows(LANG_URI, contentValues, "_id = ?", new String[]{langTableInfo.getLocale()});
        }
    }

    // True if at least one row has col3 different from col4.
    public static boolean hasMismatch() {
        Cursor cursor = null;
        boolean mismatch = false;
        try {
            // The comparison runs inside the provider through the selection "col3<>col4"; only the
            // row count is used afterwards.
            cursor = ContentResolverUtils.queryRows(LANG_URI, ID_COLUMNS, "col3<>col4", null, null);
            // A null cursor is treated the same as no mismatching rows, so the method returns
            // false.
            if (cursor != null && cursor.getCount() > 0) {
                mismatch = true;
            }
        } finally {
            CloseUtils.close(cursor);
        }
        return mismatch;
    }

    public static List<LangTableInfo> getLangInfos() {
        List<LangTableInfo> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = ContentResolverUtils.queryRows(LANG_URI, LANG_COLUMNS, null, null, null);
            if (cursor != null) {
                // On an empty cursor moveToFirst leaves it after the last row, so the loop does
                // not run; together with the null check this means the method returns an empty
                // list, never null.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    LangTableInfo langTableInfo = new LangTableInfo();
                    langTableInfo.setLocale(cursor.getString(cursor.getColumnIndex("_id")));
                    langTableInfo.setName(cursor.getString(cursor.getColumnIndex("col1")));
                    langTableInfo.setShortName(cursor.getString(cursor.getColumnIndex("col2")));
                    // Code comes from col4 and native name from col3, matching the columns
                    // updateLangInfos writes them to.
                    langTableInfo.setCode(cursor.getString(cursor.getColumnIndex("col4")));
                    langTableInfo.setNativeName(cursor.getString(cursor.getColumnIndex("col3")));
                    arrayList.add(langTableInfo);
                    cursor.moveToNext();
                }
            }
        } finally {
            CloseUtils.close(cursor);
        }
        return arrayList;
    }

    /**
     * Changes col4 only in the row whose _id equals id and logs how many rows the provider reports
     * as updated, which is 0 when no row has that id.
     */
    public static void updateCode(String id, String code) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("col4", code);
        Logger.i("LangInfoManager", "update count:" + ContentResolverUtils.updateRows(LANG_URI, contentValues, "_id = ?", new String[]{id}));
    }

    /**
     * Matches by col1 instead of _id, so every row whose col1 equals name has col4 set to the
     * empty string.
     */
    public static void clearCode(String name) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("col4", "");
        Logger.i("LangInfoManager", "clear, update count:" + ContentResolverUtils.updateRows(LANG_URI, contentValues, "col1 = ?", new String[]{name}));
    }
}
