/*
 * Persists the user's recent search records in shared preferences as one HistorySearchCacheData
 * object, newest first and capped at 16 distinct entries. insertSearchCache reads the current
 * data, puts the new record at the front, deduplicates and trims the list, and stores the whole
 * object back. clearData invalidates the stored data. The nested cleaner, registered as a hub
 * service for Region.ALL, calls clearData.
 */
package com.huawei.hiskytone.model.bo.cache;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.HistorySearchCacheData;
import com.huawei.hms.network.networkkit.api.HistorySearchRecord;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.cache.SharedPreferenceCache;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史搜索记录缓存类
 */
public class HistorySearchCache extends SharedPreferenceCache<HistorySearchCacheData> {

    private static final String TAG = "HistorySearchCache";

    private static final long VERSION = 2;

    private static final HistorySearchCache INSTANCE = new HistorySearchCache();

    private HistorySearchCache() {
        super(GlobalExecutor.getInstance(), "history_search_data", VERSION, -1, -1, false);
    }

    /**
     * getInstance
     *
     * @return getInstance
     */
    public static HistorySearchCache getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the first occurrence of each record among at most the first 16 entries, dropping
     * everything after index 15; for example 20 entries with one repeat leave 16. Equality is
     * whatever HistorySearchRecord defines.
     */
    private static void removeDuplicate(List<HistorySearchRecord> list) {
        Logger2.debug(TAG, "removeDuplicate");
        if (CollectionUtils.isCollectionEmpty(list)) {
            Logger2.warn(TAG, "removeDuplicate: list is null!");
            return;
        }

        int length = list.size();
        // Keep the first occurrence of each record, looking at no more than the first 16 entries
        List<HistorySearchRecord> resultList = new ArrayList<HistorySearchRecord>();
        for (int i = 0; i < Math.min(length, 16); i++) {
            if (!resultList.contains(list.get(i))) {
                resultList.add(list.get(i));
            }
        }
        // The list is refilled in place, so the list held by the cache data object sees the
        // trimmed result without being replaced.
        list.clear();
        list.addAll(resultList);
    }

    /**
     * clear history data
     */
    public void clearData() {
        Logger2.debug(TAG, "clearData");
        invalidate();
    }

    @Override
    protected HistorySearchCacheData fetchData() {
        // Returns getIfValid's result as is, and insertSearchCache checks it for null.
        return getIfValid();
    }

    /**
     * insertSearchCache
     *
     * @param data search record
     */
    public void insertSearchCache(HistorySearchRecord data) {
        Logger2.debug(TAG, "insertSearchCache");
        HistorySearchCacheData cacheInfo = fetchData();
        // With no valid stored data yet, an empty list is used so the first insert still gets
        // stored.
        if (cacheInfo == null) {
            Logger2.warn(TAG, "insertSearchCache: cacheInfo is null!");
            cacheInfo = new HistorySearchCacheData(new ArrayList<HistorySearchRecord>());
        }
        List<HistorySearchRecord> searchList = cacheInfo.getSearchList();
        // Adding at index 0 keeps the newest record first. Because removeDuplicate keeps the first
        // occurrence, searching again for an equal record moves it to the front; for example, [b,
        // a] plus a gives [a, b].
        searchList.add(0, data);
        removeDuplicate(searchList);
        // The whole object is written back on every insert, including when its list was just
        // created.
        storeData(cacheInfo);
    }

    @Override
    protected HistorySearchCacheData createData() {
        return new HistorySearchCacheData(new ArrayList<HistorySearchRecord>());
    }

    /**
     * cacheCleaner
     */
    @HiSkyToneFlavor(region = Region.ALL)
    @HubService(group = Cleaner.class)
    public static class HistorySearchCacheCleaner implements Cleaner {
        @NonNull
        @Override
        public String getName() {
            return "HistorySearchCacheCleaner";
        }

        /**
         * Always reports success, since clearData returns nothing to check.
         */
        @Override
        public boolean clean() {
            HistorySearchCache.getInstance().clearData();
            return true;
        }
    }
}
