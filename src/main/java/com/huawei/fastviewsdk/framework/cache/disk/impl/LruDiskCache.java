/*
 * Limited disk cache that evicts the file with the oldest last-modified time. A successful find
 * stamps the file with the current time, so recently read files sort as newest. The file least
 * recently read or written goes first when a trim runs.
 */
package com.huawei.fastviewsdk.framework.cache.disk.impl;

import androidx.annotation.NonNull;

import com.huawei.fastviewsdk.framework.cache.disk.BaseLimitedDiskCache;
import com.huawei.fastviewsdk.framework.cache.disk.naming.FileNameGenerator;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * <markdown>
 * <p>基于{@link java.io.File}和 Lru algorithm的缓存。Total cache size is limited. 当total cache size超限时，最少使用的cache首先被移除。
 *   Based on{@link java.io.File} and Lru algorithm cache.
 *   When the total cache size is exceeded, the least recently used cache is first removed.
 *
 */
public class LruDiskCache extends BaseLimitedDiskCache {
    private static final String TAG = "LruDiskCache";

    private final List<File> caches = Collections.synchronizedList(new LinkedList<>());

    public LruDiskCache(File cacheDir, FileNameGenerator fileNameGenerator) {
        this(cacheDir, fileNameGenerator, -1, -1);
    }

    public LruDiskCache(File cacheDir, FileNameGenerator fileNameGenerator, int maxSize, long maxBytes) {
        super(cacheDir, fileNameGenerator, maxSize, maxBytes);
    }

    private void rememberUsage(String uri) {
        File file = getFileFromUri(uri);
        long now = System.currentTimeMillis();
        // If setting the time fails, the failure is only logged at debug level and the file keeps
        // its old place in eviction order.
        boolean modified = file.setLastModified(now);
        Logger2.debug(TAG, "modified " + modified);
        caches.remove(file);
        caches.add(file);
    }

    @Override
    public synchronized String find(@NonNull String uri) {
        String res = super.find(uri);
        if (res != null) {
            rememberUsage(uri);
        }
        return res;
    }

    @Override
    protected File nextToRemove() {
        File oldFile = null;
        long oldTime = Long.MAX_VALUE;
        // Scans the directory on disk, not the tracked list: with modified times 100, 50 and 200
        // it returns the file at 50. Ties keep the first file listed, and an empty directory
        // yields null, which stops trimming.
        for (File file : getAllCacheFilesFromLocal()) {
            long lastModified = file.lastModified();
            if (lastModified < oldTime) {
                oldFile = file;
                oldTime = lastModified;
            }
        }
        return oldFile;
    }
}
