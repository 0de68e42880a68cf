/*
 * Holds the configuration for the memory and disk caches, produced by a Builder that validates
 * each setter and fills gaps with defaults at build time. Callers create a Builder with a non-null
 * Context, chain setters, then call build(). build() runs initWithDefaultValues before the private
 * constructor copies the results through the builder's package-level static accessors. Size and
 * byte limits, the disk directory and the file name generator are not kept in CacheOptions; they
 * only feed the default caches that build() creates. All resulting fields are final, so a built
 * instance does not change.
 */
package com.huawei.fastviewsdk.api;

import android.content.Context;

import com.huawei.fastviewsdk.config.DefaultOptionsFactory;
import com.huawei.fastviewsdk.framework.cache.Cache;
import com.huawei.fastviewsdk.framework.cache.disk.DiskCache;
import com.huawei.fastviewsdk.framework.cache.disk.naming.FileNameGenerator;
import com.huawei.fastviewsdk.framework.cache.memory.MemoryCache;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * The options configuration used by the memory and disk caches.
 */
public class CacheOptions {
    public final Executor taskExecutor;
    public final Context context;
    public final boolean memoryCacheEnabled;
    public final boolean diskCacheEnabled;
    public final Cache memoryCache;
    public final Cache diskCache;

    private CacheOptions(Builder builder) {
        context = Builder.getContext(builder);
        taskExecutor = Builder.getTaskExecutor(builder);
        memoryCacheEnabled = Builder.isMemoryCacheEnabled(builder);
        diskCacheEnabled = Builder.isDiskCacheEnabled(builder);
        memoryCache = Builder.getMemoryCache(builder);
        diskCache = Builder.getDiskCache(builder);
    }

    public static class Builder {
        /**
         * Default for memoryCacheSize; -1 is the only non-positive value that the size and byte
         * setters accept.
         */
        private static final int MEMORY_CACHE_AGE = -1;
        private static final int DISK_CACHE_AGE = -1;
        private final Context context;
        private boolean memoryCacheEnabled = true;
        private int memoryCacheSize = MEMORY_CACHE_AGE;
        /**
         * Default memory limit is 2 * 1024 * 1024 = 2,097,152 bytes; on disk, the default is 20 *
         * 1024 * 1024 = 20,971,520 bytes with a diskCacheSize of 50.
         */
        private long memoryCacheBytes = 2 * 1024 * 1024;
        private boolean diskCacheEnabled = true;
        private int diskCacheSize = 50;
        private long diskCacheBytes = 20 * 1024 * 1024;
        private Executor taskExecutor;
        private File diskCacheDirectory;
        private FileNameGenerator diskCacheFileNameGenerator;
        private DiskCache diskCache;
        private MemoryCache memoryCache;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException(
                    "Input parameter 'context' must not be null.");
            }

