/*
 * Keeps one value of a subclass-defined type in memory and persists it through the inherited
 * key-value store under the keys "lastUpdate", "data" and "lastLang". The constructor restores it
 * from storage. Readers lock on the holder to check freshness, which means the data is non-null,
 * within the interval and, when enabled, in a matching language. When the value is stale,
 * refreshing goes through fetchAsync. That method guards a single in-flight task with updateLock
 * and runs fetchFromNetwork on a shared pool, and updateCache writes the result back to memory and
 * storage together.
 */
package com.huawei.skytone.framework.ability.persistance.cache;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.concurrent.Callable;

/**
 * 抽象的数据缓存实现类，支持本地内存缓存和文件缓存，基于SharedPreference之上
 * 外部使用需继承该类，提供获取具体数据的方法。
 * <ol>
 * <li>
 * 外部创建实例调用get()或者getAsync()方法获得数据，SharedPreference中获取已经缓存的数据
 * </li>
 * <li>
 * 如果SharedPreference中缓存的数据无效或者过期，会调用fetchFromNetwork方法去获取数据，
 * 通常使用网络请求。
 * </li>
 * <li>
 * get()方法会同步获取，如果超时或者在UI线程可能导致ANR，getAsync()异步获取。
 * </li>
 * <li>缓存定义为有效和无效，如果缓存时间超过指定时间认为是无效的</li>
 * <li>定义缓存数据的多语言行为，比如切换语言后，之前缓存的可能要重新加载</li>
 * <li>如果确信数据是一直不变的可以在创建时传递-1作为有效期，这样在对于缓存中的数据不会因时间而失效</li>
 * <li>如果已有获取任务在执行，再次获取不会导致多次调用fetchFromNetwork</li>
 * <li>如果有必要可以使用getRaw获取原始对象</li>
 * <li>各缓存对象递交给共享线程池异步处理</li>
 * </ol>
 */
public abstract class AbstractCache<T extends StorableItem> extends BaseSpManager {
    private static final String LOG_TAG = "CacheT";
    /**
     * 中文语言缓存
     */
    public static final String LANG_ZH_CN = "zh_CN";
    /**
     * 英文语言缓存
     */
    public static final String LANG_EN_US = "en_US";
    /**
     * Static, so one pool runs the fetch tasks of every cache instance of every subclass.
     */
    private static final AbstractThreadPool EXECUTOR =
            new AbstractThreadPool(3, 6, "Cache_Executor",
                    50);
    /**
     * Set and cleared only while holding updateLock; while true, fetchAsync hands out pendingTask
     * instead of submitting another fetch.
     */
    private volatile boolean updating = false;
    private final Object updateLock = new Object();
    /**
     * Holds the most recently submitted task and is only replaced when a new fetch is submitted,
     * so it is still referenced after it finishes.
     */
    private AsyncTasks<T> pendingTask = null;

    /**
     * Also the monitor guarding all cached state; every read and write of its fields happens
     * inside synchronized (holder).
     */
    private final CacheHolder<T> holder;

    /**
     * 构造函数，初始化缓存
     *
     * @param name          缓存名
     * @param validInterval 缓存的有效期，单位为ms
     * @param checkLang     是否进行语言检测 true代表需要切换语言时进行网络重新请求，false代表不进行检测，只判断缓存的数据有效性，不考虑语言切换的
     *                      因素对网络请求的影响
     */
    public AbstractCache(final String name, final long validInterval, final boolean checkLang) {
        super(name, true);
        holder = new CacheHolder<>(validInterval, checkLang);
        // Calls the abstract createData before the subclass constructor body and field
        // initializers have run, so createData must not depend on subclass instance fields.
        this.loadFromStorage();
    }

    /**
     * 创建用于从本地存储恢复数据的空数据对象
     *
     * @return 范型T具体实现对象
     */
    protected abstract T createData();
    /**
     * 从网络获取数据接口方法,缓存无效时会被调用，通常在该方法中进行网络请求。
     *
     * @return 从网络获取的数据
     */
    protected abstract T fetchFromNetwork();

    /**
     * 数据类型转换方法
     *
     * @return 范型T具体实现对象
     */
    protected abstract T parseData(final Object result);

    /**
     * 数据存储结构
     */
    private static class CacheHolder<U extends StorableItem> {
        /**
         * 具体数据对象
         */
        private U      data;
        /**
         * 更新时间
         */
        private long   updateTime     = 0;
        /**
         * 有效间隔
         */
        private final long   validInterval;
        /**
         * 最后更新时语言
         */
        private String lang;
        private final boolean checkLang;

        public CacheHolder(final long validInterval, final boolean checkLang) {
            this.validInterval = validInterval;
            this.checkLang = checkLang;
        }

        /**
         * 清除缓存数据
         */
        public void clear() {
            this.data = null;
            this.updateTime = 0;
            this.lang = null;
        }

