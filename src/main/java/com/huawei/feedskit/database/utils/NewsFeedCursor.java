/*
 * Cursor wrapper that answers requests for the "_id" column with the table's "id" column, so code
 * expecting "_id" can read these rows. It keeps SafeCursor's locking for moves, counts and blob
 * reads.
 */
package com.huawei.feedskit.database.utils;

import android.database.Cursor;

import com.huawei.hicloud.base.utils.StrictModeContext;

import lombok.SneakyThrows;

/**
 * Cursor that resolves the "_id" column name to the "id" column.
 *
 */
public class NewsFeedCursor extends SafeCursor {
    private static final String ID_COLUMN_NAME = "_id";

    public NewsFeedCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Tries the requested name first and falls back to "id" only for "_id", so a table that really
     * has "_id" still uses it. Any other missing name rethrows the original exception.
     */
    @Override
    public int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException {
        int columnIndex;
        try {
            columnIndex = super.getColumnIndexOrThrow(columnName);
        } catch (IllegalArgumentException illegalArgumentException) {
            if (ID_COLUMN_NAME.equals(columnName)) {
                columnIndex = super.getColumnIndexOrThrow("id");
            } else {
                throw illegalArgumentException;
            }
        }
        return columnIndex;
    }

    /**
     * Unlike getColumnIndexOrThrow, "_id" is mapped to "id" at once, without first trying "_id".
     */
    @Override
    public int getColumnIndex(String columnName) {
        String safeColumnName = ID_COLUMN_NAME.equals(columnName) ? "id" : columnName;
        return super.getColumnIndex(safeColumnName);
    }

    /**
     * Allows disk reads under StrictMode while counting; super.getCount still takes SafeCursor's
     * move lock and opens its own StrictModeContext inside this one.
     */
    @Override
    @SneakyThrows
    public int getCount() {
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            return super.getCount();
        }
    }
}
