/*
 * Keeps one Storable value in memory with a version stamp and a write time, mirrors all three into
 * a StoreManager, and reloads them from that store when constructed. Subclasses supply fetchData
 * and createEmptyData. storeData writes a value to memory and store, and isValid4 accepts the data
 * only if it is non-null, carries this cache's version and is still inside validInterval.
 * invalidate3 wipes both layers. Reads and writes of cacheData synchronize on that object, while
 * the loading flag is guarded by the separate lock object.
 */
package com.huawei.skytone.framework.cache;

import androidx.annotation.NonNull;

import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

/**
 * 缓存管理抽象
 *
 */
public abstract class Cache<T extends Storable> {
    /**
     * Set false by CacheLoadTask under lock once a load finishes, whether or not it succeeded.
     */
    volatile boolean loading = false;
    final Object lock = new Object();
    private final CacheData<T> cacheData;
    private final long timeout;
    private final ThreadExecutor executor;
    private final long version;
    private final StoreManager storeManager;
    private Promise<T> loadPromise = null;

    public Cache(@NonNull ThreadExecutor executor, String cacheKey, long version, long validInterval, long timeout,
        StoreManager storeManager) {
        // storeManager is assigned before loadFromStore runs at the end of the constructor, which
        // reads it; createEmptyData is also called during this construction.
        this.storeManager = storeManager;
        this.cacheData = new CacheData<>(validInterval);
        this.timeout = timeout;
        this.executor = executor;
        this.version = version;

        // if init,try to init from store
        loadFromStore();
    }

    /**
     * 获取缓存数据，不一定是有效的，使用前应判断isValid()值
     */
    public T getData2() {
        synchronized (cacheData) {
            return cacheData.data;
        }
    }

    /**
     * 获取缓存版本号，不一定是有效的，使用前应判断isValid()值
     */
    public long getVersion2() {
        synchronized (cacheData) {
            // lastUpdateTime holds the version stamp of the stored data, not a clock time; the
            // clock time is in lastUpdate.
            return cacheData.lastUpdateTime;
        }
    }

    /**
     * 让Cache过期
     */
    public void invalidate3() {
        Logger.info("CacheT", "invalidate");
        synchronized (cacheData) {
            // Memory and storage are cleared under the same lock as storeData, so a concurrent
            // store cannot leave one layer filled and the other empty.
            cacheData.clear5();
            storeManager.clear6();
        }
    }

    /**
     * 判断缓存是否有效
     */
    protected boolean isValid4() {
        Logger.info("CacheT", "isValid");
        synchronized (cacheData) {
            return cacheData.isVersionValid(version);
        }
    }

    /**
     * 过期时加载数据
     */
    protected abstract T fetchData();

    /**
     * 创建一个空的对象用于加载数据使用，因为数据可能加密存储，在store时可能处理异常，让该方法给出空对象实现会更加好
     */
    protected abstract T createEmptyData();

    /**
     * 将数据写入缓存并存储，数据为空时不处理
     */
    final void storeData(T data) {
        Logger.info("CacheT", "updateCache, data is empty " + (data == null));
        synchronized (cacheData) {
            // A null value leaves both memory and storage untouched, so earlier data survives a
            // fetch that returned nothing.
            if (data != null) {
                cacheData.lastUpdate = System.currentTimeMillis();
                cacheData.data = data;
                // Stamping with this cache's version is what lets isVersionValid later reject data
                // saved by a cache built with a different version.
                cacheData.lastUpdateTime = version;
                storeManager.putLong3(StoryKey.MEM_VERSION_KEY, version);
                storeManager.putLong3(StoryKey.MEM_LAST_UPDATE_KEY, cacheData.lastUpdate);
                storeManager.putString3(StoryKey.MEM_DATA_KEY, cacheData.data.store());
            }
        }
    }

    /**
     * 更新缓存
     */
    public void update3(T data) {
        storeData(data);
    }

