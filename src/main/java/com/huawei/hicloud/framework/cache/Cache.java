/*
 * Holds one value of type T with its last update time in memory, mirrors both to a StoreManager,
 * and refetches by running the abstract getData on the given executor. The constructor loads the
 * persisted lastUpdate, refreshInterval and JSON data. Readers check validity under the cachedData
 * lock and otherwise call getWithoutCache, which starts at most one fetch at a time and hands the
 * running promise to concurrent callers. fetchData stores non-null results through updateCache and
 * clears the updating flag whether getData succeeds or throws.
 */
package com.huawei.hicloud.framework.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.base.concurrent.ThreadExecutor;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.lang.reflect.Type;

import app.bridge.VirtualServiceCallable;

public abstract class Cache<T> {
    private static final String TAG = "Cache";

    protected abstract T getData();
    protected abstract Type getDataType();
    protected abstract String getName();

    private final ThreadExecutor executor;
    private final StoreManager storeManager;

    private final CacheData<T> cachedData;

    /**
     * Guarded by updatingLock together with updatingPromise; the promise is kept after the fetch
     * ends and is only replaced when the next fetch starts.
     */
    private volatile boolean isUpdating = false;
    private final Object updatingLock = new Object();
    private Promise<T> updatingPromise = null;


    /**
     * Cache reads and writes only the keys "lastUpdate", "refreshInterval" and "data"; clear is
     * called by invalidate to wipe all of them.
     */
    public interface StoreManager {
        void clear();

        void putString(String key, String value);

        void putLong(String key, long value);

        long getLong(String key,long defaultValue);

        String getString(String key,String defaultValue);
    }

    /**
     * Persists nothing; the getters return their defaults, so load leaves lastUpdate at 0 and data
     * null and the first read always fetches.
     */
    static class EmptyManager implements StoreManager {

        private EmptyManager() {
        }

        @Override
        public void clear() {

        }

        @Override
        public void putString(String key, String value) {

        }

        @Override
        public void putLong(String key, long value) {

        }

        @Override
        public long getLong(String key, long defaultValue) {
            return defaultValue;
        }

        @Override
        public String getString(String key, String defaultValue) {
            return defaultValue;
        }
    }

    /**
     * load runs from here, so the abstract getName and getDataType are called before a subclass
     * constructor body runs and must not depend on subclass fields.
     */
    public Cache(@NonNull Context mCtx,@NonNull ThreadExecutor executor,
                 String cacheName, long validInterval, long refreshInterval, StoreManager storeManager) {
        this.storeManager = storeManager;
        this.cachedData = new CacheData<>(validInterval);
        this.executor = executor;
        load(refreshInterval);
    }

    public Cache(@NonNull Context mCtx,@NonNull ThreadExecutor executor,
                 String cacheName, long validInterval, long refreshInterval) {
        this(mCtx, executor, cacheName, validInterval, refreshInterval, new EmptyManager());
    }

    /**
     * 从缓存中取数据，如果无法从缓存中取出，同步语义（可能导致ANR）。Cache支持了异步实现
     *
     * @return 缓存的数据
     */
    public T get() {
        Logger.i(TAG, "get() | " + getName());
        // Checking and reading under the same lock keeps another thread's updateCache or
        // invalidate from changing data between the two.
        synchronized (cachedData) {
            if (isValid()) {
                return cachedData.data;
            }
        }

        Logger.i(TAG, "cached data invalid | " + getName());
        Promise<T> promise = getWithoutCache();
        // Blocks the calling thread until the fetch ends; a missing result or a non-zero code
        // yields null.
        final Promise.Result<T> result = promise.await();
        if (result != null && result.getCode() == 0) {
            return result.getResult();
        }
        return null;
    }

