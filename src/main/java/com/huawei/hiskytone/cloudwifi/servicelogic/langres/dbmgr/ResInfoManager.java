package com.huawei.hiskytone.cloudwifi.servicelogic.langres.dbmgr;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hiskytone.base.common.database.preset.tables.resinfo.ResInfo;
import com.huawei.hiskytone.base.service.util.FusionField;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.skytone.framework.utils.ContentResolverUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ResInfoManager {
    /**
     * Only these columns are read back, so language attributes are not loaded by queryAll.
     */
    private static final String[] columns = {"_id", "col1", "col2"};
    private static final Uri copyUri = Uri.parse("content://" + FusionField.AUTHORITY + "/res/copy");
    private static final Uri resUri = Uri.parse("content://" + FusionField.AUTHORITY + "/res");

    /**
     * Returns an empty list, never null, when the cursor is null; the cursor is closed in finally
     * even if reading throws.
     */
    public static List<ResInfo> queryAll() {
        Cursor cursor = null;
        ArrayList arrayList = new ArrayList();
        try {
            cursor = ContentResolverUtils.queryRows(resUri, columns, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ResInfo resInfo = new ResInfo();
                    resInfo.setFileName(cursor.getString(cursor.getColumnIndex("_id")));
                    resInfo.setHash(cursor.getString(cursor.getColumnIndex("col1")));
                    resInfo.setDownloadUrl(cursor.getString(cursor.getColumnIndex("col2")));
                    arrayList.add(resInfo);
                    cursor.moveToNext();
                }
            }
            return arrayList;
        } finally {
            CloseUtils.close(cursor);
        }
    }

    /**
     * Entries with an empty fileName have no row id and are skipped. The single-element argument
     * array is refilled for each row, and each attribute key is used as a column name.
     */
    public static void updateAll(List<ResInfo> list) {
        String[] strArr = {""};
        for (ResInfo resInfo : list) {
            if (!TextUtils.isEmpty(resInfo.getFileName())) {
                strArr[0] = resInfo.getFileName();
                ContentValues contentValues = new ContentValues();
                contentValues.put("col2", resInfo.getDownloadUrl());
                for (String str : resInfo.getAttributes().keySet()) {
                    contentValues.put(str, resInfo.getAttributes().get(str));
                }
                ContentResolverUtils.updateRows(resUri, contentValues, "_id = ?", strArr);
            }
        }
    }

    public static void copyColumn(String from, String to) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("from", from);
        contentValues.put("to", to);
        ContentResolverUtils.updateRows(copyUri, contentValues, null, null);
    }

    /**
     * With no id, the row is looked up by hash. If none is found, the entry is inserted. If one is
     * found, its id is stored into the given ResInfo and that row is updated. When duplicates
     * exist, queryId has deleted them and returns "", so a fresh row is inserted.
     */
    public static void save(ResInfo resInfo) {
        if (TextUtils.isEmpty(resInfo.getFileName())) {
            String id = queryId(resInfo.getHash());
            if (TextUtils.isEmpty(id)) {
                insert(resInfo);
                return;
            } else {
                resInfo.setFileName(id);
                update(resInfo);
                return;
            }
        }
        update(resInfo);
    }

    /**
     * Example: languages {en, zh}, default en, request "fr". No match, so "fr" becomes "en" and
     * only col1 and the en column are queried.
     */
    public static Map<String, String> getKeyValues(String language) {
        Map<String, String> hashMap = new HashMap<>();
        String defaultLanguage = EnvironmentConfig.getDefaultLanguage();
        String[] languages = EnvironmentConfig.getLangs();
        int length = languages.length;
        int i = 0;
        // Unsupported languages fall back to the default language
        while (true) {
            // Reaching the end of the array means the requested language is not supported.
            if (i >= length) {
                language = defaultLanguage;
                break;
            } else if (languages[i].equals(language)) {
                break;
            } else {
                i++;
            }
        }
        Cursor cursor = null;
        try {
            // For the default language a single value column is read; no fallback column is
            // needed.
            if (EnvironmentConfig.getDefaultLanguage().equals(language)) {
                String[] strArr = {"col1", language};
                cursor = ContentResolverUtils.queryRows(resUri, strArr, (String) null, (String[]) null, (String) null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        hashMap.put(cursor.getString(cursor.getColumnIndex("col1")), cursor.getString(cursor.getColumnIndex(language)));
                        cursor.moveToNext();
                    }
                }
            } else {
                // Both the requested and the default column are read so that empty translations
                // can fall back per row.
                String[] strArr2 = {"col1", EnvironmentConfig.getDefaultLanguage(), language};
                cursor = ContentResolverUtils.queryRows(resUri, strArr2, (String) null, (String[]) null, (String) null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String string = cursor.getString(cursor.getColumnIndex("col1"));
                        String string2 = cursor.getString(cursor.getColumnIndex(language));
                        // Missing translations use the default language value
                        if (TextUtils.isEmpty(string2)) {
                            string2 = cursor.getString(cursor.getColumnIndex(EnvironmentConfig.getDefaultLanguage()));
                        }
                        hashMap.put(string, string2);
                        cursor.moveToNext();
                    }
                }
            }
            return hashMap;
        } finally {
            CloseUtils.close(cursor);
        }
    }

    /**
     * Deletes every row whose col1 equals the key, and logs how many were removed.
     */
    public static void deleteByKey(String key) {
        String[] strArr = {key};
        Logger.debug("ResInfoManager", "delete count:" + ContentResolverUtils.deleteRows(resUri, "col1 = ?", strArr));
    }

    /**
     * No _id is given; it is left to the provider, and fileName is not filled in here.
     */
    private static void insert(ResInfo resInfo) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("col1", resInfo.getHash());
        contentValues.put("col2", resInfo.getDownloadUrl());
        for (String str : resInfo.getAttributes().keySet()) {
            contentValues.put(str, resInfo.getAttributes().get(str));
        }
        ContentResolverUtils.insertRow(resUri, contentValues);
    }

    /**
     * Writes col2 and every attribute to the row whose _id equals fileName; col1 is left
     * unchanged.
     */
    private static void update(ResInfo resInfo) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("col2", resInfo.getDownloadUrl());
        for (String str : resInfo.getAttributes().keySet()) {
            contentValues.put(str, resInfo.getAttributes().get(str));
        }
        ContentResolverUtils.updateRows(resUri, contentValues, "_id = ?", new String[]{resInfo.getFileName()});
    }

    /**
     * Returns "" when no row matches, and also when several rows match, after deleting all of
     * them. Otherwise it returns the single row's _id.
     */
    private static String queryId(String key) {
        Cursor cursor2 = null;
        String id = "";
        try {
            String[] strArr = {"_id"};
            String[] strArr2 = {key};
            cursor2 = ContentResolverUtils.queryRows(resUri, strArr, "col1 = ?", strArr2, "_id asc");
            if (cursor2 != null) {
                // Duplicate rows for one key are removed, so the entry gets inserted again
                if (cursor2.getCount() > 1) {
                    deleteByKey(key);
                } else if (cursor2.getCount() == 1) {
                    cursor2.moveToFirst();
                    id = cursor2.getString(cursor2.getColumnIndex("_id"));
                }
            }
            return id;
        } finally {
            CloseUtils.close(cursor2);
        }
    }
}
