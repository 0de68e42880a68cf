/*
 * Wraps the application's ContentResolver for bulk insert, insert, delete, query and update on a
 * content Uri. Each method rejects a null Uri, and the insert methods also reject missing values;
 * a rejected call logs and returns -1 or null. A SQLException from the provider is caught and
 * mapped to that same result, so -1 or null means either bad input or a failed call.
 */
package com.huawei.skytone.framework.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * SQL封装
 *
 */
public final class ContentResolverUtils {
    private static final String TAG = "ContentResolverUtils";

    /**
     * This is resolved once, when the class is initialized, so ApplicationContextHolder must
     * already hold a context before any method here is first used. If getContext() returns null at
     * that point, class initialization throws and every later use of the class fails.
     */
    private static final ContentResolver contentResolver =
        ApplicationContextHolder.getContext().getContentResolver();

    /**
     * 批量写入数据
     */
    public static final int insertBatch(Uri uri, ContentValues[] contentValues) {
        // Arrays rejected by CollectionUtils.isEmptyArray count as invalid input. On success the
        // result is the provider's count of inserted rows.
        if (uri == null || CollectionUtils.isEmptyArray(contentValues)) {
            Logger2.error(TAG, "invalid params");
            return -1;
        }
        try {
            return contentResolver.bulkInsert(uri, contentValues);
        } catch (SQLException exception) {
            Logger2.error(TAG, "ContentResolverUtils bulkInsert exception:SQLException");
        }
        return -1;
    }

    /**
     * 按条件删除记录
     */
    public static final int deleteRows(Uri uri, String where, String[] selectionArgs) {
        if (uri == null) {
            Logger2.error(TAG, "invalid params");
            return -1;
        }
        try {
            // where and selectionArgs are passed through unchecked. The result is the provider's
            // count of deleted rows.
            return contentResolver.delete(uri, where, selectionArgs);
        } catch (SQLException exception) {
            Logger2.error(TAG, "SQLException delete exception:SQLException");
        }
        return -1;
    }

    /**
     * 写入数据
     */
    public static final Uri insertRow(Uri uri, ContentValues contentValues) {
        if (uri == null || contentValues == null) {
            Logger2.error(TAG, "invalid params");
            return null;
        }
        try {
            return contentResolver.insert(uri, contentValues);
        } catch (SQLException exception) {
            Logger2.error(TAG, "ContentResolverUtils insert exception:SQLException");
        }
        return null;
    }

    /**
     * 查询数据库
     */
    public static final Cursor queryRows(Uri uri, String[] projection, String where,
                                         String[] selectionArgs, String sortOrder) {
        if (uri == null) {
            Logger2.error(TAG, "invalid params");
            return null;
        }
        try {
            // The caller owns the returned Cursor and must close it. null means a null Uri, a
            // SQLException, or a null returned by the provider itself.
            return contentResolver.query(uri, projection, where, selectionArgs, sortOrder);
        } catch (SQLException exception) {
            Logger2.error(TAG, "ContentResolverUtils query exception:SQLException");
        }
        return null;
    }

    /**
     * 按条件刷新数据
     */
    public static final int updateRows(Uri uri, ContentValues contentValues,
                                       String where, String[] selectionArgs) {
        if (uri == null) {
            Logger2.error(TAG, "invalid params");
            return -1;
        }
        try {
            // Unlike insertRow, a null contentValues is not rejected here and goes straight to the
            // provider.
            return contentResolver.update(uri, contentValues, where, selectionArgs);
        } catch (SQLException exception) {
            Logger2.error(TAG, "ContentResolverUtils update exception:SQLException");
        }
        return -1;
    }
}