    /**
     * 异步地获取Cache内容。Promise可设置回调来获取数据
     *
     * @return Cache类型
     */
    public Promise<T> getAsync() {
        Logger.d(TAG, "getAsync() | " + getName());
        synchronized (cachedData) {
            if (isValid()) {
                return Promise.success(cachedData.data);
            }
        }

        Logger.i(TAG, "cached data invalid | " + getName());
        return getWithoutCache();
    }

    /**
     * 从缓存中取数据，如果无法从缓存中取出，返回null,而不是同步地取数据
     *
     * @return 缓存的数据
     */
    public T getCache() {
        synchronized (cachedData) {
            if (isValid()) {
                return cachedData.data;
            }
        }

        return null;
    }

    /**
     * 从缓存中直接取数据，不检查是否valid
     *
     * @return 缓存的数据
     */
    protected T getCacheDirectly() {
        return cachedData.data;
    }

    /**
     * 不读取缓存, 直接get
     *
     * @return 缓存的数据
     */
    public Promise<T> getWithoutCache() {
        Logger.d(TAG, "getWithoutCache | " + getName());
        // Two callers arriving while a fetch runs both get the same promise, so getData runs once
        // for them.
        synchronized (updatingLock) {
            if (isUpdating && updatingPromise != null) {
                Logger.i(TAG, "getWithoutCache not executed, for there is a executing task | " + getName());
            } else {
                isUpdating = true;
                VirtualServiceCallable callable = new VirtualServiceCallable(this);
                updatingPromise = Promise.supplyAsync(callable, executor);
            }
            return updatingPromise;
        }
    }

    /**
     * The result is cast unchecked to T; a null result leaves the old data untouched because
     * updateCache ignores null.
     */
    private Object fetchData() throws Exception {
        Object apiData;
        try {
            apiData = getData();
            updateCache((T) apiData);
        } catch (Throwable throwable) {
            synchronized (updatingLock) {
                isUpdating = false;
            }
            throw throwable;
        }

        synchronized (updatingLock) {
            isUpdating = false;
        }
        return apiData;
    }

    /**
     * 如果缓存无效或需要刷新，获取数据填充到缓存; 异步实现
     */
    public void update() {
        Logger.d(TAG, "update " + getName());
        // Fetches when the data is invalid or the refresh interval has passed, even if the data is
        // still valid.
        if (isValid() && !needRefresh()) {
            return;
        }

        Logger.i(TAG, "update: cached data invalid | " + getName());
        getWithoutCache();
    }

    /**
     * lastUpdate of 0 or less always forces a refresh and a negative interval never does; with an
     * interval of 60000 and a last update 90000 ms ago, 90000 > 60000 so it returns true.
     */
    private boolean needRefresh() {
        Logger.d(TAG, "needRefresh() | " + getName());
        synchronized (cachedData) {
            if (cachedData.lastUpdate <= 0) {
                return true;
            }

            if (cachedData.refreshInterval < 0) {
                return false;
            }

            if (System.currentTimeMillis() - cachedData.lastUpdate > cachedData.refreshInterval) {
                Logger.i(TAG, "refresh is needed | " + getName());
                return true;
            }
        }
        return false;
    }

    /**
     * 清除缓存，使其失效。
     */
    public void invalidate() {
        Logger.i(TAG, "invalidate() | " + getName());
        synchronized (cachedData) {
            cachedData.invalidate();
            // Also wipes the persisted copy, so a later load finds no data.
            storeManager.clear();
        }
    }

    /**
     * 强制更新，将上次刷新时间清零。
     */
    public void forceUpdate() {
        Logger.i(TAG, "forceUpdate() | " + getName());
        // With lastUpdate at 0, needRefresh returns true, and isValid turns false unless
        // validInterval is negative, so update always fetches.
        setLastUpdated(0);
        update();
    }


    /**
     * 检查缓存是否有效
     */
    public boolean isValid() {
        Logger.d(TAG, "isValid() | " + getName());
        synchronized (cachedData) {
            return cachedData.isValid();
        }
    }

