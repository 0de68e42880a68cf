/*
 * Persists the user's latest city choice (mcc, city code and save time) through BaseCache as one
 * shared instance. saveCityChoice builds a new record stamped with the current time and passes it
 * to update, replacing the whole record. Readers check a record with isCacheValid, which expires
 * it one day after saving. A nested cleaner registered under the wr0 hub group clears this cache.
 */
package com.huawei.hiskytone.repositories.cache;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.wr0;
import com.huawei.skytone.framework.ability.concurrent.ExecutorProvider;
import com.huawei.skytone.framework.cache.BaseCache;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * user choise city code cache
 *
 */
public class UserChoiseCityCache extends BaseCache<UserChoiseCityCacheData> {

    private static final String TAG = "UserChoiseCityCache";

    /**
     * cache version
     */
    private static final long VERSION = 1;

    /**
     * 1 * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which still fits in an int.
     */
    public static final int CACHE_EXPIRE_MS = 1 * 24 * 60 * 60 * 1000;

    private static final UserChoiseCityCache INSTANCE = new UserChoiseCityCache();

    /**
     * Construct function
     */
    private UserChoiseCityCache() {
        super(ExecutorProvider.getDefaultExecutor(), "user_choise_country", VERSION, -1, -1, false);
    }

    /**
     * get instance
     *
     * @return UserChoiseCityCache
     */
    public static UserChoiseCityCache getInstance() {
        return INSTANCE;
    }

    /**
     * clear cache
     */
    public void clearCache() {
        clear();
    }

    @Override
    protected UserChoiseCityCacheData loadData() {
        return getData();
    }

    /**
     * Whether cache is valid
     *
     * @param choiseCache search choise cache
     * @return {@code boolean} valid
     */
    public boolean isCacheValid(UserChoiseCityCacheData choiseCache) {
        // A null record is invalid; a record saved 90,000,000 ms ago also fails because 90,000,000
        // is not below 86,400,000.
        return (choiseCache != null
                && System.currentTimeMillis() - choiseCache.getTime() < CACHE_EXPIRE_MS);
    }

    @Override
    protected UserChoiseCityCacheData createDefaultData() {
        return new UserChoiseCityCacheData();
    }

    /**
     * Save city choice
     *
     * @param mcc mcc
     * @param cityCode city code
     */
    public void saveCityChoice(String mcc, String cityCode) {
        UserChoiseCityCacheData choiceCache = new UserChoiseCityCacheData();
        choiceCache.setMcc(mcc);
        choiceCache.setCityCode(cityCode);
        // This timestamp is the value isCacheValid measures the one-day expiry from.
        choiceCache.setTime(System.currentTimeMillis());
        update(choiceCache);
    }

    /**
     * user choise city cache cleaner
     *
     */
    @HubService(group = wr0.class)
    public static class UserChoiseCityCacheCleaner implements wr0 {

        @Override
        public boolean clean() {
            UserChoiseCityCache.getInstance().clearCache();
            // Success is reported unconditionally once clearCache returns.
            return true;
        }

        @NonNull
        @Override
        public String getName() {
            return "UserChoiseCityCacheCleaner";
        }
    }
}
