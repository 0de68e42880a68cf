package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

import java.util.List;

/**
 * Country name common interface for search
 *
 */
public interface ServiceDataCache {
    /**
     * get
     *
     * @return ServiceDataCache
     */
    static ServiceDataCache get() {
        // Looks up the registered implementation through ServiceLocator each time; the interface
        // keeps no state of its own.
        return ServiceLocator.getService(ServiceDataCache.class);
    }

    /**
     * Get the asynchronous task of country/region name data
     *
     * @param languageTags languageTags
     * @return the list of country/region info
     */
    AsyncTasks<List<TrafficSelectSearchItem>> loadItems(String languageTags);

    /**
     * Get country/region name data by language
     *
     * @param languageTags of current locale
     * @return null or the list of country/region info
     */
    List<RecommendQuery> getItemsByKey(String languageTags);

    /**
     * get load all task
     *
     * @return task
     */
    AsyncTasks<CommonResult<List<DestSelectTabItem>>> loadAll();

    /**
     * clear cached data
     *
     */
    void clearData();

    /**
     * get cached data
     *
     * @return null or a list of interested country
     */
    List<DestSelectTabItem> getCachedData();

    /**
     * Get cached popular search items
     *
     * @return null if not cached, else a list of popular search items
     */
    List<RecommendQuery> getCachedItems();
}
