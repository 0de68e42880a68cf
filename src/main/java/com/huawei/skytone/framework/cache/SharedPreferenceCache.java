package com.huawei.skytone.framework.cache;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.framework.utils.CipherUtils;

/**
 * 通用缓存
 *
 * @param <T> {@link oo2}
 */
public abstract class SharedPreferenceCache<T extends StorableItem> extends AbstractCache<T> {

    /**
     * @param executor        Asynchronous thread pool for fetching data
     * @param name            Cache name, used to generate persistent identity and file name. Only available when using persistent mode.
     * @param version         A version of the cache. Compare the cached version and update the cache when this changes
     * @param validInterval   Cache expiration period. Expired cache will not be used while obtaining
     * @param refreshInterval The refresh interval checked by {@link #update()}, in milliseconds.
     *                        Positive value indicates the regular refresh cycle. (i.e., fetches data from outside after this period since last update).
     *                        Negative value means refresh is never due; {@link #update()} then only fetches when the cache is invalid.
     */
    public SharedPreferenceCache(@NonNull AbstractThreadPool executor,
                                 String name,
                                 long version,
                                 long validInterval,
                                 long refreshInterval) {
        // Without an encryption flag, cached data is stored as plain text.
        super(executor, name, version, validInterval, refreshInterval, new SharedPreferenceStorage(name, false));
    }

    /**
     * @param executor        Asynchronous thread pool for fetching data
     * @param name            Cache name, used to generate persistent identity and file name. Only available when using persistent mode.
     * @param version         A version of the cache. Compare the cached version and update the cache when this changes
     * @param validInterval   Cache expiration period. Expired cache will not be used while obtaining
     * @param refreshInterval The refresh interval checked by {@link #update()}, in milliseconds.
     *                        Positive value indicates the regular refresh cycle. (i.e., fetches data from outside after this period since last update).
     *                        Negative value means refresh is never due; {@link #update()} then only fetches when the cache is invalid.
     * @param encrypted       Whether to encrypt the cached data
     */
    public SharedPreferenceCache(@NonNull AbstractThreadPool executor,
                                 String name,
                                 long version,
                                 long validInterval,
                                 long refreshInterval,
                                 boolean encrypted) {
        super(executor, name, version, validInterval, refreshInterval, new SharedPreferenceStorage(name, encrypted));
    }

    /**
     * Cache storage implementation
     */
    private static class SharedPreferenceStorage implements CacheStorage {
        private final BaseSpManager prefs;
        private final boolean encrypted;

        /**
         * @param name      the cache name
         * @param encrypted Whether encrypt the cached data.
         */
        private SharedPreferenceStorage(@NonNull String name, boolean encrypted) {
            // The cache name doubles as the preference file name, so two caches with the same name
            // share and overwrite the same keys.
            prefs = new BaseSpManager(name, true);
            this.encrypted = encrypted;
        }

        @Override
        public void clear() {
            prefs.clearAll();
        }

        @Override
        public long getLong(String key, long defaultVal) {
            return prefs.getLong(key, defaultVal);
        }

        @Override
        public String getString(String key, String defaultVal) {
            // Only the data entry is encrypted; the version and lastUpdate entries are always
            // stored as plain values.
            if (encrypted && CacheKeys.DATA_KEY.equals(key)) {
                // The stored value is passed through decrypt even when the default is returned, so
                // CipherUtils.decrypt must handle null for the missing-data case.
                return CipherUtils.decrypt(prefs.getString(key, defaultVal));
            } else {
                return prefs.getString(key, defaultVal);
            }
        }

        @Override
        public void putLong(String key, long value) {
            prefs.putLong2(key, value);
        }

        @Override
        public void putString(String key, String value) {
            // Switching the encrypted flag on an existing cache name means old data is read back
            // in the wrong form, so keep the flag fixed for each name.
            if (encrypted && CacheKeys.DATA_KEY.equals(key)) {
                prefs.putString2(key, CipherUtils.encrypt(value));
            } else {
                prefs.putString2(key, value);
            }
        }
    }

}
