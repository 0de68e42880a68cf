package com.huawei.android.vsim.memory;

import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.task.Task;

import java.util.concurrent.Callable;

/**
 * This is a memory cache class.
 *
 */

public abstract class MemoryCache<T, V> extends Task<T, V> {
    /**
     * A single pool shared by every MemoryCache subclass: 3 to 6 threads with a queue setting of
     * 50.
     */
    private static final ThreadExecutor executor = new ThreadExecutor(3, 6, "MemoryCacheT", 50);
    private final Object lock = new Object();
    private T cachedValue;

    /**
     * get cached value.
     *
     * @return cache value
     */
    public T getCachedValue() {
        synchronized (lock) {
            return cachedValue;
        }
    }

    /**
     * peekAndRefresh method.
     *
     * @param data Task parameter
     * @return cached value before the refresh
     */
    public T peekAndRefresh(V data) {
        // The value is read before the reload starts. The caller gets the old value, and the
        // reload does not wait for it.
        try {
            return getCachedValue();
        } finally {
            runAsync(data);
        }
    }

    /**
     * clean cache.
     */
    public void clearCache() {
        synchronized (lock) {
            cachedValue = null;
        }
    }

    /**
     * runAsync method.
     *
     * @param data task parameter
     * @return Promise
     */
    public Promise<T> runAsync(V data) {
        return super.startTask(data);
    }

    @Override
    public Promise<T> execute(final V data) {
        return Promise.callAsync(new Callable<T>() {
            @Override
            public T call() throws Exception {
                // The subclass's setCachedValue override runs on the executor thread and decides
                // whether the loaded value is actually stored.
                T value = MemoryCache.this.loadData(data);
                MemoryCache.this.setCachedValue(value);
                return value;
            }
        }, executor);
    }

    protected void setCachedValue(T v) {
        synchronized (lock) {
            cachedValue = v;
        }
    }

    /**
     * load data method.
     *
     * @param data param data
     * @return value
     */
    protected abstract T loadData(V data);
}
