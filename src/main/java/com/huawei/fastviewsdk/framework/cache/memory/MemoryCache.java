package com.huawei.fastviewsdk.framework.cache.memory;

import com.huawei.fastviewsdk.framework.cache.Cache;

import java.util.List;

/**
 * A cache whose current keys can be listed.
 */
public interface MemoryCache extends Cache {
    /**
     * 在缓存中查找所有的key
     *
     * @return list of key
     */
    List<String> keys();
}
