/*
 * Extends Cache with a StoreManager backed by a BaseSpManager opened with the context and
 * cacheName, so the data, last update time and refresh interval that Cache writes through those
 * calls are read back by the next instance created with the same name. Subclasses still supply
 * getData, getDataType and getName, and each call is passed straight to BaseSpManager.
 */
package com.huawei.hicloud.framework.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.concurrent.ThreadExecutor;
import com.huawei.hicloud.framework.persistance.BaseSpManager;

public abstract class SpCache<T> extends Cache<T> {

    public SpCache(@NonNull Context context, @NonNull ThreadExecutor executor,
                      String cacheName, long validInterval, long refreshInterval) {
        super(context, executor, cacheName, validInterval,
                refreshInterval, new SpStoreManager(context, cacheName));
    }

    /**
     * clear maps to clearAll, so Cache.invalidate drops every key this manager stored.
     */
    static class SpStoreManager implements StoreManager {

        private final BaseSpManager spManager;

        /**
         * Only the SpCache constructor creates one, so each cache instance gets its own manager
         * for its cacheName.
         */
        private SpStoreManager(@NonNull Context ctx, @NonNull String cacheName) {
            this.spManager = new BaseSpManager(ctx, cacheName);
        }

        @Override
        public void clear() {
            spManager.clearAll();
        }

        @Override
        public void putString(String key, String value) {
            spManager.putString(key, value);
        }

        @Override
        public void putLong(String key, long value) {
            spManager.putLong(key, value);
        }

        @Override
        public long getLong(String key, long defaultValue) {
            return spManager.getLong(key, defaultValue);
        }

        @Override
        public String getString(String key, String defaultValue) {
            return spManager.getString(key, defaultValue);
        }
    }
}
