/*
 * Process-wide singleton that holds one OrderChannelCache in memory. saveCache stores it, and
 * getCached never returns null.
 */
package com.huawei.hiskytone.controller.utils;

import com.huawei.hiskytone.repositories.memory.AbstractMemoryCache;

/**
 * 下单渠道memory cache
 *
 */
public class OrderChannelMemoryCache extends AbstractMemoryCache<OrderChannelCache, Void> {
    private static final String TAG = "OrderChannelMemoryCache";
    private static final OrderChannelMemoryCache INSTANCE = new OrderChannelMemoryCache();

    private OrderChannelMemoryCache() {
    }

    /**
     * 获取OrderChannelMemoryCache单例
     *
     * @return OrderChannelMemoryCache
     */
    public static OrderChannelMemoryCache getInstance() {
        return INSTANCE;
    }

    @Override
    public OrderChannelCache getCached() {
        OrderChannelCache cache = super.getCached();
        // When nothing is cached, a new empty object is returned but not stored here, so setters
        // called on it are lost unless it is passed to saveCache.
        return cache != null ? cache : new OrderChannelCache();
    }

    @Override
    protected OrderChannelCache fetchData(Void params) {
        // Loads nothing from outside and just returns the current or empty cache. The Void
        // parameter is unused.
        return getCached();
    }

    /**
     * 保存cache到内存
     *
     * @param data 数据实体
     */
    public void saveCache(OrderChannelCache data) {
        setCache(data);
    }
}
