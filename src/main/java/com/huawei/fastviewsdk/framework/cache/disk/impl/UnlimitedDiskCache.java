/*
 * Disk cache with no count, byte or age limit; it only sets the directory and file naming, and
 * takes all its behavior from the base disk cache.
 */
package com.huawei.fastviewsdk.framework.cache.disk.impl;

import com.huawei.fastviewsdk.framework.cache.disk.BaseDiskCache;
import com.huawei.fastviewsdk.framework.cache.disk.naming.FileNameGenerator;

import java.io.File;

/**
 * <markdown>
 * <p>没有任何限制的Disk cache.
 *      Disk cache with no restrictions.
 *
 */
public class UnlimitedDiskCache extends BaseDiskCache {

    public UnlimitedDiskCache(File cacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, fileNameGenerator);
    }

}
