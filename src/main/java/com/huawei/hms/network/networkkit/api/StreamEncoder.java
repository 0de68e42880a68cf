/*
 * Copies an InputStream into a file using a 65536-byte buffer borrowed from a `MemoryCache` pool.
 * The buffer goes back to the pool in `finally` whether the copy succeeds or fails. The input
 * stream itself is not closed here.
 */
package com.huawei.hms.network.networkkit.api;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 将InputStream数据写入文件的编码器
 */
public class StreamEncoder implements Encoder<InputStream> {
    private static final String TAG = "StreamEncoder";

    private final MemoryCache pool;

    /**
     * 构造器，需要传入内存缓存
     *
     * @param pool 内存缓存
     */
    public StreamEncoder(MemoryCache pool) {
        this.pool = pool;
    }

    @Override
    public boolean writeData(@NonNull InputStream data, @NonNull File file, @NonNull GlideOptions options) {
        OutputStream os = null;
        // The buffer belongs to the pool and must be returned with `put` below, so it must not be
        // kept after this method.
        byte[] buffer = pool.getTyped(65536, byte[].class);
        boolean success = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            os = fos;
            int length;
            // Only the first `length` bytes of each read are written, so a short final read does
            // not copy stale buffer contents.
            while ((length = data.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            // Closing inside the try means a failed flush on close counts as a failure. `success`
            // is set only after the close.
            os.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    // This second close covers the case where the copy threw before the first
                    // close; any error from it is ignored.
                    os.close();
                } catch (IOException ignored) {
                }
            }
            pool.put(buffer);
        }
        // Returns true only if every read, write and the first close completed without an
        // IOException.
        return success;
    }
}
