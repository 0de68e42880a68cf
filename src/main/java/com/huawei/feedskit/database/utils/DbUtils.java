/*
 * Typed column readers for an Android Cursor that find a column by name and, on any failure, log
 * an error and return null for strings or 0 for numbers instead of throwing.
 */
package com.huawei.feedskit.database.utils;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.log.FeedsLogger;

/**
 * Utility class.
 *
 */
public class DbUtils {
    private static final String TAG = "DbUtils";

    /**
     * Checks three things before reading: the cursor is not null, getColumnIndex did not report
     * the name as absent (-1), and the index is below getColumnCount. A RuntimeException from the
     * read itself is also caught and turned into null.
     */
    public static String getString(@NonNull Cursor cursor, String fieldName) {
        if (cursor == null) {
            FeedsLogger.error(TAG, "getString: cursor is null fieldName is: " + fieldName);
            return null;
        }
        int index = cursor.getColumnIndex(fieldName);
        if (index < 0) {
            FeedsLogger.error(TAG, "getString: fieldName not found: " + fieldName);
            return null;
        } else if (index >= cursor.getColumnCount()) {
            FeedsLogger.error(TAG, "getString: field index OutOfBounds: " + fieldName + " index: " + index);
            return null;
        }
        try {
            return cursor.getString(index);
        } catch (RuntimeException e) {
            FeedsLogger.error(TAG, "getString error: " + e.getMessage());
        }
        return null;
    }

    /**
     * Runs the same checks as getString, but every failure yields 0, so a stored 0 and a failed
     * read look the same to the caller.
     */
    public static long getLong(@NonNull Cursor cursor, String fieldName) {
        if (cursor == null) {
            FeedsLogger.error(TAG, "getLong: cursor is null fieldName is: " + fieldName);
            return 0;
        }
        int index = cursor.getColumnIndex(fieldName);
        if (index < 0) {
            FeedsLogger.error(TAG, "getLong: fieldName not found: " + fieldName);
            return 0;
        } else if (index >= cursor.getColumnCount()) {
            FeedsLogger.error(TAG, "getLong: field index OutOfBounds: " + fieldName + " index: " + index);
            return 0;
        }
        try {
            return cursor.getLong(index);
        } catch (RuntimeException e) {
            FeedsLogger.error(TAG, "getLong error: " + e.getMessage());
        }
        return 0;
    }

    /**
     * Mirrors getLong for int columns; a failure returns 0, which cannot be told apart from a
     * stored 0.
     */
    public static int getInt(@NonNull Cursor cursor, String fieldName) {
        if (cursor == null) {
            FeedsLogger.error(TAG, "getInt: cursor is null fieldName is: " + fieldName);
            return 0;
        }
        int index = cursor.getColumnIndex(fieldName);
        if (index < 0) {
            FeedsLogger.error(TAG, "getInt: fieldName not found: " + fieldName);
            return 0;
        } else if (index >= cursor.getColumnCount()) {
            FeedsLogger.error(TAG, "getInt: field index OutOfBounds: " + fieldName + " index: " + index);
            return 0;
        }
        try {
            return cursor.getInt(index);
        } catch (RuntimeException e) {
            FeedsLogger.error(TAG, "getInt error: " + e.getMessage());
        }
        return 0;
    }
}