    private void updateCache(T data) {
        // Only non-null data updates the time and is written as JSON through Gson.
        Logger.i(TAG, "updateCache, data is empty? | " + (data == null) + " | " + getName());
        synchronized (cachedData) {
            if (data != null) {
                cachedData.lastUpdate = System.currentTimeMillis();
                cachedData.data = data;
                storeManager.putLong("lastUpdate", cachedData.lastUpdate);
                storeManager.putString("data", GsonUtils.instance().toJson(cachedData.data));
            }
        }
    }

    private void load(long refresh) {
        Logger.i(TAG, "load | " + getName());
        synchronized (cachedData) {
            cachedData.lastUpdate = storeManager.getLong("lastUpdate", 0);
            // A stored interval overrides the constructor argument; only when none is stored does
            // the argument apply.
            cachedData.refreshInterval = storeManager.getLong("refreshInterval", refresh); // 老的数据使用老的refresh

            String jsonData = storeManager.getString("data", null);
            // Without stored JSON, data stays null and isValid reports false.
            if (jsonData == null) {
                return;
            }

            cachedData.data = GsonUtils.instance().fromJson(jsonData, getDataType());
        }
    }

    /**
     * 设置刷新时间间隔
     *
     * @param refresh 刷新时间间隔，毫秒为单位，负值表示不刷新
     */
    public void setRefreshInterval(long refresh) {
        Logger.i(TAG, "setRefreshInterval " + refresh + " | " + getName());
        synchronized (cachedData) {
            // Persisted, so later loads use this value instead of the constructor's
            // refreshInterval.
            cachedData.refreshInterval = refresh;
            storeManager.putLong("refreshInterval", cachedData.refreshInterval);
        }
    }

    /**
     * 设置最后一次更新的时间
     *
     * @param date 上次更新时间
     */
    public void setLastUpdated(long date) {
        Logger.i(TAG, "setLastUpdated " + date + " | " + getName());
        synchronized (cachedData) {
            cachedData.lastUpdate = date;
            storeManager.putLong("lastUpdate", cachedData.lastUpdate);
        }
    }

    /**
     * 获取最后一次更新时间
     *
     * @return 最后一次更新时间
     */
    public long getLastUpdate() {
        synchronized (cachedData) {
            return cachedData.lastUpdate;
        }
    }


    /**
     * Validity depends on data, lastUpdate and validInterval; refreshInterval is only read by
     * needRefresh.
     */
    static class CacheData<U> {
        @SerializedName(value = "lastUpdate")
        private long lastUpdate = 0;
        @SerializedName(value = "refreshInterval")
        private long refreshInterval;
        @SerializedName(value = "validInterval")
        private final long validInterval;
        @SerializedName(value = "data")
        private U data;

        public CacheData(long valid) {
            validInterval = valid;
        }

        /**
         * With validInterval 5000 and a last update 6000 ms ago, 6000 > 5000 so it returns false;
         * a negative validInterval keeps any non-null data valid forever.
         */
        public boolean isValid() {
            long duration = 0;

            if (data == null) {
                return false;
            }

            if (validInterval < 0) {
                return true;
            }

            duration = System.currentTimeMillis() - lastUpdate;
            if (duration > validInterval) {
                Logger.i(TAG, "invalid validInterval");
                return false;
            }

            return true;
        }

        public void invalidate() {
            data = null;
            lastUpdate = 0;
        }
    }

    /**
     * Rethrows any failure from fetchData unchanged, checked exceptions included; the final return
     * is never reached after a throw.
     */
    public static Object invokeUpdate(Cache cache) {
        try {
            return cache.fetchData();
        } catch (Throwable throwable) {
            sneakyThrowRuntimeException(throwable);
        }
        return null;
    }

    /**
     * T is inferred as an unchecked type at the call site, and the cast is erased, so a checked
     * Throwable escapes without a throws clause.
     */
    private static <T extends Throwable> T sneakyThrowRuntimeException(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