        /**
         * 当前缓存数据对应语言是否与当前语言匹配
         * @return 缓存数据语言是否匹配
         */
        public boolean isLangMatching() {
            String lang = FrameworkUtils.getCurrentLanguage();

            // Maps any unsupported language other than zh_HK to en_US; updateCache applies the
            // same rule, so stored and current values compare like for like.
            if (!FrameworkUtils.isLanguageSupported()
                    && !"zh_HK".equals(lang)) {
                lang = AbstractCache.LANG_EN_US;
            }
            boolean valid = true;
            // With checkLang false this always passes; with it true, a lang of null, as after
            // clear or with nothing stored, never matches.
            if (checkLang && !lang.equals(this.lang)) {
                Logger2.info(AbstractCache.LOG_TAG,  "invalid language currentLang: "
                        + lang + ", lastLang: " + this.lang);
                valid = false;
            } else {
                Logger2.debug(AbstractCache.LOG_TAG,  "valid");
            }
            return valid;
        }

        public boolean isValid() {
            if (this.data == null) {
                return false;
            }
            //缓存数据是否过期，-1表示不限时间
            final long currentTime = System.currentTimeMillis();
            if (validInterval != -1L) {
                // Example: interval 60000 and updateTime 1000 give a value valid up to now =
                // 61000, and invalid at 61001 since 60001 > 60000.
                if (currentTime - updateTime > validInterval) {
                    Logger2.info(AbstractCache.LOG_TAG, "invalid validInterval");
                    return false;
                }
            }
            //语言是否匹配
            return this.isLangMatching();
        }
    }


    /**
     * 获取异步对象，调用者可以决定何时获取和何时处理结果。
     * <ol>
     * <li>先检查缓存是否过期, 未过期返回缓存数据，如果过期，触发更新并返回更新任务</li>
     * </ol>
     *
     * @return 异步任务
     * @see #fetchAsync()
     */
    public AsyncTasks<T> getAsync() {
        Logger2.info(AbstractCache.LOG_TAG, "getAsync()");
        // The lock covers only the check; the fetch below runs outside it so readers are not
        // blocked during the network call. The nested isValid re-enters the same monitor, which
        // Java allows.
        synchronized (holder) {
            if (isValid()) {
                return AsyncTasks.fromResult(holder.data);
            }
        }
        //如果cache为空或者cahce已经失效
        Logger2.info(AbstractCache.LOG_TAG, "cached data invalid");
        // May return a task already started by another caller rather than a new one.
        return fetchAsync();
    }

    /**
     * 获得缓存数据，如果仍然有效。
     *
     * @return null or 具体数据
     */
    public T getValid() {
        synchronized (holder) {
            if (isValid()) {
                return holder.data;
            } else {
                return null;
            }
        }
    }

    /**
     * 获取缓存中的数据，不检查有效性
     * @return 缓存中的数据
     */
    public T getRaw() {
        synchronized (holder) {
            return holder.data;
        }
    }

    /**
     * 获得最近一次更新缓存数据的时语言
     *
     * @return 最近更新缓存的语言
     */
    protected String getLang() {
        synchronized (holder) {
            return holder.lang;
        }
    }

    /**
     * 获得最近更新缓存数据的时间
     *
     * @return 缓存数据最近一次更新的时间
     */
    public long getUpdateTime() {
        synchronized (holder) {
            return holder.updateTime;
        }
    }

    /**
     * 不检查缓存，调用fetchFromNetwork获取数据并更新缓存；已有执行中的任务时直接返回该任务
     *
     * @return 获取数据的异步任务
     * @see #fetchFromNetwork()
     */
    public AsyncTasks<T> fetchAsync() {
        Logger2.debug(AbstractCache.LOG_TAG, "getWithoutCache");
        synchronized (updateLock) {
            // Submits a new fetch when none is running or none was ever submitted; otherwise
            // concurrent callers share the running task.
            if (!updating || pendingTask == null) {
                updating = true;
                pendingTask = AsyncTasks.submit(new Callable<T>() {
                    @Override
                    public T call() throws Exception {
                        T d = null;
                        try {
                            // If fetchFromNetwork throws, updateCache is skipped and the exception
                            // leaves call, but the finally block still clears the flag so the next
                            // request can fetch again.
                            d = fetchFromNetwork();
                            updateCache(d);
                        } finally {
                            // Cleared under the same lock that fetchAsync reads it with, so a
                            // caller cannot see the flag and pendingTask out of step.
                            synchronized (updateLock) {
                                updating = false;
                            }
                        }
                        return d;
                    }
                }, EXECUTOR);
            } else {
                Logger2.info(AbstractCache.LOG_TAG,
                        "getWithoutCache not executed, for there is a executing task");
            }

            return pendingTask;
        }
    }

    /**
     * 同步获取新数据，不检查缓存
     *
     * @return 获取到的数据，失败时为null
     * @see #fetchFromNetwork()
     */
    public T fetchSync() {
        // Blocks the calling thread until the shared task completes.
        final AsyncTasks.TaskResult<T> result = fetchAsync().await();
        // Only a non-null result whose code equals 0 yields the value; anything else is logged and
        // returns null.
        if (result != null && result.getCode() == 0) {
            return result.getResult();
        } else {
            Logger2.warn(AbstractCache.LOG_TAG, "invalid result:"
                    + result);
            return null;
        }
    }
    /**
     * 立即使缓存失效
     */
    public void invalidate() {
        Logger2.info(AbstractCache.LOG_TAG, "invalidate");
        synchronized (holder) {
            // Clears memory first, then clearAll empties the persisted keys, both inside the
            // holder lock so no reader sees one without the other.
            holder.clear();
            clearAll();
        }
    }

