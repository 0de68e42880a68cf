package com.huawei.fastviewsdk.framework.cache.disk.naming;

import androidx.annotation.NonNull;

/**
 * Maps a cache key to the file name used on disk.
 */
public interface FileNameGenerator {
    /**
     * 生成文件名
     *
     * @param cacheKey 缓存key
     * @return 返回文件名
     */
    String generate(@NonNull String cacheKey);
}
