/*
 * Keeps the city a user picked, with its mcc and the time of the pick, in a SharedPreferenceCache
 * named "user_choise_country", as one shared instance. Data enters through saveChoice, since
 * fetchData just returns what is already cached. getChoice returns the choice whatever its age, so
 * callers check age with isChoiceValid. A registered cleaner clears it.
 */
package com.huawei.hiskytone.repositories.cache;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.cache.SharedPreferenceCache;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 用户选择的城市缓存
 */
public class UserChoiceCityCache extends SharedPreferenceCache<UserChoiceCityCacheData> {
    private static final String TAG = "UserChoiseCityCache";
    private static final long CACHE_VERSION = 1;
    public static final int CACHE_EXPIRE_MS = 24 * 60 * 60 * 1000;

    private static final UserChoiceCityCache INSTANCE = new UserChoiceCityCache();

    private UserChoiceCityCache() {
        super(GlobalExecutor.getInstance(), "user_choise_country", CACHE_VERSION,
            -1L,
            -1L,
            false);
    }

    public static UserChoiceCityCache getInstance() {
        return INSTANCE;
    }

    /**
     * The user's stored city choice, as cached.
     *
     * @return the choice, or null when none is stored
     */
    public UserChoiceCityCacheData getChoice() {
        return getCached();
    }

    public void clearCache() {
        invalidate();
    }

    @Override
    protected UserChoiceCityCacheData fetchData() {
        // No separate source exists here, so a fetch yields the cached value itself, possibly
        // null.
        return getCached();
    }

    /**
     * 判断用户选择的city是否过期
     */
    public boolean isChoiceValid(UserChoiceCityCacheData choiseCache) {
        if (choiseCache != null) {
            long now = System.currentTimeMillis();
            // The check is strict: a choice saved 23 hours ago is valid, one exactly 24 hours
            // (86,400,000 ms) old is not, and null is never valid.
            if (now - choiseCache.getTime() < CACHE_EXPIRE_MS) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected UserChoiceCityCacheData createData() {
        return new UserChoiceCityCacheData();
    }

    public void saveChoice(String mcc, String cityCode) {
        UserChoiceCityCacheData data = new UserChoiceCityCacheData();
        data.setMcc(mcc);
        data.setCityCode(cityCode);
        // The stamp taken here is what isChoiceValid later measures against.
        data.setTime(System.currentTimeMillis());
        storeData(data);
    }

    @HubService(group = Cleaner.class)
    public static class UserChoiceCityCacheCleaner implements Cleaner {

        @Override
        public boolean clean() {
            UserChoiceCityCache.getInstance().clearCache();
            return true;
        }

        @Override
        @NonNull
        public String getName() {
            return "UserChoiseCityCacheCleaner";
        }
    }
}
