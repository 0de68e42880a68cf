package com.huawei.fastviewsdk.framework.cache;

import androidx.annotation.NonNull;

/**
 * <markdown>
 * <p>General interface of cache.
 *
 */
public interface Cache {

    /**
     * Count of bytes used by Cache
     *
     * @return bytes
     */
    long bytes();

    /**
     * Clear the cache.
     */
    void clear();

    /**
     * Find cache by uri.
     *
     * @param uri uri
     * @return cache
     */
    String find(@NonNull String uri);

    /**
     * Cache status check.
     *
     * @return true:empty，false:not empty
     */
    boolean isEmpty();

    /**
     * Removing the specific cache by uri
     *
     * @param uri uri
     * @return deleted or not
     */
    boolean remove(@NonNull String uri);

    /**
     * Save cache content with uri.
     *
     * @param uri uri
     * @param content cache contents
     * @return saved or not
     */
    boolean save(@NonNull String uri, @NonNull String content);

    /**
     * The numbers of caches
     *
     * @return caches
     */
    int size();
}
