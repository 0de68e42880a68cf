/*
 * Base for single-value in-memory caches: each subclass supplies fetchData, and a refresh builds a
 * task that runs fetchData on one static pool shared by every subclass, then stores the result
 * with setCache. All reads and writes of the cached value take a per-instance lock, because pool
 * threads write it while callers read it.
 */
package com.huawei.hiskytone.repositories.memory;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.task.TaskRunner;

import java.util.concurrent.Callable;

/**
 * <内存缓存基类>
 *
 */
public abstract class AbstractMemoryCache<T, V> extends TaskRunner<T, V> {
    private static final String TAG = "MemoryCache";
    private static final AbstractThreadPool executor2 = new AbstractThreadPool(3, 6, "MemoryCacheT", 50);
    private final Object lock2 = new Object();
    private T cachedData;

    @Override
    protected AsyncTasks<T> createTask(V value) {
        // The callable runs on executor2 and stores the fetched value before returning it, so a
        // subclass override of setCache handles it first; a null fetch result is passed to
        // setCache too.
        return AsyncTasks.callAsync(new Callable<T>() {
            @Override
            public T call() throws Exception {
                T data = fetchData(value);
                setCache(data);
                return data;
            }
        }, executor2);
    }


    /**
     * 清除缓存
     */
    public void clear() {
        synchronized (lock2) {
            cachedData = null;
        }
    }

    /**
     * 从缓存中获取数据，无论是否会过期
     *
     * @return 缓存数据
     */
    public T getCached() {
        synchronized (lock2) {
            return cachedData;
        }
    }

    /**
     * 从缓存中获取数据并触发异步刷新，无论是否会过期
     *
     * @return 缓存数据
     */
    public T getCachedOrRefresh(V value) {
        // Returns the current value, which may be null before any refresh, and starts the refresh
        // only in the finally block, so the caller never waits for the fetch.
        try {
            return getCached();
        } finally {
            refreshAsync(value);
        }
    }

    /**
     * 拉取数据
     */
    protected abstract T fetchData(V value);

    /**
     * Called on the pool thread after each fetch; overrides must call super for the value to be
     * stored.
     */
    protected void setCache(T data) {
        synchronized (lock2) {
            cachedData = data;
        }
    }

    /**
     * 刷新缓存数据(异步)
     */
    public AsyncTasks<T> refreshAsync(V value) {
        return super.start4(value);
    }
}
