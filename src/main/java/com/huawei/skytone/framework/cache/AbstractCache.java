package com.huawei.skytone.framework.cache;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.BundleRequest;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.concurrent.Callable;

/**
 * 通用缓存
 *
 * @param <T> {@link oo2}
 */
public abstract class AbstractCache<T extends StorableItem> {
    private static final String TAG = "CacheT";
    private final CacheStorage storage;
    private final CacheHolder<T> cacheHolder;
    private final long refreshInterval;  // ms
    private final AbstractThreadPool executor;
    private final long version;
    private volatile boolean executing = false;
    private final Object lock = new Object();
    private AsyncTasks<T> pendingTask = null;

    /**
     * Runs from the constructor, so the stored timestamp and version are restored before any get,
     * even when no data was saved.
     */
    private void loadFromStorage() {
        synchronized (cacheHolder) {
            cacheHolder.setLastUpdate(storage.getLong("lastUpdate", 0L));
            cacheHolder.setVersion(storage.getLong("version", 0L));
            final String data = storage.getString(CacheKeys.DATA_KEY, null);
            if (null == data) {
                return;
            }

            try {
                final T newData = createData();
                // If createData gives null or the data cannot be restored, the holder keeps no
                // value and the cache counts as invalid.
                if (null == newData) {
                    Logger2.error(TAG, "Create CacheData Storable failed!");
                    return;
                }
                newData.restore(data);
                this.cacheHolder.setValue(newData);
                Logger2.info(TAG, "load " + cacheHolder.getLastUpdate());
            } catch (ClassCastException e) {
                Logger2.error(TAG, "Cache Cast exception: ClassCastException");
            }
        }
    }

    /**
     * Check if data refresh is due.
     *
     * @return true if data refresh is due
     */
    private boolean isRefreshDue() {
        // A negative interval turns off time-based refresh in update(), leaving only the validity
        // check.
        if (refreshInterval < 0) {
            // Negative refresh interval means no update
            return false;
        }

        synchronized (cacheHolder) {
            // Time to refresh
            boolean updateDue = System.currentTimeMillis() - cacheHolder.getLastUpdate() > refreshInterval;
            if (updateDue) {
                Logger2.info(TAG, "refresh is needed");
            }

            return updateDue;
        }
    }

    /**
     * Update cached data. It ensures that the updated time (i.e. lastUpdate) field is accurate before updating the cache.
     *
     * @param data updated data
     */
    private void updateCache(T data) {
        Logger2.info(TAG, "updateCache, data is empty " + (data == null));
        synchronized (cacheHolder) {
            // A null fetch result leaves both the memory copy and storage untouched, so any
            // earlier data is kept.
            if (null == data) {
                return;
            }
            // Memory and storage are written under the same lock, so readers never see a new value
            // alongside an old timestamp.
            cacheHolder.setLastUpdate(System.currentTimeMillis());
            cacheHolder.setValue(data);
            cacheHolder.setVersion(this.version);
            storage.putLong("version", this.version);
            storage.putLong("lastUpdate", cacheHolder.getLastUpdate());
            storage.putString(CacheKeys.DATA_KEY, cacheHolder.getValue().store());
        }
    }

    /**
     * Get cached data synchronously; if the cache is invalid, fetch data synchronously.
     * Fetch the data when cache invalid.
     * When there is a chance that invalid cache may exist. e.g. fetching data upon startup, it is better to use {@link #getAsync()} as it is non-blocking.
     *
     * @return cached data or the newly fetched data
     */
    public T get() {
        Logger2.info(TAG, "get()");
        synchronized (cacheHolder) {
            if (isValid()) {
                return cacheHolder.getValue();
            }
        }

        Logger2.info(TAG, "cached data invalid");
        // Blocks the calling thread until the shared fetch finishes; a result code other than 0
        // gives null.
        final AsyncTasks.TaskResult<T> result = fetchWithoutCache().await();
        if (result != null && result.getCode() == 0) {
            return result.getResult();
        }
        return null;
    }