    /**
     * 尝试加载存储到本地的内容
     */
    private void loadFromStore() {
        synchronized (cacheData) {
            // Stamps are read even when no data string exists; with data still null, isValid4 then
            // returns false anyway.
            cacheData.lastUpdate = storeManager.getLong4(StoryKey.MEM_LAST_UPDATE_KEY, 0);
            cacheData.lastUpdateTime = storeManager.getLong4(StoryKey.MEM_VERSION_KEY, 0);
            String dataStory = storeManager.getString4(StoryKey.MEM_DATA_KEY, null);
            if (dataStory == null) {
                return;
            }
            try {
                T obj = createEmptyData();
                if (obj == null) {
                    Logger.error("CacheT", "Create CacheData Storable failed!");
                    return;
                }
                obj.restore(dataStory);
                cacheData.data = obj;
                Logger.info("CacheT", "load " + cacheData.lastUpdate);
            } catch (ClassCastException e) {
                Logger.error("CacheT", "Cache Cast exception: ClassCastException");
            }
        }
    }

    /**
     * if need store,should implement this interface,so cache know where should store
     */
    protected interface StoreManager {

        /**
         * 存储字符串
         */
        void putString3(String key, String value);

        /**
         * 存储Long
         */
        void putLong3(String key, long value);

        /**
         * 获取Long，默认为defaultValue
         */
        long getLong4(String key, long defaultValue);

        /**
         * 获取String，默认为defaultValue
         */
        String getString4(String key, String defaultValue);

        /**
         * 清空存储数据
         */
        void clear6();
    }

    /**
     * use interface to make it can't use outside,this should only use in internal
     */
    protected interface StoryKey {
        /**
         * Memory last update key
         */
        String MEM_LAST_UPDATE_KEY = "lastUpdate";
        /**
         * Memory version key
         */
        String MEM_VERSION_KEY = "version";
        /**
         * Memory data key
         */
        String MEM_DATA_KEY = "data";
    }

    /**
     * 缓存数据
     */
    static class CacheData<U extends Storable> {
        private final long validInterval;
        private long lastUpdateTime;
        private long lastUpdate = 0;
        private U data;

        public CacheData(long validInterval) {
            this.validInterval = validInterval;
        }

        /**
         * 版本检查，是否需要重新更新
         */
        public boolean isVersionValid(long updateVersion) {
            // Checks run in order: missing data, version mismatch, then age.
            if (data == null) {
                return false;
            }
            if (updateVersion != lastUpdateTime) {
                Logger.info("CacheT", "invalid, cache update version:" + this.lastUpdateTime + " -> " + updateVersion);
                return false;
            }
            long nowTime = System.currentTimeMillis();
            /**
             * 先判断这个缓存是否有过期时间
             */
            if (validInterval != -1 && nowTime - lastUpdate > validInterval) {
                Logger.info("CacheT", "invalid validInterval");
                return false;
            }
            return true;
        }

        /**
         * 清空数据
         */
        public void clear5() {
            // Zeroed stamps mean a later isVersionValid fails on the null data before the version
            // is compared.
            this.data = null;
            this.lastUpdate = 0;
            this.lastUpdateTime = 0;
        }
    }

    /**
     * Store kept only in a SafeBundle in process memory, so nothing outlives the process; its
     * private constructor limits creation to code inside Cache.
     */
    static class MemStoreManager implements StoreManager {
        private final SafeBundle bundle2 = new SafeBundle();

        private MemStoreManager() {
        }

        @Override
        public void clear6() {
            bundle2.clear();
        }

        @Override
        public void putString3(String key, String value) {
            bundle2.putString(key, value);
        }

        @Override
        public void putLong3(String key, long value) {
            bundle2.putLong(key, value);
        }

        @Override
        public long getLong4(String key, long defaultValue) {
            return bundle2.getLong(key, defaultValue);
        }

        @Override
        public String getString4(String key, String defaultValue) {
            return bundle2.getString(key, defaultValue);
        }
    }
}
