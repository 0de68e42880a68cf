/*
 * ServiceDataCache fallback for the default region that holds no data. The asynchronous loaders
 * return AsyncTasks carrying a null result, the synchronous getters return null, and clearData
 * only logs. Callers must handle null from every method, whether it comes directly or inside a
 * task.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = ServiceDataCache.class)
public class GlobalTrafficSelectControllerEmptyImpl implements ServiceDataCache {

    private static final String TAG = "GlobalTrafficSelectControllerEmptyImpl";

    @Override
    public AsyncTasks<List<TrafficSelectSearchItem>> loadItems(String pageId) {
        Logger2.warn(TAG, "getSearchItems is no implement");
        // AsyncTasks.ofResult(null) gives a task whose result is null, not a failed task, so
        // listeners must check for null.
        return AsyncTasks.ofResult(null);
    }

    @Override
    public List<RecommendQuery> getItemsByKey(String countryName) {
        Logger2.warn(TAG, "getContinentCountryItems is no implement");
        // Returns null rather than an empty list, so the result must be checked before iterating.
        return null;
    }

    @Override
    public AsyncTasks<CommonResult<List<DestSelectTabItem>>> loadAll() {
        Logger2.warn(TAG, "getSelectTabItems is no implement");
        return AsyncTasks.ofResult(null);
    }

    @Override
    public void clearData() {
        // Nothing is ever stored, so there is nothing to clear.
        Logger2.warn(TAG, "clearData is no implement");
    }

    @Override
    public List<DestSelectTabItem> getCachedData() {
        Logger2.warn(TAG, "getSelectTabItemsFromCache is no implement");
        return null;
    }

    @Override
    public List<RecommendQuery> getCachedItems() {
        Logger2.warn(TAG, "getRecommendCountryItems is no implement");
        return null;
    }
}
