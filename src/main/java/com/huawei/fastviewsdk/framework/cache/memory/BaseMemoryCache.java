/*
 * Shared base for the memory caches. It measures a value as the length of its UTF-8 encoding, so
 * "ab" is 2 bytes and null is 0, and it derives emptiness from size().
 */
package com.huawei.fastviewsdk.framework.cache.memory;

import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;

public abstract class BaseMemoryCache implements MemoryCache {
    private static final String TAG = "BaseMemoryCache";

    protected long getCacheBytes(String data) {
        if (data != null) {
            return data.getBytes(StandardCharsets.UTF_8).length;
        }
        return 0;
    }

    @Override
    public synchronized boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public String toString() {
        return MessageFormat.format("MemoryCache: [size={0}, bytes={1}]", size(), bytes());
    }
}
