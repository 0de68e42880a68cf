/*
 * Closes streams, cursors and connections while ignoring null, so cleanup code needs no checks of
 * its own. A failed close is logged by exception class only and never reaches the caller.
 */
package com.huawei.hicloud.base.utils;

import android.database.Cursor;

import com.huawei.hicloud.base.log.Logger;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 安全关闭资源：null 时忽略，关闭异常只记录日志.
 */
public final class CloseUtils {
    private static final String TAG = "CloseUtils";

    private CloseUtils() {
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException e) {
            // Only the exception class name is logged, so message text from the resource never
            // reaches the log.
            Logger.w(TAG, "close failed: " + e.getClass().getSimpleName());
        }
    }

    public static void close(HttpURLConnection connection) {
        if (connection != null) {
            // A connection is disconnected rather than closed; this method throws nothing of its
            // own.
            connection.disconnect();
        }
    }

    public static void closeCursor(Cursor cursor) {
        // A Cursor is Closeable, so it takes the same null check and logging path.
        close(cursor);
    }
}
