/*
 * Caches whether MonkeyUtil reports a monkey run. The first getCachedOrRefresh call checks
 * synchronously and stores the result; later calls return the cached value and start an async
 * recheck on the shared pool.
 */
package com.huawei.hiskytone.repositories.memory;

import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.MonkeyUtil;
import com.huawei.skytone.framework.ability.Lazy;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 猴子测试状态
 *
 */
public class MonkeyStateMemoryCache extends AbstractMemoryCache<Boolean, Void> {
    private static final Lazy<MonkeyStateMemoryCache> INSTANCE_HOLDER = new Lazy<MonkeyStateMemoryCache>() {
        @Override
        protected MonkeyStateMemoryCache create() {
            return new MonkeyStateMemoryCache();
        }
    };
    private static final String TAG = "MonkeyStateMemoryCache";
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private MonkeyStateMemoryCache() {

    }

    /**
     * 获取实例
     * @return 当前实例
     */
    public static MonkeyStateMemoryCache getInstance() {
        return INSTANCE_HOLDER.get();
    }

    /**
     * 从缓存中获取数据并触发异步刷新，首次调用时同步获取
     *
     * @return 缓存数据
     */
    @Override
    @Deprecated
    public Boolean getCachedOrRefresh(Void value) {
        // compareAndSet lets only one caller run the synchronous check; a caller arriving at the
        // same time can still read null before setCache runs.
        if (initialized.compareAndSet(false, true)) {
            boolean result = MonkeyUtil.isMonkeyRunning();
            setCache(result);
            return result;
        }
        try {
            return getCached();
        } finally {
            refreshAsync(value);
        }
    }

    @Override
    protected Boolean fetchData(Void unused) {
        return MonkeyUtil.isMonkeyRunning();
    }

    /**
     * 获取缓存中的猴子模式
     * @return 是否为猴子模式
     */
    public boolean isMonkeyMode() {
        // Every call after the first starts an async recheck; a null cached value is reported as
        // false.
        return BoxingUtils.unboxBooleanOrDefault(getInstance().getCachedOrRefresh(null), false);
    }

}
