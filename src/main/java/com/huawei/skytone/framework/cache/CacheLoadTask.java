/*
 * Runs one load for a Cache: fetches fresh data, stores it, and in every case clears the cache's
 * loading flag under its lock; cache must be assigned before call.
 */
package com.huawei.skytone.framework.cache;

import com.huawei.skytone.framework.ability.persistance.Storable;

import java.util.concurrent.Callable;

class CacheLoadTask<T extends Storable> implements Callable<T> {
    Cache<T> cache;

    @Override
    public T call() throws Exception {
        T data;
        try {
            data = cache.fetchData();
            cache.storeData(data);
        } finally {
            synchronized (cache.lock) {
                cache.loading = false;
            }
        }
        return data;
    }
}
