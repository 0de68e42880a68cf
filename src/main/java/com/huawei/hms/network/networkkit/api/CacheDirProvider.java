package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Supplies the cache directory, which must never be null.
 */
public interface CacheDirProvider {
    /**
     * Returns the cache directory.
     *
     * @return The cache directory
     */
    @NonNull
    File getCacheDir();
}