    /**
     * Get cached data asynchronously, return the cached data synchronously if there is no invalid data.
     * Fetch data asynchronously when cache invalid.
     *
     * @return future of cached or fetched data
     */
    public AsyncTasks<T> getAsync() {
        Logger2.info(TAG, "getAsync()");
        synchronized (cacheHolder) {
            if (isValid()) {
                return AsyncTasks.completed(cacheHolder.getValue());
            }
        }

        Logger2.info(TAG, "cached data invalid");
        return fetchWithoutCache();
    }

    /**
     * Get data from valid cache.
     * Return the cached data if valid or return null otherwise.
     *
     * @return the cached data or null
     */
    public T getIfValid() {
        synchronized (cacheHolder) {
            return isValid() ? cacheHolder.getValue() : null;
        }
    }

    /**
     * Get data from cache.
     * return last cached data, no matter it is valid or not.
     *
     * @return cached data
     */
    public T getCached() {
        synchronized (cacheHolder) {
            return cacheHolder.getValue();
        }
    }

    /**
     * Get the version of the cached data.
     * Return 0 if no data cached.
     */
    public long getLastUpdate() {
        synchronized (cacheHolder) {
            return cacheHolder.getVersion();
        }
    }

    /**
     * Invoke the data fetching flow, reusing the task that is already executing
     *
     * @return the newly fetched data
     */
    public AsyncTasks<T> fetchWithoutCache() {
        Logger2.debug(TAG, "getWithoutCache");
        synchronized (lock) {
            // While a fetch is running, every caller shares the same task, so only one fetchData
            // call is in flight at a time.
            if (executing && pendingTask != null) {
                Logger2.info(TAG, "getWithoutCache not executed, for there is a executing task");
            } else {
                executing = true;
                pendingTask = AsyncTasks.submit(new Callable<T>() {
                    @Override
                    public T call() throws Exception {
                        T result;
                        try {
                            result = fetchData();
                            updateCache(result);
                        } finally {
                            // The flag is cleared even if fetchData throws, so the next call can
                            // start a new fetch.
                            synchronized (lock) {
                                executing = false;
                            }
                        }
                        return result;
                    }
                }, executor);
            }
            // After a fetch completes, pendingTask still points to that finished task until
            // another fetch replaces it.
            return pendingTask;
        }
    }

    /**
     * 强制立刻更新/Expired cached data and force reload in next time
     */
    public void invalidate() {
        Logger2.info(TAG, "invalidate");
        synchronized (cacheHolder) {
            // Clears memory and all persisted keys, so the next read refetches and a restart does
            // not restore old data.
            cacheHolder.reset();
            storage.clear();
        }
    }

    /**
     * Check whether the cached data is valid. If data is null, of another version or expired, return false
     *
     * @return true if cached data is valid
     */
    protected boolean isValid() {
        Logger2.info(TAG, "isValid");
        synchronized (cacheHolder) {
            return cacheHolder.isValid(this.version);
        }
    }

    /**
     * If the data is due to refresh or cache missing, it will fetch data from outside (i.e. non-cached path); otherwise, it will do nothing.
     * This method can be used to refresh the data in the background and update the cache upon complete.
     * Note: No matter call succeed or not, any exception during the procedure will not be propagated to caller.
     */
    public void update() {
        Logger2.debug(TAG, "update");

        // The two checks take the lock one after another, so the state can change between them;
        // the worst case is one extra shared fetch.
        if (isValid() && !isRefreshDue()) {
            return;
        }

        Logger2.info(TAG, "update: cached data invalid");
        fetchWithoutCache();
    }

    /**
     * Store data to cache from fetch
     *
     * @param data data
     */
    protected void storeData(T data) {
        updateCache(data);
    }

    /**
     * The implement of fetching data
     *
     * @return the fetched data
     */
    protected abstract T fetchData();

    /**
     * Create new data instance
     *
     * @return A newly created data instance
     */
    protected abstract T createData();

