/*
 * Keeps one Storable value in memory and in its own key-value store, and reloads it from that
 * store during construction. Reads return the in-memory value while isDataValid holds: the value
 * is non-null, is not older than validInterval unless that is -1, and, with checkLanguage set, was
 * saved under the current normalized locale. Otherwise the subclass's fetchData runs on a shared
 * thread pool, and updateCache writes its result to memory and storage. While one fetch runs,
 * further fetch requests share its Promise; the cacheData monitor guards the cached fields and
 * executionLock guards the fetch state.
 */
package com.huawei.skytone.framework.ability.persistance.cache;

import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.concurrent.Callable;

/**
 * 缓存数据类型
 *
 * @param <T> 缓存的数据类型
 */
public abstract class Cache<T extends Storable> extends BaseSpManager {

    private final CacheData<T> cacheData;
    // 用于执行数据抓取任务的线程池
    private static final ThreadExecutor executor = new ThreadExecutor(3, 6, "Cache_Executor", 50);
    /**
     * True from the start of a fetch until its task finishes, whether it succeeds or fails; read
     * and written under executionLock.
     */
    private volatile boolean executing = false;
    private final Object executionLock = new Object();
    /**
     * Promise of the last started fetch; it is kept after the fetch ends but only handed out again
     * while executing is true.
     */
    private Promise<T> pendingPromise = null;

    /**
     * 缓存cache 独享的key-value配置
     *
     * @param cacheName     String, cache-name
     * @param validInterval long, 失效时长, -1表示不失效
     * @param checkLanguage boolean, 是否检查语言切换
     */
    public Cache(String cacheName, long validInterval, boolean checkLanguage) {
        super(cacheName, true);
        cacheData = new CacheData<T>(validInterval, checkLanguage);
        // createStorable runs here, inside the base constructor, before a subclass's own field
        // initializers and constructor body, so it must not depend on them.
        restoreFromPreference();
    }

    /**
     * 同步获取
     *
     * @return T, 返回值有可能为空
     */
    public T get() {
        Logger.info("CacheT", "get()");
        synchronized (cacheData) {
            if (isValid()) {
                return cacheData.data;
            }
        }
        Logger.info("CacheT", "cached data invalid");
        // The calling thread blocks until the fetch finishes, and gets null if the fetch failed or
        // returned nothing.
        return getBlocking();
    }

    /**
     * 异步获取
     *
     * @return 返回异步任务(Promise)
     */
    public Promise<T> getAsync() {
        Logger.info("CacheT", "getAsync()");
        synchronized (cacheData) {
            if (isValid()) {
                return Promise.resolve(cacheData.data);
            }
        }
        Logger.info("CacheT", "cached data invalid");
        return fetchWithoutCache();
    }

    /**
     * 同步获取, 不使用缓存, 阻塞等待抓取结果
     *
     * @return T, 获取到的数据, 失败时为空
     */
    public T getBlocking() {
        // await blocks until the shared fetch settles; only result code 0 is taken as success, and
        // any other outcome yields null.
        final Promise.Result<T> result = fetchWithoutCache().await();
        if ((result != null) && (result.getCode() == 0)) {
            return result.getResult();
        }
        Logger.warn("CacheT", "invalid result:" + result);
        return null;
    }

    /**
     * 不使用缓存, 直接请求数据; 如果已在数据请求中, 则返回之前的promise对象
     *
     * @return Promise 异步任务
     */
    public Promise<T> fetchWithoutCache() {
        Logger.buildHeader("CacheT", "getWithoutCache");
        synchronized (executionLock) {
            // A new fetch starts only when none is running: if two threads find the cache stale at
            // once, the first sets executing and creates the Promise, and the second gets that
            // same Promise back.
            if (!executing || pendingPromise == null) {
                executing = true;
                pendingPromise = Promise.<T>execute(new Callable<T>() {
                    @Override
                    public T call() throws Exception {
                        return loadData();
                    }

                    // 抓取数据并更新缓存
                    public T loadData() throws Exception {
                        T arg;
                        try {
                            // fetchData may return null; updateCache then leaves the cached value
                            // and storage untouched, and the null is passed on to callers.
                            arg = fetchData();
                            updateCache(arg);
                        } finally {
                            // Resetting executing in finally, under the same lock as the check
                            // above, means a fetch that threw does not stop later calls from
                            // starting a new one.
                            synchronized (executionLock) {
                                executing = false;
                            }
                        }
                        return arg;
                    }
                }, executor);
            } else {
                Logger.info("CacheT", "getWithoutCache not executed, for there is a executing task");
            }
            return pendingPromise;
        }
    }

    /**
     * 获取缓存的有效值
     *
     * @return 返回结果可能为空值
     */
    public T getCachedOrNull() {
        synchronized (cacheData) {
            if (isValid()) {
                return cacheData.data;
            } else {
                return null;
            }
        }
    }

    /**
     * 获取缓存的值, 不检查是否失效
     *
     * @return 返回结果可能为空值
     */
    public T getStale() {
        synchronized (cacheData) {
            return cacheData.data;
        }
    }

    /**
     * 获取最近一次的更新时间
     *
     * @return long，最近一次在此文件里面保存的时间
     */
    public long getLastUpdateTime() {
        synchronized (cacheData) {
            return cacheData.lastUpdateTime;
        }
    }

    /**
     * 更新缓存, 如果缓存失效, 则重新获取
     */
    public void update() {
        Logger.buildHeader("CacheT", "update");
        // Only starts a fetch and returns without waiting; the result reaches the cache through
        // updateCache inside that task.
        if (isValid()) {
            return;
        }
        Logger.info("CacheT", "update: cached data invalid");
        fetchWithoutCache();
    }

