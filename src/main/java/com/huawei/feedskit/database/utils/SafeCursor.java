/*
 * CursorWrapper that makes cursor moves and count queries run one at a time through one lock, and
 * blob reads one at a time through a second lock. Because the two locks are separate, a blob read
 * can still run while another thread moves the cursor.
 */
package com.huawei.feedskit.database.utils;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.huawei.hicloud.base.utils.StrictModeContext;

import lombok.SneakyThrows;

/**
 * Cursor wrapper that serializes cursor moves and blob reads.
 *
 */
public class SafeCursor extends CursorWrapper {
    /**
     * Taken by getCount and every move method, so no move runs at the same time as another move or
     * a count on this wrapper.
     */
    private final Object mMoveLock = new Object();

    /**
     * Separate from the move lock, so it only orders getBlob calls against each other.
     */
    private final Object mGetBlobLock = new Object();

    /**
     * Package-private, so only classes in this package such as NewsFeedCursor create instances;
     * the assert takes effect only when assertions are enabled.
     */
    SafeCursor(Cursor delegate) {
        super(delegate);
        assert delegate != null;
    }

    @Override
    @SneakyThrows
    public int getCount() {
        // Counting under the move lock keeps a count from running while another thread moves the
        // cursor. allowDiskReads lets the count read the database where StrictMode would flag it,
        // and try-with-resources restores the policy afterwards.
        synchronized (mMoveLock) {
            try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
                return super.getCount();
            }
        }
    }

    @Override
    public boolean move(int offset) {
        synchronized (mMoveLock) {
            return super.move(offset);
        }
    }

    @Override
    public boolean moveToFirst() {
        synchronized (mMoveLock) {
            return super.moveToFirst();
        }
    }

    @Override
    public boolean moveToLast() {
        synchronized (mMoveLock) {
            return super.moveToLast();
        }
    }

    @Override
    public boolean moveToPosition(int position) {
        synchronized (mMoveLock) {
            return super.moveToPosition(position);
        }
    }

    @Override
    public boolean moveToNext() {
        synchronized (mMoveLock) {
            return super.moveToNext();
        }
    }

    @Override
    public boolean moveToPrevious() {
        synchronized (mMoveLock) {
            return super.moveToPrevious();
        }
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        synchronized (mGetBlobLock) {
            return super.getBlob(columnIndex);
        }
    }
}
