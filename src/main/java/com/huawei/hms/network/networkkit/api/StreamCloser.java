/*
 * Closes Closeable resources without letting an IOException escape. close skips null and logs a
 * failure by its message only. closeQuietly simply delegates to close.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams and other closeables, logging instead of throwing.
 */
public final class StreamCloser {
    private static final String TAG = "StreamCloser";

    private StreamCloser() {
    }

    /**
     * Closes the closeable; null is ignored and a failure is logged.
     *
     * @param closeable the closeable, may be null
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Only IOException is caught here, so a RuntimeException thrown by close still reaches
            // the caller.
            closeable.close();
        } catch (IOException e) {
            Logger2.error(TAG, "close failed: " + e.getMessage());
        }
    }

    /**
     * The same as close.
     *
     * @param closeable the closeable, may be null
     */
    public static void closeQuietly(Closeable closeable) {
        close(closeable);
    }
}
