package com.huawei.skytone.framework.cache;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.framework.utils.EncryptUtils;

/**
 * SpCache
 *
 */
public abstract class SpCache<T extends Storable> extends Cache<T> {
    /**
     * constructor
     *
     * @param executor       executor
     * @param cacheKey       cache key
     * @param version        version
     * @param validInterval  valid interval
     * @param timeout        time out
     * @param isEncryptCache if cache should be save is encrypted
     */
    public SpCache(@NonNull ThreadExecutor executor, String cacheKey,
                   long version, long validInterval, long timeout, boolean isEncryptCache) {
        super(executor, cacheKey, version, validInterval, timeout, new SpStoreManager(cacheKey, isEncryptCache));
    }

    /**
     * 基于SharedPreference的缓存平台
     *
     */
    static class SpStoreManager implements Cache.StoreManager {
        private final BaseSpManager spManager;
        private final boolean encrypted;

        /**
         * 构造函数
         *
         * @param cacheKey         缓存Key
         * @param encrypted        是否加密
         */
        private SpStoreManager(@NonNull String cacheKey, boolean encrypted) {
            // Each cache key gets its own preference file, so clear3 removes only this cache's
            // entries.
            this.spManager = new BaseSpManager(cacheKey, true);
            this.encrypted = encrypted;
        }

        @Override
        public void clear6() {
            spManager.clear3();
        }

        @Override
        public void putString3(String key, String value) {
            // sensitive only for data,
            if (encrypted && StoryKey.MEM_DATA_KEY.equals(key)) {
                spManager.putString2(key, EncryptUtils.encrypt(value));
            } else {
                spManager.putString2(key, value);
            }
        }

        @Override
        public void putLong3(String key, long value) {
            spManager.putLong2(key, value);
        }

        @Override
        public long getLong4(String key, long defaultValue) {
            return spManager.getLong3(key, defaultValue);
        }

        @Override
        public String getString4(String key, String defaultValue) {
            if (encrypted && StoryKey.MEM_DATA_KEY.equals(key)) {
                // Decryption must mirror putString3 exactly; toggling the encrypted flag against
                // existing stored data makes the payload unreadable. The default value also goes
                // through decrypt when the key is absent.
                return EncryptUtils.decrypt(spManager.getString2(key, defaultValue));
            }
            return spManager.getString2(key, defaultValue);
        }
    }
}
