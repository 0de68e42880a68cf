/*
 * Adds count and byte limits to the disk cache. After each successful save, the cache is trimmed
 * first to maxSize files and then to maxBytes bytes, by deleting the file a subclass picks in
 * nextToRemove.
 */
package com.huawei.fastviewsdk.framework.cache.disk;

import androidx.annotation.NonNull;

import com.huawei.fastviewsdk.framework.cache.LimitedCache;
import com.huawei.fastviewsdk.framework.cache.disk.naming.FileNameGenerator;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.File;
import java.text.MessageFormat;

/**
 * <markdown>
 * <p>可以设置缓存大小限制的磁盘实现的基类。
 *   Base class for disk implementations that can be cached by setting the cache size limit.
 */
public abstract class BaseLimitedDiskCache extends BaseDiskCache implements LimitedCache {

    private static final String TAG = "BaseLimitedDiskCache";
    /**
     * A value of -1 turns the limit off; the two-argument constructor sets both to -1, so such a
     * cache never trims on save.
     */
    private final long maxBytes;
    private final int maxSize;

    public BaseLimitedDiskCache(File cacheDir, FileNameGenerator fileNameGenerator) {
        this(cacheDir, fileNameGenerator, -1, -1);
    }

    public BaseLimitedDiskCache(File cacheDir, FileNameGenerator fileNameGenerator, int maxSize, long maxBytes) {
        super(cacheDir, fileNameGenerator);
        this.maxSize = maxSize;
        this.maxBytes = maxBytes;
    }

    /**
     * Returns false when the subclass offers no file or the delete fails, which the trim loops
     * take as the signal to stop.
     */
    private boolean removeNext() {
        File next = nextToRemove();
        if (next != null) {
            return remove(next);
        }
        return false;
    }

    @Override
    public synchronized boolean save(@NonNull String uri, @NonNull String content) {
        boolean saved = super.save(uri, content);
        if (saved) {
            if (maxSize != -1) {
                trimToSize(maxSize);
            }
            if (maxBytes != -1) {
                trimToBytes(maxBytes);
            }

            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return MessageFormat.format("LimitedDiskCache: [size={0}, bytes={1}]", size(), bytes());
    }

    @Override
    public void trimToBytes(long maxBytes) {
        ensureInitialized();
        // Removes one file per pass until the total is at most maxBytes; a limit of 0 empties the
        // cache. Stopping on a failed removal keeps the loop from repeating forever.
        while (!isEmpty() && bytes() > maxBytes) {
            if (!removeNext()) {
                Logger2.error(TAG, "Failed to remove cache with maxBytes: " + maxBytes);
                break;
            }
        }
    }

    @Override
    public void trimToSize(int maxSize) {
        ensureInitialized();
        // Counts files instead of bytes: with maxSize 3 and four files after a save, one pass
        // removes a single file.
        while (!isEmpty() && size() > maxSize) {
            if (!removeNext()) {
                Logger2.error(TAG, "Failed to remove cache with maxSize: " + maxSize);
                break;
            }
        }
    }

    /**
     * 返回的是满足删除条件的某cache文件。当返回null时，将不删除cache
     *  Returns the cache file to remove next. When null is returned, no cache is deleted.
     *
     * @return cache文件
     */
    protected abstract File nextToRemove();

}
