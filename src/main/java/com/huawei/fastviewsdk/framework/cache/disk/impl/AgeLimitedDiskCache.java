/*
 * Wraps another disk cache and passes every call through, except that find and findFile first
 * delete the entry for that URI if its file is older than the age limit. Expiry is checked only on
 * lookup, so size and bytes still count expired files that nobody has looked up.
 */
package com.huawei.fastviewsdk.framework.cache.disk.impl;

import androidx.annotation.NonNull;

import com.huawei.fastviewsdk.framework.cache.disk.DiskCache;

import java.io.File;

/**
 * <markdown>
 * <p>Disk cache，Cache file寿命超过设定值后就会被删除。
 *   Disk cache, cache files will be deleted after their life exceeds the set value.
 */
public class AgeLimitedDiskCache implements DiskCache {
    private final DiskCache cache;
    private final long maxAge;

    public AgeLimitedDiskCache(DiskCache cache, long maxAge) {
        this.cache = cache;
        // The argument is in seconds and is stored in milliseconds to match
        // System.currentTimeMillis(); 3600 becomes 3,600,000.
        this.maxAge = maxAge * 1000L;
    }

    private void removeIfExpired(String uri) {
        File file = cache.findFile(uri);
        long now = System.currentTimeMillis();
        if (file != null) {
            // Age is measured from the file's last-modified time. A file exactly maxAge old is
            // kept; only a strictly greater age removes it.
            if (now - file.lastModified() > maxAge) {
                cache.remove(uri);
            }
        }
    }

    @Override
    public synchronized long bytes() {
        return cache.bytes();
    }

    @Override
    public synchronized void clear() {
        cache.clear();
    }

    @Override
    public synchronized String find(@NonNull String uri) {
        removeIfExpired(uri);
        return cache.find(uri);
    }

    @Override
    public synchronized File findFile(@NonNull String uri) {
        removeIfExpired(uri);
        return cache.findFile(uri);
    }

    @Override
    public synchronized File getDirectory() {
        return cache.getDirectory();
    }

    @Override
    public boolean isEmpty() {
        return cache.isEmpty();
    }

    @Override
    public synchronized boolean remove(@NonNull String uri) {
        return cache.remove(uri);
    }

    @Override
    public synchronized boolean save(@NonNull String uri, @NonNull String content) {
        return cache.save(uri, content);
    }

    @Override
    public synchronized int size() {
        return cache.size();
    }
}
