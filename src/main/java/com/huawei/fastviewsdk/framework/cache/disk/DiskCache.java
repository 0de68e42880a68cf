package com.huawei.fastviewsdk.framework.cache.disk;

import androidx.annotation.NonNull;

import com.huawei.fastviewsdk.framework.cache.Cache;

import java.io.File;

/**
 * <markdown>
 * <p>ROM的存储Cache.
 *      Stored Cache in ROM.
 *
 */
public interface DiskCache extends Cache {

    /**
     * Gets the directory of cache.
     *
     * @return cache directory
     */
    File getDirectory();

    /**
     * find cache file by uri.
     *
     * @param uri uri
     * @return cache file
     */
    File findFile(@NonNull String uri);
}
