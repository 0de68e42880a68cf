/*
 * Keeps client log rows in a content provider table under FusionField.AUTHORITY: col1 holds the
 * log key, col2 the batch and col3 the content. insertLog adds rows. readLogs reads the oldest
 * rows, up to 100 in ascending _id order, as ClientLog objects and returns the first and last _id
 * it took. That two-element pair matches the range form deleteLogs expects. trimLogs keeps the
 * table near 1000 rows by dropping the oldest key group.
 */
package com.huawei.cloudwifi.logic.wifis.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.cloudwifi.been.ClientLog;
import com.huawei.hiskytone.base.service.util.FusionField;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.skytone.framework.utils.ContentResolverUtils;

import java.util.List;

public abstract class WifiLogDbMgr {
    /**
     * readLogs appends 100 to this path as an id and then treats a result of 100 or more rows as a
     * full batch.
     */
    private static final Uri LIMIT_URI = Uri.parse("content://" + FusionField.AUTHORITY + "/log/limit");
    private static final Uri LOG_URI = Uri.parse("content://" + FusionField.AUTHORITY + "/log");
    private static String[] PROJECTION_FULL = new String[]{"_id", "col1", "col2", "col3"};
    private static String[] PROJECTION_KEY = new String[]{"_id", "col1"};

    // Fills uploadLogs and returns the first and last row ids read. When 100 rows come back,
    // rows sharing the last row's col1 key are left out.
    public static String[] readLogs(List<ClientLog> uploadLogs) {
        String[] rIds = new String[]{"", ""};
        Cursor cursor = null;
        try {
            cursor = ContentResolverUtils.queryRows(ContentUris.withAppendedId(LIMIT_URI, 100), PROJECTION_FULL, null, null, "_id asc");
            if (cursor != null && cursor.getCount() > 0) {
                // A key group reaching the last row may continue past the limit, so it is skipped
                // whole. If all rows share one key, nothing is added and both returned ids stay
                // empty.
                if (cursor.getCount() >= 100) {
                    cursor.moveToLast();
                    String logKey1 = cursor.getString(cursor.getColumnIndex("col1"));
                    cursor.moveToFirst();
                    String logKey2;
                    while (!cursor.isAfterLast()) {
                        logKey2 = cursor.getString(cursor.getColumnIndex("col1"));
                        if (!logKey1.equals(logKey2)) {
                            if (TextUtils.isEmpty(rIds[0])) {
                                rIds[0] = cursor.getString(cursor.getColumnIndex("_id"));
                            }
                            ClientLog uploadLog = new ClientLog();
                            uploadLog.setContent(cursor.getString(cursor.getColumnIndex("col3")));
                            // The ClientLog log key is taken from col2, the column insertLog fills
                            // with the batch, not from col1.
                            uploadLog.setLogKey(cursor.getString(cursor.getColumnIndex("col2")));
                            uploadLogs.add(uploadLog);
                            rIds[1] = cursor.getString(cursor.getColumnIndex("_id"));
                        }
                        cursor.moveToNext();
                    }
                } else {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        if (TextUtils.isEmpty(rIds[0])) {
                            rIds[0] = cursor.getString(cursor.getColumnIndex("_id"));
                        }
                        ClientLog uploadLog2 = new ClientLog();
                        uploadLog2.setContent(cursor.getString(cursor.getColumnIndex("col3")));
                        uploadLog2.setLogKey(cursor.getString(cursor.getColumnIndex("col2")));
                        uploadLogs.add(uploadLog2);
                        rIds[1] = cursor.getString(cursor.getColumnIndex("_id"));
                        cursor.moveToNext();
                    }
                }
            }
        } finally {
            CloseUtils.close(cursor);
        }
        // Both ids are empty strings when no row is added. Otherwise the first id is the lowest
        // _id added and the second is the highest, because rows are read in ascending order.
        return rIds;
    }

    // When more than 1000 rows are stored, deletes the rows sharing the oldest row's col1 key.
    public static void trimLogs() {
        // Reads every row's key only to count rows and find the oldest key, and closes the cursor
        // before deleting.
        int count = 0;
        String key = "";
        Cursor cursor = null;
        try {
            cursor = ContentResolverUtils.queryRows(LOG_URI, PROJECTION_KEY, "", null, "_id asc");
            if (cursor != null && cursor.getCount() > 0) {
                count = cursor.getCount();
                cursor.moveToFirst();
                key = cursor.getString(cursor.getColumnIndex("col1"));
            }
        } finally {
            CloseUtils.close(cursor);
        }
        Logger.i("WifiLogDbMgr", "clear query count:" + count);
        // Only the single oldest key group is deleted per call. Example: with 1001 rows whose
        // oldest key has 3 rows, 998 remain, and a group too small to bring the count to 1000 or
        // below leaves it above 1000 until the next call.
        if (count > 1000) {
            if (TextUtils.isEmpty(key)) {
                Logger.w("WifiLogDbMgr", "clear key err");
                return;
            }
            String[] selectArgs = new String[]{key};
            Logger.i("WifiLogDbMgr", "clear delete count:" + ContentResolverUtils.deleteRows(LOG_URI, "col1 = ?", selectArgs));
        }
    }

    /**
     * Deletes rows whose _id lies in the inclusive range selectArgs[0] to selectArgs[1], such as
     * the pair readLogs returns. It returns the deleted count, or 0 when the array is null or not
     * two long.
     */
    public static int deleteLogs(String[] selectArgs) {
        int count = 0;
        if (selectArgs == null) {
            Logger.w("WifiLogDbMgr", "delete args err");
        } else if (selectArgs.length != 2) {
            Logger.w("WifiLogDbMgr", "delete args err:" + selectArgs[0]);
        } else {
            Logger.d("WifiLogDbMgr", "delete 0: " + selectArgs[0] + " result:" + selectArgs[1]);
            count = ContentResolverUtils.deleteRows(LOG_URI, "_id between ? and ? ", selectArgs);
        }
        return count;
    }

    /**
     * Adds one row with the key, batch and content in col1, col2 and col3; the inserted row's URI
     * is not returned.
     */
    public static void insertLog(String logKey, String batch, String content) {
        ContentValues newValue = new ContentValues();
        newValue.put("col1", logKey);
        newValue.put("col2", batch);
        newValue.put("col3", content);
        ContentResolverUtils.insertRow(LOG_URI, newValue);
    }
}