    /**
     * 缓存数据是否和当前语言相监
     * @return true语言匹配，否则为false
     */
    public boolean isLangValid() {
        Logger2.info(AbstractCache.LOG_TAG, "isLangValid");
        synchronized (holder) {
            return holder.isLangMatching();
        }
    }

    /**
     * 缓存是否有效，有效性定义为数据不为空，没有超过最大有效时间并且语言匹配
     * @return true表示有效，否则为false
     */
    public boolean isValid() {
        Logger2.info(AbstractCache.LOG_TAG, "isValid");
        synchronized (holder) {
            return holder.isValid();
        }
    }
    /**
     * 如果缓存失效，触发异步更新
     */
    public void refreshIfInvalid() {
        Logger2.debug(AbstractCache.LOG_TAG, "update");
        // Does not wait; the caller learns nothing of the result and must read the cache later.
        if (isValid()) {
            return;
        }
        //如果cache为空或者cahce已经失效
        Logger2.info(AbstractCache.LOG_TAG, "update: cached data invalid");
        fetchAsync();
    }

    /**
     * 缓存一个数据
     * @param storable 需要缓存的缓存数据
     * @return true添加成功，否则为false
     */
    protected boolean updateCache(final T storable) {
        String lang = FrameworkUtils.getCurrentLanguage();
        if (!FrameworkUtils.isLanguageSupported()
                && !"zh_HK".equals(lang)) {
            lang = AbstractCache.LANG_EN_US;
        }
        Logger2.info(AbstractCache.LOG_TAG, "updateCache, data is empty "
                + (storable == null) + ", lastLang: " + lang);

        synchronized (holder) {
            // A null value leaves memory and storage untouched, yet the method still returns true.
            if (storable != null) {
                holder.updateTime = System.currentTimeMillis();
                holder.data = storable;
                holder.lang = lang;
                // These keys are the ones loadFromStorage reads back, so renaming any of them
                // loses the stored cache.
                putLong2("lastUpdate", holder.updateTime);
                putString2("data", holder.data.store());
                putString2("lastLang", lang);
            }
            return true;
        }
    }
    /**
     * 仅仅缓存记录的数据，不记录更新时间，注意调用该接口理解其作用
     * @param storable 需要缓存的缓存数据
     * @return true添加成功，否则为false
     */

    protected boolean updateCacheOnlyData(final T storable) {
        Logger2.info(AbstractCache.LOG_TAG, "updateCacheOnlyData, data is empty "
                + (storable == null));

        synchronized (holder) {
            if (storable != null) {
                // updateTime and lang stay as they were, so expiry is still measured from the last
                // full updateCache.
                holder.data = storable;
                putString2("data", holder.data.store());
            }
            return true;
        }
    }

    /**
     * 仅仅更新缓存数据的缓存时间
     */
    protected boolean updateCacheTime() {
        Logger2.info(AbstractCache.LOG_TAG, "updateCacheTime");

        synchronized (holder) {
            // Resets only the timestamp, extending the life of the current data by a full interval
            // without fetching.
            holder.updateTime = System.currentTimeMillis();
            putLong2("lastUpdate", holder.updateTime);
            return true;
        }
    }

    /**
     * 获取数据，如果缓存失效或者无效，将从网络中重新获取。该接口的数据不一定是缓存中的数据
     * @return 直接的数据对象
     */
    public T get() {
        Logger2.info(AbstractCache.LOG_TAG, "get()");
        synchronized (holder) {
            if (isValid()) {
                return holder.data;
            }
        }
        //如果cache为空或者cahce已经失效
        Logger2.info(AbstractCache.LOG_TAG, "cached data invalid");
        // Blocks the caller on the fetch and returns null if it did not succeed.
        return fetchSync();
    }

    /**
     * 从本地磁盘中获取数据
     */
    private void loadFromStorage() {
        synchronized (holder) {
            // Time and language are restored even when no data is stored; data then stays null, so
            // isValid reports false.
            holder.updateTime = getLong("lastUpdate", 0);
            holder.lang = getString("lastLang", null);
            final String s = getString("data", null);
            if (s == null) {
                return;
            }

            try {
                final T object = createData();
                if (object != null) {
                    // restore fills the new object from the stored string; only ClassCastException
                    // is caught, so any other exception from createData or restore propagates out
                    // of the constructor.
                    object.restore(s);
                    holder.data = object;

                    Logger2.info(AbstractCache.LOG_TAG, "load " + holder.updateTime);
                } else {
                    Logger2.error(AbstractCache.LOG_TAG, "Create CacheData Storable failed!");
                }
            } catch (ClassCastException e) {
                Logger2.error(AbstractCache.LOG_TAG, "Cache Cast exception: ClassCastException");
            }
        }
    }
}