    /**
     * 人为重置所有的值， 全部清空
     */
    public void invalidate() {
        Logger.info("CacheT", "invalidate");
        synchronized (cacheData) {
            // Memory and the backing store are both cleared while the cacheData lock is held, the
            // same lock every reader here takes.
            cacheData.clear();
            clearAll();
        }
    }

    /**
     * 判断语言切换
     *
     * @return lang
     */
    public boolean isLangValid() {
        Logger.info("CacheT", "isLangValid");
        synchronized (cacheData) {
            return cacheData.isLanguageValid();
        }
    }

    /**
     * 判断缓存是否有效
     *
     * @return 有效/失效
     */
    public boolean isValid() {
        Logger.info("CacheT", "isValid");
        synchronized (cacheData) {
            return cacheData.isDataValid();
        }
    }

    /**
     * 更新缓存同时更新时间戳,
     * 参数会保存在file
     *
     * @param data 需要更新的数据
     * @return 更新成功/失败
     */
    public boolean updateCache(T data) {
        // The locale is normalized exactly as in isLanguageValid, so a freshly stored value passes
        // the language check: a locale that FrameworkUtils reports as unsupported, other than
        // zh_HK, is saved and compared as en_US.
        String curLanguage = FrameworkUtils.getLocaleString();
        if (!FrameworkUtils.isSupportedLanguage() && !"zh_HK".equals(curLanguage)) {
            curLanguage = "en_US";
        }
        Logger.info("CacheT", "updateCache, data is empty " + (data == null) + ", lastLang: " + curLanguage);
        synchronized (cacheData) {
            // A null argument changes nothing, yet the method still returns true.
            if (data != null) {
                cacheData.lastUpdateTime = System.currentTimeMillis();
                cacheData.data = data;
                cacheData.lastLang = curLanguage;
                putLong("lastUpdate", cacheData.lastUpdateTime);
                putString("data", cacheData.data.store());
                putString("lastLang", curLanguage);
            }
            return true;
        }
    }

    /**
     * 更新缓存时间戳,
     * 用于拉取缓存数据后延长缓存时间
     *
     * @return 更新成功/失败
     */
    protected boolean updateCacheTime() {
        Logger.info("CacheT", "updateCacheTime");
        synchronized (cacheData) {
            // Only extends the value's lifetime; the data and the saved language stay as they are.
            cacheData.lastUpdateTime = System.currentTimeMillis();
            putLong("lastUpdate", cacheData.lastUpdateTime);
            return true;
        }
    }

    private void restoreFromPreference() {
        synchronized (cacheData) {
            // A missing timestamp reads as 0, so a restored value counts as expired unless
            // validInterval is -1 or larger than the current time in milliseconds.
            cacheData.lastUpdateTime = getLong("lastUpdate", 0L);
            cacheData.lastLang = getString("lastLang", null);
            String dataStr = getString("data", null);
            // With nothing stored, data stays null and isDataValid reports the cache invalid.
            if (dataStr == null) {
                return;
            }
            try {
                T data = createStorable();
                if (data == null) {
                    Logger.error("CacheT", "Create CacheData Storable failed!");
                    return;
                }
                // restore fills the empty object from the string that store() produced in
                // updateCache.
                data.restore(dataStr);

                cacheData.data = data;
                Logger.info("CacheT", "load " + cacheData.lastUpdateTime);
            } catch (ClassCastException ex) {
                // 上次使用的序列化数据和这一次的不一样了， 会导致强制转型失败
                Logger.error("CacheT", "Cache Cast exception: ClassCastException");
            }
        }
    }

    /**
     * 如何从数据源获取数据，必须被实现
     *
     * @return 目标数据类型
     */
    protected abstract T fetchData();

    /**
     * 创建用于恢复缓存数据的空对象，必须被实现
     *
     * @return 目标数据类型
     */
    protected abstract T createStorable();

    /**
     * 存储缓存的数据
     *
     * @param <U> 缓存的数据类型
     */
    static class CacheData<U extends Storable> {
        private U data;
        private long lastUpdateTime = 0;
        private final long validInterval;
        private String lastLang;
        private final boolean checkLanguage;

        public CacheData(long validInterval, boolean checkLanguage) {
            this.validInterval = validInterval;
            this.checkLanguage = checkLanguage;
        }

        /**
         * Worked case: with validInterval 60000, a value saved at 1000000 ms is invalid at 1070000
         * ms, because 70000 exceeds 60000.
         */
        public boolean isDataValid() {
            if (data == null) {
                return false;
            }
            final long now = System.currentTimeMillis();
            if (validInterval != -1 && now - lastUpdateTime > validInterval) {
                Logger.info("CacheT", "invalid validInterval");
                return false;
            }
            return isLanguageValid();
        }

        public void clear() {
            data = null;
            lastUpdateTime = 0;
            lastLang = null;
        }

        public boolean isLanguageValid() {
            String curLanguage = FrameworkUtils.getLocaleString();
            if (!FrameworkUtils.isSupportedLanguage() && !"zh_HK".equals(curLanguage)) {
                curLanguage = "en_US";
            }
            // With checkLanguage false the language never invalidates the value; with it true, a
            // value saved under another locale or with no saved language fails.
            if (checkLanguage && !curLanguage.equals(lastLang)) {
                Logger.info("CacheT", "invalid language currentLang: " + curLanguage + ", lastLang: " + lastLang);
                return false;
            }
            Logger.buildHeader("CacheT", "valid");
            return true;
        }
    }
}