    /**
     * @param executor       Asynchronous thread pool for fetching data
     * @param name           Cache name, used to generate persistent identity and file name. Only available when using persistent mode.
     * @param version        A version of the cache. Compare the cached version and update the cache when this changes
     * @param validInterval  Cache expiration period. Expired cache will not be used while obtaining
     * @param refreshInterval The refresh interval checked by {@link #update()}, in milliseconds.
     *                        Positive value indicates the regular refresh cycle. (i.e., fetches data from outside after this period since last update).
     *                        Negative value means refresh is never due; {@link #update()} then only fetches when the cache is invalid.
     * @param storage        cache storage
     */
    public AbstractCache(@NonNull AbstractThreadPool executor,
                         String name,
                         long version,
                         long validInterval,
                         long refreshInterval,
                         CacheStorage storage) {
        this.storage = storage;
        this.cacheHolder = new CacheHolder<>(validInterval);
        this.refreshInterval = refreshInterval;
        this.executor = executor;
        this.version = version;
        // Storage is read during construction, so the storage passed in must already be usable
        // when this constructor runs.
        loadFromStorage();
    }

    /**
     * Init cache
     *
     * @param executor       Asynchronous thread pool for fetching data
     * @param name           Cache name, used to generate persistent identity and file name. Only available when using persistent mode.
     * @param validInterval  Cache expiration period. Expired cache will not be used while obtaining
     * @param refreshInterval The refresh interval checked by {@link #update()}, in milliseconds.
     *                        Positive value indicates the regular refresh cycle. (i.e., fetches data from outside after this period since last update).
     *                        Negative value means refresh is never due; {@link #update()} then only fetches when the cache is invalid.
     */
    public AbstractCache(@NonNull AbstractThreadPool executor,
                         String name,
                         long validInterval,
                         long refreshInterval) {
        // Version 0 and in-memory default storage; name is not used on this path.
        this(executor, name, 0L, validInterval, refreshInterval, new DefaultStorage());
    }

    /**
     * Cache storage implementation
     */
    protected interface CacheStorage {
        void clear();

        long getLong(String key, long defaultVal);

        String getString(String key, String defaultVal);

        void putLong(String key, long value);

        void putString(String key, String value);
    }

    /**
     * The cache data holder
     *
     * @param <U> extends {@link oo2}
     */
    private static class CacheHolder<U extends StorableItem> {
        private final long validInterval;
        private U value;
        private long lastUpdate = 0L;
        private long version;

        public CacheHolder(long validInterval) {
            this.validInterval = validInterval;
        }

        public void reset() {
            value = null;
            lastUpdate = 0L;
            version = 0L;
        }

        /**
         * Check whether the cached data itself is valid.
         * The cache will be invalid if its itself invalid or out of live period.
         *
         * @return true if cached data is valid
         */
        public boolean isValid(long version) {
            // The order matters: no value, then a version mismatch, then age; each of these
            // returns false.
            if (value == null) {
                return false;
            }

            // Changing the version passed to the constructor invalidates every stored entry,
            // whatever its age.
            if (version != this.version) {
                Logger2.info(TAG, "invalid, cache update version:" + this.version + " -> " + version);
                return false;
            }

            long now = System.currentTimeMillis();
            // -1 means the data never expires; any other negative value makes the data invalid at
            // once.
            if (validInterval != -1 && now - lastUpdate > validInterval) {
                // Cache expired
                Logger2.info(TAG, "invalid validInterval");
                return false;
            }

            return true;
        }

        public U getValue() {
            return value;
        }

        public void setValue(U value) {
            this.value = value;
        }

        public long getLastUpdate() {
            return lastUpdate;
        }

        public void setLastUpdate(long lastUpdate) {
            this.lastUpdate = lastUpdate;
        }

        public long getVersion() {
            return version;
        }

        public void setVersion(long version) {
            this.version = version;
        }
    }

    /**
     * The cache keys
     */
    protected interface CacheKeys {
        String DATA_KEY = "data";
    }

    /**
     * Default storage implementation
     */
    private static class DefaultStorage implements CacheStorage {
        private final BundleRequest store = new BundleRequest();

        @Override
        public void clear() {
            store.getBundle().clear();
        }

        @Override
        public long getLong(String key, long defaultVal) {
            return store.getBundle().getLong(key, defaultVal);
        }

        @Override
        public String getString(String key, String defaultVal) {
            return store.getString(key, defaultVal);
        }

        @Override
        public void putLong(String key, long value) {
            store.getBundle().putLong(key, value);
        }

        @Override
        public void putString(String key, String value) {
            store.putString(key, value);
        }
    }
}
