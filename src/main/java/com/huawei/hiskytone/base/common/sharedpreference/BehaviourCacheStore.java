/*
 * Keeps two behaviour caches in one shared-preferences store, created with the encrypt flag set.
 * The plain cache is a string set. The crash cache is a JSON array string, so it keeps list order
 * and duplicates. A Cleaner registered through HubService empties the whole store.
 */
package com.huawei.hiskytone.base.common.sharedpreference;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BehaviourCacheStore {
    private static final String ITEM_KEY = "behaviour_cache";
    private static final String CRASH_ITEM_KEY = "crash_behaviour_cache";
    /**
     * The store name equals ITEM_KEY, but it names the store, not an entry in it.
     */
    private static final CacheStore CACHE = new CacheStore("behaviour_cache", true);

    private static class CacheStore extends BaseSpManager {
        protected CacheStore(String storeName, boolean encrypt) {
            super(storeName, encrypt);
        }
    }

    public static Set<String> getBehaviourCache() {
        return CACHE.getStringSet(ITEM_KEY, new HashSet<>());
    }

    public static List<String> getCrashBehaviourCache() {
        // An absent key reads as "", which returns a new empty list without parsing.
        String cacheData = CACHE.getString(CRASH_ITEM_KEY, "");
        if (StringUtils3.isEmpty(cacheData)) {
            return new ArrayList<>();
        } else {
            return JsonUtils.parseList(cacheData, String.class);
        }
    }

    public static CacheStore getCache() {
        return CACHE;
    }

    public static void clearBehaviourCache() {
        CACHE.remove2(ITEM_KEY);
    }

    public static void clearCrashBehaviourCache() {
        CACHE.remove2(CRASH_ITEM_KEY);
    }

    public static void saveBehaviourCache(Set<String> behaviour) {
        CACHE.putStringSet2(ITEM_KEY, behaviour);
    }

    /**
     * Turning the list into JSON lets it keep its order and duplicates in a single string entry,
     * which getCrashBehaviourCache parses back.
     */
    public static void saveCrashBehaviourCache(List<String> behaviour) {
        String cacheData = JsonUtils.toJson(behaviour);
        CACHE.putString2(CRASH_ITEM_KEY, cacheData);
    }

    @HubService(group = Cleaner.class)
    public static class BehaviourCacheCleaner implements Cleaner {

        @NonNull
        @Override
        public String getName() {
            return "BehaviourCacheCleaner";
        }


        @Override
        public boolean clean() {
            // clearAll empties the entire store, so both ITEM_KEY and CRASH_ITEM_KEY are removed;
            // true is returned without checking the result.
            BehaviourCacheStore.getCache().clearAll();
            return true;
        }
    }
}
