package com.huawei.fastviewsdk.framework.cache;

/**
 * <markdown>
 * <p>尺寸敏感型缓存，希望将cache大小限制在一定范围内。如果尺寸超出范围，就会移除cache。
 *    The size-sensitive cache attempts to limit the cache size to a specific range.
 *    If the size exceeds the scope, cache is removed.
 *
 */
public interface LimitedCache extends Cache {

    /**
     * 将cache缓存控制到指定大小byte。如果cache总和大于该大小，就移除部分cache。
     *   Control the cache in a specific cache size byte.
     *   If the sum of all caches is larger than it, remove some cache
     *
     * @param maxByte 缓存上限，单位Byte。max cached byte limit, in Byte
     */
    void trimToBytes(long maxByte);

    /**
     * 将cache缓存控制到指定数量。
     *   Controls the cache buffer to a specified number of caches.
     *
     * @param maxSize 所能够缓存的数量上限。max number of caches
     */
    void trimToSize(int maxSize);
}
