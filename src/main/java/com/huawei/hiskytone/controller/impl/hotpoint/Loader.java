/*
 * Abstract source of hot point data. Subclasses supply a server read and a cache read, each
 * returning null when there is no data, and load picks between them by strategy.
 */
package com.huawei.hiskytone.controller.impl.hotpoint;

/**
 * 红点数据加载器：从服务器或本地缓存取数据，取法由策略决定。
 *
 * @param <T> 数据类型
 */
public abstract class Loader<T> {
    /**
     * 加载策略
     */
    public enum Strategy {
        /**
         * 只读缓存
         */
        ONLY_CACHE,
        /**
         * 只读服务器
         */
        ONLY_SERVER,
        /**
         * 先读服务器，服务器无数据时读缓存
         */
        SERVER_PRIORITY
    }

    /**
     * 从服务器加载
     *
     * @return 数据，无数据时为null
     */
    protected abstract T loadFromServer();

    /**
     * 从缓存加载
     *
     * @return 数据，无数据时为null
     */
    protected abstract T loadFromCache();

    /**
     * 按策略加载
     *
     * @param strategy 策略，null按只读缓存
     * @return 数据，无数据时为null
     */
    public T load(Strategy strategy) {
        if (strategy == Strategy.ONLY_SERVER) {
            return loadFromServer();
        }
        if (strategy == Strategy.SERVER_PRIORITY) {
            T fromServer = loadFromServer();
            // Only null triggers the fallback; an empty but non-null server result is returned as
            // is.
            return fromServer != null ? fromServer : loadFromCache();
        }
        // Both ONLY_CACHE and a null strategy reach this cache read.
        return loadFromCache();
    }
}