            this.context = context;
        }

        /**
         * These static accessors let the outer class read builder state while building; anything
         * neither supplied nor defaulted comes back null.
         */
        static Context getContext(Builder builder) {
            return builder.context;
        }

        static DiskCache getDiskCache(Builder builder) {
            return builder.diskCache;
        }

        static boolean isDiskCacheEnabled(Builder builder) {
            return builder.diskCacheEnabled;
        }

        static MemoryCache getMemoryCache(Builder builder) {
            return builder.memoryCache;
        }

        static boolean isMemoryCacheEnabled(Builder builder) {
            return builder.memoryCacheEnabled;
        }

        static Executor getTaskExecutor(Builder builder) {
            return builder.taskExecutor;
        }

        /**
         * Resolves the directory and name generator before the cache because the default DiskCache
         * is built from them. Each default is fetched only when the caller left it null, and the
         * directory and generator are resolved even when a DiskCache was supplied.
         */
        private void initDiskCache() {
            if (!diskCacheEnabled) {
                return;
            }
            if (diskCacheDirectory == null) {
                diskCacheDirectory = DefaultOptionsFactory.getDiskCacheDirectory(context);
            }
            if (diskCacheFileNameGenerator == null) {
                diskCacheFileNameGenerator = DefaultOptionsFactory.createFileNameGenerator();
            }
            if (diskCache == null) {
                diskCache = DefaultOptionsFactory.createDiskCache(
                    diskCacheDirectory,
                    diskCacheFileNameGenerator,
                    diskCacheSize,
                    diskCacheBytes);
            }
        }

        /**
         * Creates a default memory cache from memoryCacheSize and memoryCacheBytes only when
         * memory caching is enabled and no cache was supplied; a supplied cache is kept as is.
         */
        private void initMemoryCache() {
            if (!memoryCacheEnabled) {
                return;
            }
            if (memoryCache == null) {
                memoryCache = DefaultOptionsFactory.createMemoryCache(memoryCacheSize, memoryCacheBytes);
            }
        }

        /**
         * When both caches are disabled nothing is defaulted, so taskExecutor stays null unless
         * loadExecutor was called. The enabled flags only gate default creation; an explicitly
         * supplied cache still reaches CacheOptions.
         */
        private void initWithDefaultValues() {
            if (!(memoryCacheEnabled || diskCacheEnabled)) {
                return;
            }
            if (taskExecutor == null) {
                taskExecutor = DefaultOptionsFactory.createCacheExecutor();
            }

            initMemoryCache();
            initDiskCache();
        }

        /**
         * Defaults are written into this builder itself, so a second build() reuses the caches and
         * executor created by the first.
         */
        public CacheOptions build() {
            initWithDefaultValues();
            return new CacheOptions(this);
        }

        /**
         * Disabling stops default creation of the disk cache, and also of the executor if the
         * memory cache is disabled too.
         */
        public Builder disableDiskCache() {
            diskCacheEnabled = false;
            return this;
        }

        public Builder disableMemoryCache() {
            memoryCacheEnabled = false;
            return this;
        }

        public Builder diskCache(DiskCache diskCache) {
            if (diskCache == null) {
                throw new IllegalArgumentException(
                    "Input parameter 'diskCache' must not be null.");
            }
            this.diskCache = diskCache;
            return this;
        }

        public Builder diskCacheBytes(long diskCacheBytes) {
            // Accepts positive values or exactly -1: for example, 0 and -2 throw, while -1 and 1
            // pass.
            if (diskCacheBytes <= 0 && diskCacheBytes != -1) {
                throw new IllegalArgumentException(
                    "diskCacheBytes must be a positive number or -1 "
                        + "which means no limits for size.");
            }
            this.diskCacheBytes = diskCacheBytes;
            return this;
        }

        public Builder diskCacheFileNameGenerator(FileNameGenerator fileNameGenerator) {
            if (fileNameGenerator == null) {
                throw new IllegalArgumentException(
                    "Input parameter 'fileNameGenerator' must not be null.");
            }
            diskCacheFileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder diskCacheSize(int diskCacheSize) {
            // Same rule as the byte setters: zero or any negative other than -1 is rejected.
            if (diskCacheSize <= 0 && diskCacheSize != -1) {
                throw new IllegalArgumentException(
                    "diskCacheSize must be a positive number or -1 "
                        + "which means no limits for size.");
            }
            this.diskCacheSize = diskCacheSize;
            return this;
        }

        /**
         * A supplied executor is kept even when both caches are disabled, unlike the default one.
         */
        public Builder loadExecutor(Executor executor) {
            if (executor == null) {
                throw new IllegalArgumentException(
                    "Input parameter 'executor' must not be null.");
            }
            taskExecutor = executor;
            return this;
        }

        public Builder memoryCache(MemoryCache memoryCache) {
            if (memoryCache == null) {
                throw new IllegalArgumentException(
                    "Input parameter 'memoryCache' must not be null.");
            }
            this.memoryCache = memoryCache;
            return this;
        }

        public Builder memoryCacheBytes(long memoryCacheBytes) {
            if (memoryCacheBytes <= 0 && memoryCacheBytes != -1) {
                throw new IllegalArgumentException(
                    "memoryCacheBytes must be a positive number or -1"
                        + " which means no limits for bytes.");
            }
            this.memoryCacheBytes = memoryCacheBytes;
            return this;
        }

        public Builder memoryCacheSize(int memoryCacheSize) {
            if (memoryCacheSize <= 0 && memoryCacheSize != -1) {
                throw new IllegalArgumentException(
                    "memoryCacheSize must be a positive number or -1"
                        + " which means no limits for size.");
            }
            this.memoryCacheSize = memoryCacheSize;
            return this;
        }

    }
}
