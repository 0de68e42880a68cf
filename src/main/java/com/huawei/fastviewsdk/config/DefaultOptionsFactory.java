/*
 * Supplies default values and factory methods for the SDK's cache and prompt configuration. build
 * calls createCacheOptions when no CacheOptions were given. The other methods create a thread
 * executor, an LRU disk cache, a hash-code file name generator, an LRU memory cache, the default
 * prompt strategy and the cache directory path. Each method other than createCacheOptions
 * constructs a new object on every call, so callers that need one shared instance must keep it
 * themselves.
 */
package com.huawei.fastviewsdk.config;

import android.content.Context;

import com.huawei.fastviewsdk.api.CacheOptions;
import com.huawei.fastviewsdk.api.FastPromptStrategy;
import com.huawei.fastviewsdk.framework.cache.disk.DiskCache;
import com.huawei.fastviewsdk.framework.cache.disk.impl.LruDiskCache;
import com.huawei.fastviewsdk.framework.cache.disk.naming.FileNameGenerator;
import com.huawei.fastviewsdk.framework.cache.disk.naming.HashCodeFileNameGenerator;
import com.huawei.fastviewsdk.framework.cache.memory.MemoryCache;
import com.huawei.fastviewsdk.framework.cache.memory.impl.LRUMemoryCache;
import com.huawei.hicloud.base.concurrent.ThreadExecutor;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * This class contain default values for configuration options.
 *
 */
public class DefaultOptionsFactory {
    public static final int DISK_CACHE_AGE = -1;

    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes, and the L suffix makes the product a long.
     */
    public static final long DISK_CACHE_BYTES = 20 * 1024 * 1024L;

    public static final boolean DISK_CACHE_ENABLED = true;

    public static final int DISK_CACHE_SIZE = 50;

    public static final int MEMORY_CACHE_AGE = -1;

    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, one tenth of the disk byte default.
     */
    public static final long MEMORY_CACHE_BYTES = 2 * 1024 * 1024L;

    public static final boolean MEMORY_CACHE_ENABLED = true;

    public static final int MEMORY_CACHE_SIZE = -1;

    public static final int PROMPT_LAYOUT_HEIGHT = 350;

    public static final int PROMPT_LAYOUT_WIDTH = -1;

    public static final int RETRY_TIME = 0;

    /**
     * create cache executor.
     */
    public static Executor createCacheExecutor() {
        // Threads are tagged "Thread-FastSDK-Cache" so they can be told apart in thread dumps, and
        // every call builds a separate executor.
        return new ThreadExecutor(2, 10, "Thread-FastSDK-Cache");
    }

    public static CacheOptions createCacheOptions(Context context) {
        return new CacheOptions.Builder(context).build();
    }

    /**
     * create disk cache.
     */
    public static DiskCache createDiskCache(File cacheDir, FileNameGenerator generator, int maxDiskCacheSize,
        long maxDiskCacheByte) {
        return new LruDiskCache(cacheDir, generator, maxDiskCacheSize, maxDiskCacheByte);
    }

    /**
     * createHashCodeFileNameGenerator
     */
    public static FileNameGenerator createFileNameGenerator() {
        return new HashCodeFileNameGenerator();
    }

    /**
     * create memory cache.
     */
    public static MemoryCache createMemoryCache(int maxMemCacheSize, long cacheSize) {
        return new LRUMemoryCache(maxMemCacheSize, cacheSize);
    }

    /**
     * prompt view.
     */
    public static FastPromptStrategy getDefaultPromptStrategy() {
        return new DefaultFastPromptStrategy();
    }

    /**
     * get cache directory.
     */
    public static File getDiskCacheDirectory(Context context) {
        // Places the cache in a FastViewCache subfolder of the app's private cache directory.
        // Creating this File object does not create the folder on disk.
        return new File(context.getCacheDir(), "FastViewCache");
    }
}
