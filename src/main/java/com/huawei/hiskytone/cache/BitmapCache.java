/*
 * Holds one process-wide byte array behind a singleton, and copies the array on every set and get
 * so the cached array never shares storage with the caller's array or the one returned.
 */
package com.huawei.hiskytone.cache;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 缓存位图的字节数据
 *
 */
public final class BitmapCache {
    private static final String LOG_TAG = "BitmapCache";

    private static final BitmapCache INSTANCE = new BitmapCache();

    private byte[] bitmapBytes;

    private BitmapCache() {
    }

    /**
     * 获取BitmapCache实例
     *
     * @return BitmapCache实例
     */
    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    /**
     * 获取保存的数据
     *
     * @return byte[]
     */
    public byte[] getBitmapBytes() {
        if (bitmapBytes != null) {
            // Returning a clone keeps callers from writing into the cached bytes.
            return bitmapBytes.clone();
        } else {
            // With nothing cached, callers get a zero-length array instead of null.
            return new byte[0];
        }
    }

    /**
     * 设置需要缓存的数据
     *
     * @param bitmapBytes 数据
     */
    public void setBitmapBytes(byte[] bitmapBytes) {
        if (bitmapBytes != null) {
            this.bitmapBytes = bitmapBytes.clone();
        } else {
            // Passing null clears the cache, and the log then reports a size of 0.
            this.bitmapBytes = null;
        }
        Logger2.debug(LOG_TAG, "setBitmapByte size:" + (bitmapBytes == null ? 0 : bitmapBytes.length));
    }
}
